/*
 * Launches SplashActi fresh in each test and follows where it routes. A new user goes to LoginActi
 * after credentials are stored, and a logged-in user goes to Dashboard or to the held restaurant's
 * detail screen. A newer server version raises an update dialog whose Cancel is hidden when the
 * update is forced. Server state is set through admin and REST paths before launch, and one test
 * stops the host to get the no-internet toast.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash screen's plain routes: it stores the credentials, checks the version, and
 * routes by login and the server's user-present answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActiTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        // These permissions are granted before launch, so the splash's permission checks pass
        // without prompts.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private SplashActi launch() {
        // setup brings the activity to resumed; where it routes is then read through
        // AppHost.nextStarted.
        return Robolectric.buildActivity(SplashActi.class).setup().get();
    }

    @Test
    public void newUserGetsCredentialsThenLogin() {
        SplashActi splash = launch();
        Intent next = AppHost.nextStarted(10);
        assertNotNull(next);
        assertEquals(LoginActi.class.getName(), next.getComponent().getClassName());
        // The credential JSON is non-empty only once the splash has fetched and stored it before
        // routing.
        assertFalse(SharedPref.getCredentialJSON(app).isEmpty());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newerVersionShowsUpdateDialogAndCancelGoesOnToLogin() {
        // A version the test names as newer, with forceUpdate false, should raise the dialog with
        // Cancel still visible.
        AppHost.post("/admin/setVersion", "{\"version\":12,\"forceUpdate\":false}");
        launch();
        // The dialog appears only after the version answer comes back, so the test waits for it to
        // exist.
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View cancel = dialog.findViewById(R.id.txtPopCancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        Intent next = AppHost.nextStarted(5);
        assertEquals(LoginActi.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateHidesCancel() {
        AppHost.post("/admin/setVersion", "{\"version\":12,\"forceUpdate\":true}");
        launch();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.txtPopCancel).getVisibility());
    }

    @Test
    public void loggedInUserHoldingNoVenueGoesToDashboard() {
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-asha-0001");
        launch();
        Intent next = AppHost.nextStarted(10);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void storedCartOfAnotherRestaurantIsClearedAndTheHeldOneOpens() {
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-asha-0001");
        // The stored cart belongs to R3, while the scan below holds the user at the table for
        // RES2TAB1. The splash is expected to open the held venue's detail screen and leave the
        // cart as an empty string.
        SharedPref.setCartItemsJSON(app, "{\"recordId\":\"R3\",\"type\":\"Restaurant\",\"items\":[{\"recordId\":\"R3I1\","
                + "\"name\":\"Tandoori Chicken\",\"quantity\":1,\"requestStatus\":\"Order\"}]}");
        AppHost.post("/rest/v1/scanQrCode", "{\"apUserId\":\"user-asha-0001\",\"qrCode\":\"RES2TAB1\"}");
        launch();
        Intent next = AppHost.nextStarted(10);
        assertEquals(RestDetailActi.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedPref.getCartItemsJSON(app));
    }

    @Test
    public void serverDownShowsNoInternet() {
        // With the host stopped before launch, the splash's first request fails and it shows the
        // no-internet string.
        AppHost.stop();
        launch();
        assertEquals(app.getString(R.string.internet_connection_not_found), AppHost.toast(10));
    }
}
