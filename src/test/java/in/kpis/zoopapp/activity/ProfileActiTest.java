/*
 * Checks that the profile screen shows the signed-in user and that a name saved on the edit screen
 * reaches both the profile and the server. setUp logs in against the server and stores the reply
 * the way the login screen does, so each test starts signed in. tearDown stops the host after each
 * test.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The profile shows the stored user; the edit screen changes it through the server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActiTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        // What LoginActi stores from the server's loginUser answer.
        JsonObject reply = new JsonParser().parse(AppHost.post("/rest/v1/loginUser",
                "{\"email\":\"asha@example.com\",\"password\":\"asha1234\"}")).getAsJsonObject();
        // The whole responsePacket of the login reply is stored as the user model, together with
        // the user id and login flag, before any activity is built, so the profile starts from a
        // signed-in state.
        SharedPref.setUserModelJSON(app, reply.get("responsePacket").toString());
        SharedPref.setUserId(app, "user-asha-0001");
        SharedPref.setLogin(app, true);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void profileShowsUserAndEditChangesIt() {
        ActivityController<ProfileActi> profile = Robolectric.buildActivity(ProfileActi.class).setup();
        List<String> shown = AppHost.texts(profile.get());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "Asha Verma", "asha@example.com", "9876543210", "Female", "01/01/1990")));

        // The edit screen is built from the intent that this click started, which nextStarted
        // waits for, and not from a fresh intent.
        profile.get().findViewById(R.id.btnEditProfile).performClick();
        final EditProfileActi edit = Robolectric.buildActivity(EditProfileActi.class, AppHost.nextStarted(5)).setup().get();
        ((EditText) edit.findViewById(R.id.eTextNameEP)).setText("Asha Kapoor");
        edit.findViewById(R.id.btnSaveEP).performClick();
        // Saving goes through the server, so the test waits for the edit screen to finish before
        // reading any results.
        assertTrue(AppHost.waitFor(edit::isFinishing, 10));

        // Only a pause and resume cycle lies between the save and the check, so the new name has
        // to come through the profile's resume path.
        profile.pause().resume();
        assertTrue(AppHost.texts(profile.get()).contains("Asha Kapoor"));
        // A fresh login returns the new name, which shows the change was stored on the server and
        // not only on the device.
        assertTrue(AppHost.post("/rest/v1/loginUser",
                "{\"email\":\"asha@example.com\",\"password\":\"asha1234\"}").contains("Asha Kapoor"));
    }
}
