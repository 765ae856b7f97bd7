/*
 * Sets a new password for a phone number after OTP verification. onCreate reads the mobile number
 * and OTP token id from the intent extras. changePassword has the View parameter that an XML
 * onClick handler needs. It validates the two password fields, packs number, password and token
 * into a UserBean serialized by Gson, and posts it through callAPI. On a success response the
 * server message is shown and the login screen is opened; otherwise only a message appears.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.ActivityChangePassBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;

public class ChangePassActi extends AppCompatActivity {

    private ActivityChangePassBinding binding;

    private Context mContext;
    private Toolbar toolbar;
    /**
     * mobile and otpTokenId stay null when the intent has no extras. Gson leaves null fields out
     * of its JSON by default, so such a request carries no number or token.
     */
    private String mobile, otpTokenId, password, confirmPass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pass);
        if (getIntent().getExtras() != null) {
            mobile = getIntent().getStringExtra(Constants.FLD_MOBILE);
            otpTokenId = getIntent().getStringExtra(Constants.FLD_OTP_TOKEN_ID);
        }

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

        binding.toolbar.activityTitle.setText(getString(R.string.change_password));

    }

    /**
     * Posts the JSON body through NetworkManager with a "Loading..." message. The callbacks below
     * look at neither requestTag nor isOfflineData; only the response's success flag and message
     * decide what happens.
     */
    private void callAPI(String jsonObject, String url, int requestTag) {
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isOfflineData, ResponseClass commonBean, int requestTag) {
                    if (commonBean.isSuccess()) {
                        Utils.showCenterToast(mContext, commonBean.getMessage());
                        // After a successful change, the user is sent to the login screen to sign
                        // in with the new password.
                        Utils.startActivityWithFinish(mContext, LoginActi.class);
                    } else {
                        // On a rejected request the server's own message is shown and the user
                        // stays here to try again.
                        Utils.showCenterToast(mContext, commonBean.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isOfflineData, String apiName, int requestTag) {
                    // Every failure, whatever its cause, is reported to the user as a missing
                    // internet connection.
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, jsonObject, "Loading...", true, requestTag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void changePassword(View view) {
        password = binding.eTextPass.getText().toString();
        confirmPass = binding.eTextConPass.getText().toString();
        // Because && short-circuits, the match check only runs when the password passes
        // validation. A rejected password therefore never reaches the comparison with the
        // confirmation field.
        if (Utils.isValidPassword(mContext, password) && Utils.isPasswordMatch(mContext, password, confirmPass)) {
            UserBean userBean = new UserBean();
            userBean.setPhoneNumber(mobile);
            userBean.setPassword(password);
            userBean.setOtpTokenId(otpTokenId);
            String jsonObject = new Gson().toJson(userBean);
            callAPI(jsonObject, "https://login.app.example/rest/v1/changePassword", AppUrls.REQUESTTAG_CHANGEPASSWORD);
        }
    }
}
