/*
 * Runs the phone-number verification step: it reads the mobile number passed in the intent, lets
 * the user enter a one-time code in a Pinview, and posts the number and code as JSON to a
 * verification endpoint. A resend action posts only the number to the send endpoint. Both requests
 * go through callAPI, and the callback tells them apart by request tag. A successful verification
 * stores the returned user, user id and login flag in SharedPref before moving to Dashboard. Every
 * other outcome shows the server message or a connection error as a toast.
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
import in.kpis.zoopapp.custome.Pinview;
import in.kpis.zoopapp.databinding.ActivityOtpBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;

public class OtpActi extends AppCompatActivity implements View.OnClickListener, Pinview.PinViewEventListener {

    private Context mContext;
    private Toolbar toolbar;
    private ActivityOtpBinding binding;
    private String mobile;
    private String otp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        // The mobile number stays null when the activity is started without extras, and it is then
        // sent as the phone number in both requests.
        if (getIntent().getExtras() != null) {
            mobile = getIntent().getStringExtra(Constants.FLD_MOBILE);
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
        binding.toolbar.activityTitle.setText(getString(R.string.register));

        // Registering this activity as the pin listener lets onDataEntered send the verification
        // request as soon as the code is entered.
        binding.pinView.setPinViewEventListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                callApiProcess();
                break;

            case R.id.txtResendOtp:
                resendOtpProcess();
                break;
        }

    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        // Hides the keyboard and then verifies at once, so completing the pin needs no separate
        // submit tap.
        Utils.hideKeyboard(this);
        callApiProcess();
    }


    /**
     * Api call to verify the entered otp
     */
    private void callApiProcess() {
        // The code is read from the pin view at call time, so each verification sends the current
        // contents.
        otp = binding.pinView.getValue();
        UserBean user = new UserBean();
        user.setPhoneNumber(mobile);
        user.setOtp(otp);
        String jsonCmd = new Gson().toJson(user);
        callAPI(jsonCmd, "https://login.service.example/rest/v1/verifyOtp", AppUrls.REQUESTTAG_VERIFYOTP);
    }

    /**
     *  Api call for resend otp
     */
    private void resendOtpProcess() {
        UserBean user = new UserBean();
        user.setPhoneNumber(mobile);
        String jsonCmd = new Gson().toJson(user);
        // The resend request sends only the phone number; its success is handled by the else
        // branch in callAPI, which shows the server message.
        callAPI(jsonCmd, "https://login.service.example/rest/v1/sendOtp", AppUrls.REQUESTTAG_SENDOTP);
    }


    /**
     * Api Call method
     *
     * @param jsonCmd    request body as json
     * @param url        endpoint to post to
     * @param requestTag tag identifying the request
     */
    private void callAPI(String jsonCmd, String url, final int requestTag) {

        try {
            // The NetworkManager is typed with UserBean so the response packet can be cast to
            // UserBean on a successful verification.
            new NetworkManager<UserBean>(UserBean.class, new NetworkManager.OnCallback<UserBean>() {

                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // This compares the tag passed to the callback, which shadows the method's
                        // own requestTag parameter.
                        if (requestTag == AppUrls.REQUESTTAG_VERIFYOTP) {
                            String id = ((UserBean) responseClass.getResponsePacket()).getApUserId();
                            String userString = new Gson().toJson(responseClass.getResponsePacket());
                            // The full user JSON, the id and the login flag are saved before
                            // navigating, so they are already stored when Dashboard starts.
                            SharedPref.setUserModelJSON(mContext, userString);
                            SharedPref.setUserId(mContext, id);
                            SharedPref.setLogin(mContext, true);


                            Utils.startActivityWithFinish(mContext, Dashboard.class);
                        } else {

                            Utils.showCenterToast(mContext, responseClass.getMessage());
                        }

                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    // Any failure shows the same no-connection message and ignores errorMsg; the
                    // user stays on this screen and can retry.
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }

            }).callAPIJson(mContext, Constants.VAL_POST, url, jsonCmd, "Loading...",
                    true, requestTag);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure while building the request is only printed, so no request is
            // sent and no message is shown.
            e.printStackTrace();
        }

    }
}
