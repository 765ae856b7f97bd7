package in.kpis.zoopapp.service;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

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
import static org.robolectric.Shadows.shadowOf;

/**
 * J34: after the first start Firebase hands the token to the service the manifest declares, which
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
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        ResolveInfo declared = app.getPackageManager().resolveService(started, 0);
        assertEquals(MyFirebaseInstanceIDService.class.getName(), declared.serviceInfo.name);

        Robolectric.buildActivity(LoginActi.class).setup();
        Robolectric.buildService(MyFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
        AppHost.waitFor(() -> false, 0.2);

        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(token, SharedPref.getDeviceToken(app));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
    }

    @Test
    public void noTokenYetStoresNothingAndWaitsForTheNextRefresh() throws Exception {
        Field token = FirebaseInstanceId.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(FirebaseInstanceId.getInstance(), null);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        assertEquals("", SharedPref.getDeviceToken(app));
    }
}
