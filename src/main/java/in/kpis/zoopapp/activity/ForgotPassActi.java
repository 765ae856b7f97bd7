/*
 * Runs a two-request forgot-password flow. The first request sends the phone number to get an OTP;
 * the second sends the OTP typed in the pin view for verification. Both go through callAPI, which
 * posts a JSON-serialised UserBean and handles replies in one callback that branches on the
 * request tag. Every successful reply is stored in the userBean field. After a send, the screen
 * shows a masked e-mail message and switches from the mobile section to the OTP section. After a
 * verify, it opens the change-password screen with the number from the send step and the token id
 * from the verify reply.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.custome.Pinview;
import in.kpis.zoopapp.databinding.ActivityForgotPassBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;

public class ForgotPassActi extends AppCompatActivity implements View.OnClickListener, Pinview.PinViewEventListener {

    private ActivityForgotPassBinding binding;
    private Context mContext;
    private Toolbar toolbar;
    /**
     * mobile is written only by sendOtpProcess; verification and the change-password intent reuse
     * it.
     */
    private String mobile, otp;
    /**
     * Written only by callAPI's success handler, for both request tags; the local beans built
     * before each request shadow it.
     */
    private UserBean userBean;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_pass);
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
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.activityTitle.setText(getString(R.string.forgot_password));
        binding.pinView.setPinViewEventListener(this);
    }

    @Override
    public void onClick(View v) {
        // The send button and the resend link both run the same request, and it re-reads the
        // mobile field each time.
        switch (v.getId()) {
            case R.id.btnSubmitFPA:
                varifyOtpProcess();
                break;
            case R.id.btnSendOtp:
                sendOtpProcess();
                break;
            case R.id.txtResendOtp:
                sendOtpProcess();
                break;
        }
    }

    private void varifyOtpProcess() {
        otp = binding.pinView.getValue();

        // Only the phone number and OTP are set on this request body.
        UserBean userBean = new UserBean();
        userBean.setPhoneNumber(mobile);
        userBean.setOtp(otp);
        callAPI(new Gson().toJson(userBean), "https://login.foodorder.example/rest/v1/verifyOtp", AppUrls.REQUESTTAG_VERIFYOTP);
    }

    private void sendOtpProcess() {
        mobile = binding.eTextMobileFPA.getText().toString();
        // Nothing is sent when Utils.isValidMobileNumber rejects the number.
        if (Utils.isValidMobileNumber(mContext, mobile)) {
            UserBean userBean = new UserBean();
            userBean.setPhoneNumber(mobile);
            callAPI(new Gson().toJson(userBean), "https://login.foodorder.example/rest/v1/sendOtp", AppUrls.REQUESTTAG_SENDOTP);
        }
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        // Hides the keyboard when the pin view reports that data was entered.
        Utils.hideKeyboard(this);
    }

    /**
     * The tag is passed to NetworkManager and comes back as onSuccess's reqTag, which is how the
     * shared callback tells a send reply from a verify reply.
     */
    private void callAPI(String myJson, String point_url, final int reqTag) {
        try {
            new NetworkManager<>(UserBean.class,
                    new NetworkManager.OnCallback<UserBean>() {

                        @Override
                        public void onSuccess(boolean isCachedData, ResponseClass responseClass,
                                              int reqTag) {
                            // On an unsuccessful server result, the server's message is shown and
                            // the screen stays on its current step.
                            if (responseClass.isSuccess()) {
                                userBean = (UserBean) responseClass.getResponsePacket();
                                if (reqTag == AppUrls.REQUESTTAG_SENDOTP) {
                                    // Mask the e-mail address before showing it
                                    String email = userBean.getEmail() == null ? "" : userBean.getEmail();
                                    // The head runs up to '@' (the whole text when there is none)
                                    // and the tail from '@' up to, not including, the last
                                    // character; a short tail is shown whole.
                                    int at = email.indexOf('@') < 0 ? email.length() : email.indexOf('@');
                                    String head = email.substring(0, at);
                                    String tail = email.substring(at, Math.max(at, email.length() - 1));
                                    String hideEmail;
                                    if (head.length() <= 3) {
                                        hideEmail = "OTP sent to " + userBean.getPhoneNumber() + " and email id " + head + tail.substring(0, Math.min(3, tail.length())) + "***";
                                    } else {
                                        hideEmail = "OTP sent to " + userBean.getPhoneNumber() + " and email id " + head.substring(0, 3) + "***" + tail.substring(0, Math.min(4, tail.length())) + "***";
                                    }
                                    binding.txtOtpMsg.setText(hideEmail);
                                    // Making the submit button and resend link clickable and
                                    // swapping llMobile for llOtp moves the screen to the OTP
                                    // step.
                                    binding.btnSubmitFPA.setBackgroundResource(R.drawable.login_signup_btn_bg);
                                    binding.btnSubmitFPA.setClickable(true);
                                    binding.txtResendOtp.setClickable(true);
                                    binding.llOtp.setVisibility(View.VISIBLE);
                                    binding.llMobile.setVisibility(View.GONE);
                                } else if (reqTag == AppUrls.REQUESTTAG_VERIFYOTP) {
                                    goToChangePasswordScreen();
                                }
                            } else {
                                Utils.showCenterToast(mContext, responseClass.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(boolean isCachedData, String error,
                                              int reqTag) {
                            // Every transport failure shows the no-internet message, whatever the
                            // error text says.
                            Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                        }
                    }).callAPIJson(
                    mContext,
                    Constants.VAL_POST,
                    point_url,
                    myJson,
                    "Loading...",
                    true,
                    reqTag);
        } catch (UnsupportedEncodingException e) {
            // The encoding exception is only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    private void goToChangePasswordScreen() {
        // userBean here is the verify reply that the success handler stored just before calling
        // this, and that is where the OTP token id comes from.
        Intent intent = new Intent(mContext, ChangePassActi.class);
        intent.putExtra(Constants.FLD_MOBILE, mobile);
        intent.putExtra(Constants.FLD_OTP_TOKEN_ID, userBean.getOtpTokenId());
        startActivity(intent);
    }
}
