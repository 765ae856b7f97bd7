/*
 * Shows one of three web pages in a WebView, chosen by a string extra in the launching intent.
 * onCreate inflates the data-binding layout and reads the extra. initialize then sets up the
 * toolbar with a back arrow that finishes the activity, turns on JavaScript, hides the progress
 * bar when a page finishes loading, and picks the title and page from the extra.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.databinding.ActivityAboutUsBinding;
import in.kpis.zoopapp.util.Constants;

public class AboutUsActi extends AppCompatActivity {

    private ActivityAboutUsBinding binding;
    private Context mContext;
    private Toolbar toolbar;
    private String forWhich;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_about_us);
        if (getIntent().getExtras() != null) {
            // The value is later compared with "AboutUs", "ContactUs" and "HowToUseZoop". Any
            // other value matches no branch, so the title stays blank and no page is loaded.
            forWhich = getIntent().getStringExtra(Constants.FLD_FROM_WHICH);
        }
        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title is drawn by the activityTitle view inside the bound toolbar layout, so the
        // default action bar title is turned off.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs after every finished page load. The progress bar is never made visible
                // again, so it only marks the first load.
                binding.progressBar.setVisibility(View.GONE);
            }
        });


        if (forWhich.equals("AboutUs")) {
            binding.toolbar.activityTitle.setText(getString(R.string.about_us));
            binding.webView.loadUrl("http://app.example/#about");
        } else if (forWhich.equals("ContactUs")) {
            binding.toolbar.activityTitle.setText(getString(R.string.contact_us));
            binding.webView.loadUrl("http://app.example#contact-us");
        } else if (forWhich.equals("HowToUseZoop")) {
            binding.toolbar.activityTitle.setText(getString(R.string.how_to_use_zoop));
            binding.webView.loadUrl("http://app.example/#how-to-use");
        }
    }
}
