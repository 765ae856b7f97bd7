/*
 * Shows the signed-in user's profile, read from the user JSON that SharedPref holds. The data is
 * reloaded in onResume, so changes saved elsewhere show up each time the screen comes back into
 * view. A click opens EditProfileActi, and the toolbar's back icon closes the screen.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.ActivityProfileBinding;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

public class ProfileActi extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private Toolbar toolbar;
    private ActivityProfileBinding binding;
    private UserBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.toolbar.activityTitle.setText(getString(R.string.profile));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate lets edits made in EditProfileActi show when
        // the user returns here.
        setData();
    }

    private void setData() {
        // Parses the stored JSON on each resume; when it yields null, the views keep their
        // previous or layout contents.
        user = Utils.getJsonToClassObject(SharedPref.getUserModelJSON(mContext), UserBean.class);
        if (user != null) {
            // The name and email each fill both a header view and a details view.
            binding.txtNameHeader.setText("" + user.getName());
            binding.txtNamePS.setText("" + user.getName());
            binding.txtEmailHeader.setText("" + user.getEmail());
            binding.txtEmailPS.setText("" + user.getEmail());
            binding.txtGenderPS.setText("" + user.getGender());
            // The date of birth is formatted as day/month/year, for example 05/03/1990.
            binding.txtDOBPS.setText("" + Utils.getDate(user.getDob(), "dd/MM/yyyy"));
            binding.txtMobilePS.setText("" + user.getPhoneNumber());
            // The profile image is loaded only when an image URL is present.
            if (!TextUtils.isEmpty(user.getImageUrl()))
                Utils.setProfileImage(mContext, binding.imvProfile, user.getImageUrl());
        }
    }

    @Override
    public void onClick(View view) {
        // Every click opens EditProfileActi, whichever view was clicked.
        Utils.startActivity(mContext, EditProfileActi.class);
    }
}
