/*
 * Displays a fixed web page in a WebView below a custom toolbar, with a progress bar that is
 * hidden once the page finishes loading. onCreate inflates the data-bound layout and then calls
 * initialize, which uses the binding, so the binding has to be assigned first. The toolbar's back
 * arrow closes the activity with finish().
 */
package in.kpis.zoopapp.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the privacy policy web page under the toolbar.
 */
public class PrivacyPolicyActi extends AppCompatActivity {

    /**
     * Assigned in onCreate; initialize and the WebViewClient callback both read it.
     */
    private ActivityPrivacyPolicyBinding binding;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_policy);
        initialize();
    }

    private void initialize() {
        // setSupportActionBar has to run before the getSupportActionBar calls below, so that they
        // act on the action bar built from this toolbar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The built-in title is hidden because the title text goes into the layout's own
        // activityTitle view.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.toolbar.activityTitle.setText(getString(R.string.privacy_policy));

        // With a WebViewClient set, links the page opens load inside this WebView rather than in
        // an outside browser.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, for example after redirects; setting
                // GONE again changes nothing.
                binding.progressBar.setVisibility(View.GONE);
            }
        });
        // The part after # picks the section of the page; the page loads again each time the
        // activity is created.
        binding.webView.loadUrl("http://app.example/#privacy-policy");
    }
}
