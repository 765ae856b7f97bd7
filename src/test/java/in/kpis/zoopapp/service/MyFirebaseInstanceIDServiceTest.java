/*
 * Checks the device-token path: building the login screen ends in a subscription to the global
 * topic, and the token Firebase reports is the one stored in preferences. When Firebase has no
 * token, a refresh stores nothing and the stored token reads as empty.
 */
package in.kpis.zoopapp.service;

import android.app.Application;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.activity.LoginActi;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * After the first start Firebase hands the token to the service the manifest declares, which
 * stores it and tells the login screen, which then subscribes to the "global" topic.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void firstStartStoresTokenAndLoginSubscribesToGlobal() {
        Robolectric.buildActivity(LoginActi.class).setup();
        // Polled, since the subscription can come after setup returns.
        assertTrue(AppHost.waitFor(() -> FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"), 5));

        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, SharedPref.getDeviceToken(app));
    }

    @Test
    public void noTokenYetStoresNothingAndWaitsForTheNextRefresh() throws Exception {
        // Clears the private token field on the instance by reflection so getToken has nothing to
        // give.
        Field token = FirebaseInstanceId.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(FirebaseInstanceId.getInstance(), null);
        // Calls onTokenRefresh directly on a created service instead of waiting for Firebase to do
        // so.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        // The stored device token still reads as the empty string.
        assertEquals("", SharedPref.getDeviceToken(app));
    }
}
