/*
 * Drives the login screen through Robolectric against the AppHost server and checks which screen
 * the app starts next, what SharedPref holds afterwards and which toast appears. logIn is shared
 * by most tests here and by other test classes: it reveals the form, fills both fields and presses
 * Log in, in that order. Facebook sign-in is tested in two halves: one click that only checks
 * FacebookActivity is launched, and facebookAnswers, which sets the activity's private fields and
 * calls its private check directly. Each test runs between AppHost.start in setUp and AppHost.stop
 * in tearDown.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.FacebookActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in with email or mobile, the Facebook button and what follows Facebook's answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginActiTest {

    /**
     * Set per test from AppHost.start and used to read SharedPref after a login has finished.
     */
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        // Written before any activity is built, so every login screen in these tests finds the
        // same device token already stored.
        SharedPref.setDeviceToken(app, "device-token-1");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Opens the login screen, reveals the form, types and presses Log in. */
    static LoginActi logIn(String login, String password) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the clicks. btnAlreadyAccount is clicked first because it brings up the email and
        // password form. The Log in click must come last so the validators see both typed values.
        LoginActi acti = Robolectric.buildActivity(LoginActi.class).setup().get();
        acti.findViewById(R.id.btnAlreadyAccount).performClick();
        ((EditText) acti.findViewById(R.id.eTextEmailLA)).setText(login);
        ((EditText) acti.findViewById(R.id.eTextPassLA)).setText(password);
        acti.findViewById(R.id.btnLogin).performClick();
        return acti;
    }

    private static String screen(Intent intent) {
        // Gives the target activity class of an explicit intent; getComponent is null for an
        // implicit intent, so this is only used on intents the app starts by class.
        return intent.getComponent().getClassName();
    }

    @Test
    public void mobileAndPasswordLogInAndGoToDashboard() {
        // A ten-digit mobile passes the validator. The user id the server returns for this login
        // must be stored in SharedPref, along with the login flag.
        logIn("9876543210", "asha1234");
        assertEquals(Dashboard.class.getName(), screen(AppHost.nextStarted(10)));
        assertTrue(SharedPref.isLogin(app));
        assertEquals("user-asha-0001", SharedPref.getUserId(app));
    }

    @Test
    public void guestHoldingATableIsTakenOnAsFromTheSplash() {
        // seat is given the same code that is sent as qrCode to scanQrCode elsewhere. With a table
        // held and no live order, login leads to RestDetailActi instead of Dashboard.
        AddItemsActiTest.seat("RES1TAB1");
        logIn("9876543210", "asha1234");
        Intent detail = AppHost.nextStarted(10);
        assertEquals(RestDetailActi.class.getName(), screen(detail));
        Robolectric.buildActivity(RestDetailActi.class, detail).setup();
        // Advances the main looper by 500 ms so the popup dialog is showing before it is looked
        // up; getLatestDialog returns the newest dialog shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtPopCancel).performClick();
        assertEquals(Dashboard.class.getName(), screen(AppHost.nextStarted(10)));

        // Second round: a live order with noOfPeople 3 now exists for the table, so the same login
        // opens AddItemsActi and passes the 3 along as an extra.
        AddItemsActiTest.seat("RES1TAB1");
        AppHost.post("/rest/v1/generateUpdateLiveOrder", "{\"apUserId\":\"user-asha-0001\",\"restaurantId\":\"R1\","
                + "\"tableId\":\"R1T1\",\"noOfPeople\":\"3\",\"itemArr\":[{\"recordId\":\"R1I5\",\"quantity\":1}]}");
        logIn("9876543210", "asha1234");
        Intent menu = AppHost.nextStarted(10);
        assertEquals(AddItemsActi.class.getName(), screen(menu));
        assertEquals("3", menu.getStringExtra(Constants.FLD_NO_OF_PEOPLE));
    }

    @Test
    public void emailLoginOfUnverifiedUserSendsOtpAndOpensOtpScreen() {
        // The server treats this email's user as unverified, so rather than logging in it sends an
        // OTP to the mobile on record. That number must appear both in the extra and in the toast.
        logIn("neha@example.com", "neha1234");
        Intent next = AppHost.nextStarted(10);
        assertEquals(OtpActi.class.getName(), screen(next));
        assertEquals("9812345678", next.getStringExtra(Constants.FLD_MOBILE));
        assertEquals("OTP sent to 9812345678", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        logIn("asha@example.com", "wrong123");
        // This message comes back from the server after the request, so it is read through
        // AppHost.toast with the limit 10. The validator toasts below are read right after the
        // click instead.
        assertEquals("Invalid email/mobile number or password", AppHost.toast(10));
    }

    @Test
    public void validatorsStopEmptyOrMalformedFields() {
        // Each pair fails one check in turn: an empty login; 98765, only five digits and not an
        // email; an empty password; and the four-character password asha, under the six-character
        // minimum. Each call builds a new activity, so the latest toast comes from that call.
        logIn("", "asha1234");
        assertEquals("Please enter email or mobile number", ShadowToast.getTextOfLatestToast());
        logIn("98765", "asha1234");
        assertEquals("Please enter a valid email or mobile number", ShadowToast.getTextOfLatestToast());
        logIn("asha@example.com", "");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        logIn("asha@example.com", "asha");
        assertEquals("Password must be at least 6 characters", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void facebookButtonStartsFacebookLogin() {
        LoginActi acti = Robolectric.buildActivity(LoginActi.class).setup().get();
        // Only checks that FacebookActivity is launched; the Facebook SDK's own sign-in flow is
        // not run.
        acti.findViewById(R.id.llFb).performClick();
        assertEquals(FacebookActivity.class.getName(), screen(AppHost.nextStarted(5)));
    }

    /** Facebook's Graph service is not here: its answer is put where the app keeps it. */
    private static void facebookAnswers(LoginActi acti, String id, String name, String email) throws Exception {
        // These names must match LoginActi's private fields exactly, since getDeclaredField throws
        // NoSuchFieldException when a field is renamed. All three are set before checkIsUserExist
        // is invoked, which works from them.
        String[][] fields = {{"userId", id}, {"name", name}, {"email", email}};
        for (String[] f : fields) {
            Field field = LoginActi.class.getDeclaredField(f[0]);
            field.setAccessible(true);
            field.set(acti, f[1]);
        }
        Method m = LoginActi.class.getDeclaredMethod("checkIsUserExist");
        m.setAccessible(true);
        m.invoke(acti);
    }

    @Test
    public void knownFacebookUserLogsIn() throws Exception {
        // An id the server already knows leads straight to Dashboard and stores that user's id.
        facebookAnswers(Robolectric.buildActivity(LoginActi.class).setup().get(), "100000000000001", "Rahul Mehta", "rahul@example.com");
        assertEquals(Dashboard.class.getName(), screen(AppHost.nextStarted(10)));
        assertEquals("user-rahul-0002", SharedPref.getUserId(app));
    }

    @Test
    public void newFacebookUserGoesToRegisterPrefilled() throws Exception {
        // An unknown id goes to RegisterActi, whose name and email fields must already be filled
        // from the intent.
        facebookAnswers(Robolectric.buildActivity(LoginActi.class).setup().get(), "200000000000009", "Kiran Rao", "kiran@example.com");
        Intent next = AppHost.nextStarted(10);
        assertEquals(RegisterActi.class.getName(), screen(next));
        RegisterActi reg = Robolectric.buildActivity(RegisterActi.class, next).setup().get();
        assertEquals("Kiran Rao", ((EditText) reg.findViewById(R.id.eTextNameRA)).getText().toString());
        assertEquals("kiran@example.com", ((EditText) reg.findViewById(R.id.eTextEmailRA)).getText().toString());
    }
}
