/*
 * Checks the password reset flow: ask for an OTP by mobile number, enter the OTP the server
 * issued, set a new password twice, then log in with it. sendOtp builds the screen and waits for
 * the OTP entry, and changePassword fills and submits the change screen from a given intent. A
 * device token is saved before each test and AppHost is stopped afterwards.
 */
package in.kpis.zoopapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password: mobile, OTP, new password twice, then log in with it. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPassActiTest {

    @Before
    public void setUp() {
        // Login sends a device token, and the last test logs in, so one is saved up front.
        SharedPref.setDeviceToken(AppHost.start(), "device-token-1");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private static ChangePassActi changePassword(Intent intent, String password, String confirm) {
        // The intent from the reset step is passed in; the mismatch test passes an empty one.
        ChangePassActi acti = Robolectric.buildActivity(ChangePassActi.class, intent).setup().get();
        ((EditText) acti.findViewById(R.id.eTextPass)).setText(password);
        ((EditText) acti.findViewById(R.id.eTextConPass)).setText(confirm);
        acti.findViewById(R.id.btnChangePassword).performClick();
        return acti;
    }

    /** Asks for an OTP for the number and gives the screen once it shows the OTP entry. */
    private static ForgotPassActi sendOtp(String phone) {
        final ForgotPassActi forgot = Robolectric.buildActivity(ForgotPassActi.class).setup().get();
        ((EditText) forgot.findViewById(R.id.eTextMobileFPA)).setText(phone);
        forgot.findViewById(R.id.btnSendOtp).performClick();
        // The OTP entry appears only after the server answers, so this waits up to 10 for it to
        // become visible.
        assertTrue(AppHost.waitFor(() -> forgot.findViewById(R.id.llOtp).getVisibility() == View.VISIBLE, 10));
        return forgot;
    }

    @Test
    public void resetPasswordThenLogInWithIt() {
        ForgotPassActi forgot = sendOtp("9876501234");
        // The message masks the email address next to the number.
        assertEquals("OTP sent to 9876501234 and email id rah***@exa***",
                ((TextView) forgot.findViewById(R.id.txtOtpMsg)).getText().toString());
        // The OTP is read from AppHost's server for this number, so the test enters what was
        // actually issued.
        RegisterActiTest.typeOtp(forgot, AppHost.server.lastOtp("9876501234"));
        forgot.findViewById(R.id.btnSubmitFPA).performClick();
        Intent next = AppHost.nextStarted(10);
        assertEquals(ChangePassActi.class.getName(), next.getComponent().getClassName());

        changePassword(next, "newpass1", "newpass1");
        // A successful change starts LoginActi and shows a success toast.
        assertEquals(LoginActi.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());

        LoginActiTest.logIn("9876501234", "newpass1");
        assertEquals(Dashboard.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
    }

    @Test
    public void aShortEMailDomainIsShownWhole() {
        // Registers a user with a short email domain first, so the masking below has that address
        // to work on.
        AppHost.post("/rest/v1/register", "{\"name\":\"Neel\",\"email\":\"neel@x.y\",\"phoneNumber\":\"9800000001\",\"password\":\"pass1234\"}");
        assertEquals("OTP sent to 9800000001 and email id nee***@x.***",
                ((TextView) sendOtp("9800000001").findViewById(R.id.txtOtpMsg)).getText().toString());
    }

    @Test
    public void passwordsThatDifferShowMessage() {
        // Mismatched passwords show a toast; an empty intent is enough, as the check needs nothing
        // from the reset step.
        changePassword(new Intent(), "newpass1", "newpass2");
        assertEquals("Password and confirm password do not match", ShadowToast.getTextOfLatestToast());
    }
}
