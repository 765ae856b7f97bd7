/*
 * Collects sign-up details, validates them and posts a registration request, then opens OTP
 * verification for the entered mobile number. Name and email can arrive prefilled from a social
 * login, together with a social id and image URL that are sent only when the id is non-empty.
 * registerProcess reads every form field, checks for a stored device token, runs the validators
 * and the terms checkbox, and only then calls callRegisterApi, which converts the chosen date of
 * birth to epoch milliseconds before posting.
 */
package in.kpis.zoopapp.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.ActivityRegisterBinding;
import in.kpis.zoopapp.gpsTracker.GPSTracker;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RegisterActi extends AppCompatActivity implements View.OnClickListener {

    private ActivityRegisterBinding binding;
    private Toolbar toolbar;
    private Context mContext;
    /**
     * registerProcess overwrites the form-backed fields before callRegisterApi reads them;
     * socialId and imageUrl come only from the intent.
     */
    private String socialId, name, email, mobile, dob, password, gender, imageUrl;
    private int mYear, mMonth, mDay;
    /**
     * Fixed default coordinates sent with the registration; checkLatLng replaces them with GPS
     * values when tracking is enabled.
     */
    private String stringLatitude = "26.922070";
    private String stringLongitude = "75.778885";
    /**
     * Holds the parsed date of birth; stays 0, or keeps the last parsed value, when parsing fails.
     */
    private long milliseconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        if (getIntent().getExtras() != null) {
            name = getIntent().getStringExtra(Constants.FLD_NAME);
            email = getIntent().getStringExtra(Constants.FLD_EMAIL);
            socialId = getIntent().getStringExtra(Constants.FLD_SOCIAL_ID);
            imageUrl = getIntent().getStringExtra(Constants.FLD_IMAGE_URL);
        }

        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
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
        // Prefill happens only for a social login, detected by a non-empty social id.
        if (!TextUtils.isEmpty(socialId)) {
            setData();
        }

        customTextViewForTerms();
    }

    /**
     * Makes two ranges of the terms string clickable, bold, underlined and accent-coloured: one
     * opens TermsAndConditionsActi, the other PrivacyPolicyActi.
     */
    private void customTextViewForTerms() {
        SpannableString termsConditionSS = new SpannableString(getResources().getString(R.string.i_accept_the_terms));
        ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.startActivity(mContext, TermsAndConditionsActi.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        // The offsets 13 to 33 and 37 to 52 are fixed character positions, so they must match the
        // text of R.string.i_accept_the_terms in every language; a string shorter than 52
        // characters makes setSpan throw.
        termsConditionSS.setSpan(terms, 13, 33, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionSS.setSpan(new StyleSpan(Typeface.BOLD), 13, 33, 0);
        termsConditionSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 13, 33, 0);

        //Privacy Policy
        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Utils.startActivity(mContext, PrivacyPolicyActi.class);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };

        termsConditionSS.setSpan(privacyPolicy, 37, 52, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsConditionSS.setSpan(new StyleSpan(Typeface.BOLD), 37, 52, 0);
        termsConditionSS.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)), 37, 52, 0);

        binding.txtTerms.setText(termsConditionSS);
        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides
        // the tap background.
        binding.txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        binding.txtTerms.setHighlightColor(Color.TRANSPARENT);
    }


    private void setData() {
        binding.eTextNameRA.setText(name);
        binding.eTextEmailRA.setText(email);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:
                registerProcess();
                break;
            case R.id.txtDobRA:
                setDOB();
                break;
        }
    }

    /**
     * When GPS tracking is enabled it stores the tracker's coordinates as strings and goes
     * straight into registerProcess; otherwise it only shows the settings alert and registration
     * does not continue.
     */
    private void checkLatLng() {
        GPSTracker gpsTracker = new GPSTracker(this);
        if (gpsTracker.getIsGPSTrackingEnabled()) {
            stringLatitude = String.valueOf(gpsTracker.latitude);
            stringLongitude = String.valueOf(gpsTracker.longitude);
            registerProcess();
        } else {
            gpsTracker.showSettingsAlert();
        }
    }

    /**
     * The picker opens on today's date, read from the calendar fields.
     */
    private void setDOB() {
        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(today);

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                // The picker's month is zero-based, hence the +1. Example: 5 March 1998 arrives as
                // 5, 2, 1998 and shows as 05-03-1998 followed by a space; callRegisterApi parses
                // this with dd-MM-yyyy, which stops after the year.
                String dobText = String.format("%02d-%02d-%01d ", selectedDay, (selectedMonth + 1), selectedYear);
                binding.txtDobRA.setText(dobText);
            }
        }, mYear, mMonth, mDay);

        dpd.show();
    }

    /**
     * Reads every field first so callRegisterApi sees the current form values.
     */
    private void registerProcess() {
        name = binding.eTextNameRA.getText().toString();
        email = binding.eTextEmailRA.getText().toString();
        password = binding.eTextPassRA.getText().toString();
        mobile = binding.eTextMobileRA.getText().toString();
        dob = binding.txtDobRA.getText().toString();

        // Gender is the label text of the checked radio button, so it is sent as displayed.
        int id = binding.rgGender.getCheckedRadioButtonId();
        RadioButton radio = findViewById(id);
        gender = radio.getText().toString();

        // Without a device token registration stops before any validation, since the token is part
        // of the request.
        if (TextUtils.isEmpty(SharedPref.getDeviceToken(mContext))) {
            Toast.makeText(this, getString(R.string.device_token_not_found), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The || chain stops at the first validator that returns false, checked in the order
            // name, email, password, mobile, date of birth.
            if (!Utils.isValidName(mContext, name) ||
                    !Utils.isValidEmail(mContext, email) ||
                    !Utils.isValidPassword(mContext, password) ||
                    !Utils.isValidMobileNumber(mContext, mobile) ||
                    !Utils.isValidDOB(mContext, dob)) {
                return;
            }

            // An unchecked terms box shows an alert with only an OK button and stops.
            if (!binding.cbTerms.isChecked()) {
                Utils.retryAlertDialog(mContext, getString(R.string.app_name),
                        getString(R.string.terms_conditions_msg),
                        getString(R.string.Ok), "", null);
                return;
            }
            callRegisterApi();
        }
    }

    private void callRegisterApi() {
        UserBean registerBean = new UserBean();
        registerBean.setName(name);
        registerBean.setPhoneNumber(mobile);
        registerBean.setEmail(email);
        registerBean.setGender(gender);
        registerBean.setDeviceType(Constants.DEVICE_TYPE);
        registerBean.setDeviceId(Utils.getDeviceId(mContext));
        registerBean.setDeviceToken(SharedPref.getDeviceToken(mContext));
        registerBean.setPassword(password);
        registerBean.setLatitude(stringLatitude);
        registerBean.setLongitude(stringLongitude);
        // Facebook id and image URL are set only for a social sign-up.
        if (!TextUtils.isEmpty(socialId)) {
            registerBean.setFacebookId(socialId);
            registerBean.setImageUrl(imageUrl);
        }

        // dd-MM-yyyy matches the text setDOB writes; parse reads from the start and ignores what
        // follows the year.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date = formatter.parse(dob);
            milliseconds = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        registerBean.setDob(milliseconds);
        String params = new Gson().toJson(registerBean);

        try {
            new NetworkManager<>(UserBean.class, new NetworkManager.OnCallback<UserBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // A successful response opens OtpActi on top of this screen without finishing
                    // it, so back returns to the form; a rejected one only shows the message.
                    if (responseClass.isSuccess()) {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                        goToVerifyScreen();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    // errorMsg is not shown; every transport failure shows the same connection
                    // message.
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.foodorders.example/rest/v1/register", params, "Loading...", true, AppUrls.REQUESTTAG_REGISTER);

        } catch (UnsupportedEncodingException e) {
            // Only logged; the user gets no message.
            e.printStackTrace();
        }
    }

    /**
     * Passes the mobile number under FLD_MOBILE so the OTP screen knows which number was
     * registered.
     */
    private void goToVerifyScreen() {
        Intent intent = new Intent(mContext, OtpActi.class);
        intent.putExtra(Constants.FLD_MOBILE, mobile);
        startActivity(intent);
    }

}
