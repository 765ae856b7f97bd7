/*
 * Lets the signed-in user change name, email, gender and date of birth. onCreate looks up the
 * views and then fills them from the user JSON kept in SharedPref. The date label and the save
 * button both report to onClick. Saving validates name and email, then posts a fresh UserBean with
 * the stored user id to the edit-profile endpoint. On a successful reply it stores the user the
 * server sent back and closes the screen.
 */
package in.kpis.zoopapp.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * Edits name, email, gender and date of birth of the stored user. On success the returned user
 * replaces the stored one, so ProfileActi shows it when it resumes.
 */
public class EditProfileActi extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private Toolbar toolbar;
    private EditText eTextName, eTextEmail;
    private RadioGroup rgGender;
    private TextView txtDob;
    /**
     * Date of birth in epoch milliseconds. 0 means none is set: the date label stays empty and the
     * picker opens on today.
     */
    private long dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        mContext = this;
        // initialize must run before setData, because setData writes into the views that
        // initialize looks up.
        initialize();
        setData();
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
        ((TextView) findViewById(R.id.activityTitle)).setText(getString(R.string.edit_profile));

        eTextName = (EditText) findViewById(R.id.eTextNameEP);
        eTextEmail = (EditText) findViewById(R.id.eTextEmailEP);
        rgGender = (RadioGroup) findViewById(R.id.rgGenderEP);
        txtDob = (TextView) findViewById(R.id.txtDobEP);

        txtDob.setOnClickListener(this);
        findViewById(R.id.btnSaveEP).setOnClickListener(this);
    }

    private void setData() {
        UserBean user = Utils.getJsonToClassObject(SharedPref.getUserModelJSON(mContext), UserBean.class);
        // When no user can be read from storage, the form starts from an empty UserBean, so its
        // fields start from the bean's defaults.
        if (user == null)
            user = new UserBean();

        eTextName.setText(user.getName());
        eTextEmail.setText(user.getEmail());
        // Any gender other than Female, in any letter case and including none, selects Male. One
        // radio button is therefore checked before the user can press save.
        if ("Female".equalsIgnoreCase(user.getGender()))
            rgGender.check(R.id.rbFemaleEP);
        else
            rgGender.check(R.id.rbMaleEP);
        dob = user.getDob();
        // A zero dob leaves the label empty. Otherwise the date shows as two-digit day and month
        // and a four-digit year.
        if (dob != 0)
            txtDob.setText(Utils.getDate(dob, "dd/MM/yyyy"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtDobEP:
                setDOB();
                break;
            case R.id.btnSaveEP:
                saveProcess();
                break;
        }
    }

    /**
     * The picker opens on the stored date of birth, or today when none is stored. The picked day
     * is kept as epoch milliseconds of its local midnight.
     */
    private void setDOB() {
        Calendar cal = Calendar.getInstance();
        if (dob != 0)
            cal.setTimeInMillis(dob);

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                Calendar picked = Calendar.getInstance();
                // clear() zeroes every field, including the time of day, so dob becomes the local
                // midnight of the picked day rather than the current time on it. The month is
                // zero-based, just as the picker reports it.
                picked.clear();
                picked.set(selectedYear, selectedMonth, selectedDay);
                dob = picked.getTimeInMillis();
                txtDob.setText(Utils.getDate(dob, "dd/MM/yyyy"));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dpd.show();
    }

    private void saveProcess() {
        String name = eTextName.getText().toString();
        String email = eTextEmail.getText().toString();
        // The button is found from the group's checked id, and its visible label is what the
        // server receives as the gender.
        RadioButton radio = (RadioButton) findViewById(rgGender.getCheckedRadioButtonId());
        String gender = radio.getText().toString();

        // An invalid name or email ends the save here, and no request is sent.
        if (!Utils.isValidName(mContext, name) || !Utils.isValidEmail(mContext, email))
            return;

        // A new bean rather than the stored one. Only the user id and the four edited fields are
        // set; every other field keeps its default in the request body.
        UserBean userBean = new UserBean();
        userBean.setApUserId(SharedPref.getUserId(mContext));
        userBean.setName(name);
        userBean.setEmail(email);
        userBean.setGender(gender);
        userBean.setDob(dob);
        callEditProfileApi(new Gson().toJson(userBean));
    }

    private void callEditProfileApi(String params) {
        try {
            new NetworkManager<UserBean>(UserBean.class, new NetworkManager.OnCallback<UserBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // The reply's packet, not the bean that was sent, becomes the stored user
                        // JSON.
                        UserBean saved = (UserBean) responseClass.getResponsePacket();
                        SharedPref.setUserModelJSON(mContext, new Gson().toJson(saved));
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                        finish();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    // Every failure is reported as a missing internet connection, whatever its
                    // error text.
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, AppUrls.EDIT_PROFILE_DETAILS, params, "Loading...", true, AppUrls.REQUESTTAG_EDITPROFILEDETAILS);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure only prints its stack trace. No toast is shown and the screen
            // stays open.
            e.printStackTrace();
        }
    }
}
