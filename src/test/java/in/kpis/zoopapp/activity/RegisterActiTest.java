/*
 * Exercises registration on a fresh RegisterActi per attempt. A helper fills the form, optionally
 * picks a birth date through the date dialog, sets the terms box and presses Register. The main
 * test follows the started OTP screen, types the code the server recorded for the number, and
 * expects Dashboard with the login and user model stored. Other tests check a server refusal, the
 * terms dialog, and each validator's toast in form order. A device token is stored before each
 * test.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, then the OTP from the console verifies the number. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActiTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        SharedPref.setDeviceToken(app, "device-token-1");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Fills the form (the date through its picker when pickDob), ticks terms when asked, presses Register. */
    private RegisterActi register(String name, String email, String mobile, boolean pickDob, boolean terms) {
        // Each call builds a new activity, so successive calls in one test never share field
        // contents.
        RegisterActi acti = Robolectric.buildActivity(RegisterActi.class).setup().get();
        ((EditText) acti.findViewById(R.id.eTextNameRA)).setText(name);
        ((EditText) acti.findViewById(R.id.eTextEmailRA)).setText(email);
        ((EditText) acti.findViewById(R.id.eTextPassRA)).setText("secret12");
        ((EditText) acti.findViewById(R.id.eTextMobileRA)).setText(mobile);
        if (pickDob) {
            acti.findViewById(R.id.txtDobRA).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are zero-based, so (1995, 4, 20) is 20 May 1995.
            picker.updateDate(1995, 4, 20);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Running the main looper lets the dialog's date callback fill the form before
            // Register is pressed; when pickDob is false, the date field stays empty.
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((CheckBox) acti.findViewById(R.id.cbTerms)).setChecked(terms);
        // Returns without waiting. Validation toasts are read at once by callers, while
        // server-bound outcomes are read through AppHost's waits.
        acti.findViewById(R.id.btnRegister).performClick();
        return acti;
    }

    /**
     * Writes one character into each child of the pin view, in order. The code must not be longer
     * than the number of children, or getChildAt returns null.
     */
    static void typeOtp(android.app.Activity acti, String otp) {
        android.view.ViewGroup pin = acti.findViewById(R.id.pinView);
        for (int i = 0; i < otp.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(otp.substring(i, i + 1));
        }
    }

    @Test
    public void registerThenConsoleOtpOpensDashboard() {
        register("Kiran Rao", "kiran@example.com", "9000000001", true, true);
        // A successful register starts the OTP screen, and its intent carries the mobile number as
        // an extra.
        Intent otpScreen = AppHost.nextStarted(10);
        assertEquals(OtpActi.class.getName(), otpScreen.getComponent().getClassName());
        assertEquals("9000000001", otpScreen.getStringExtra(Constants.FLD_MOBILE));
        assertEquals("Registered successfully. OTP sent to 9000000001", ShadowToast.getTextOfLatestToast());

        OtpActi otp = Robolectric.buildActivity(OtpActi.class, otpScreen).setup().get();
        // The code is the one the server last recorded for this number.
        typeOtp(otp, AppHost.server.lastOtp("9000000001"));
        // Typing the final digit is enough to trigger verification, since no button is pressed
        // before Dashboard is expected.
        assertEquals(Dashboard.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
        assertTrue(SharedPref.isLogin(app));
        assertTrue(SharedPref.getUserModelJSON(app).contains("Kiran Rao"));
    }

    @Test
    public void takenMobileShowsServerMessage() {
        // This number is already held by the seeded user, so the server refuses it and its message
        // is shown as a toast.
        register("Kiran Rao", "kiran@example.com", "9876543210", true, true);
        assertEquals("Mobile number is already registered", AppHost.toast(10));
    }

    @Test
    public void untickedTermsShowTermsDialog() {
        register("Kiran Rao", "kiran@example.com", "9000000001", true, false);
        // The dialog message must equal the terms string resource, whatever its wording.
        assertEquals(app.getString(R.string.terms_conditions_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void validatorsStopAtFirstBadField() {
        // Each attempt has exactly one bad field and valid fields before it, so each toast names
        // the first failing check: empty name, a digit in the name, an email without a domain dot,
        // a five-digit mobile, and no date picked.
        register("", "kiran@example.com", "9000000001", true, true);
        assertEquals("Please enter name", ShadowToast.getTextOfLatestToast());
        register("Kiran 9", "kiran@example.com", "9000000001", true, true);
        assertEquals("Please enter a valid name (letters only)", ShadowToast.getTextOfLatestToast());
        register("Kiran Rao", "kiran@example", "9000000001", true, true);
        assertEquals("Please enter a valid email", ShadowToast.getTextOfLatestToast());
        register("Kiran Rao", "kiran@example.com", "90000", true, true);
        assertEquals("Please enter a valid 10 digit mobile number", ShadowToast.getTextOfLatestToast());
        register("Kiran Rao", "kiran@example.com", "9000000001", false, true);
        assertEquals("Please select date of birth", ShadowToast.getTextOfLatestToast());
    }
}
