/*
 * Follows a guest's waiting-list status from the Dashboard drawer's wait-list entry into
 * WaitingActi. Guests join a list through the addUserIn…Waiting paths, and admin paths call the
 * next guest or set a status. comeBack pauses and resumes the screen so that it checks again at
 * once, and assertions wait for the expected texts. Dashboard is built in setUp and torn down in
 * tearDown, and the waiting screen is paused there as well if a test opened it.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer's "Wait list number" and WaitingActi following the guest's status as the staff
 * (the stand-in's admin paths) move it.
 */
@RunWith(RobolectricTestRunner.class)
public class WaitingActiTest {

    private static final String ASHA = "user-asha-0001";

    private Application app;
    /**
     * The controllers are kept so tearDown can drive their lifecycles; waiting stays null until
     * openFromDrawer sets it.
     */
    private ActivityController<Dashboard> dashboard;
    private ActivityController<WaitingActi> waiting;

    @Before
    public void setUp() {
        app = AppHost.start();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, ASHA);
        dashboard = Robolectric.buildActivity(Dashboard.class).setup();
    }

    @After
    public void tearDown() {
        // The waiting screen is paused before Dashboard is destroyed and before the host stops.
        if (waiting != null) {
            waiting.pause();
        }
        dashboard.pause().stop().destroy();
        AppHost.stop();
    }

    private static void join(String list, String user, String kind) {
        // kind picks the endpoint, "Free" or "Cash", giving addUserInFreeWaiting or
        // addUserInCashWaiting. Every join asks for a party of 2.
        AppHost.post("/rest/v1/addUserIn" + kind + "Waiting", "{\"restaurantId\":\"" + list + "\",\"apUserId\":\"" + user + "\",\"noOfPeople\":\"2\"}");
    }

    private void waitListNumber() {
        // Calls the drawer handler directly with a null view and the item's title string.
        dashboard.get().onDrawerItemSelected(null, app.getString(R.string.wait_list_number));
    }

    /** Opens the waiting screen from the drawer, as the guest does. */
    private WaitingActi openFromDrawer() {
        waitListNumber();
        Intent next = AppHost.nextStarted(10);
        assertEquals(WaitingActi.class.getName(), next.getComponent().getClassName());
        waiting = Robolectric.buildActivity(WaitingActi.class, next).setup();
        return waiting.get();
    }

    private static boolean shows(WaitingActi screen, int id, String text) {
        TextView view = screen.findViewById(id);
        // Both isShown, which checks visibility up through the view's ancestors, and an exact text
        // match are required, so a hidden view that still holds old text does not count.
        return view.isShown() && text.equals(view.getText().toString());
    }

    /** The next poll, at once instead of in 10 s: the guest leaves the screen and comes back. */
    private void comeBack() {
        waiting.pause().resume();
    }

    @Test
    public void placeAndCountAheadFollowTheQueue() {
        // Another guest joins W1 first, so this user is second and the count reads "2".
        join("W1", "user-rahul-0002", "Free");
        join("W1", ASHA, "Free");
        WaitingActi screen = openFromDrawer();
        assertTrue(AppHost.waitFor(() -> shows(screen, R.id.txtCount, "2"), 10));
        assertTrue(shows(screen, R.id.txtReminder, "Your turn comes in about 15 minutes"));
        assertTrue(AppHost.texts(screen).contains("Spice Route Waiting List"));
        // Calling the next guest removes the first one, so after the next check the count drops to
        // "1" and the reminder changes.
        AppHost.post("/admin/callNextWaiting", "{\"restaurantId\":\"W1\"}");
        comeBack();
        assertTrue(AppHost.waitFor(() -> shows(screen, R.id.txtCount, "1"), 10));
        assertTrue(shows(screen, R.id.txtReminder, "You are next, please be ready in 5 minutes"));
    }

    @Test
    public void calledGuestReportsAndLeavesTheList() {
        join("W1", ASHA, "Free");
        WaitingActi screen = openFromDrawer();
        assertTrue(AppHost.waitFor(() -> shows(screen, R.id.txtCount, "1"), 10));
        AppHost.post("/admin/callNextWaiting", "{\"restaurantId\":\"W1\"}");
        comeBack();
        // the count poll answers errorCode 9 and one status check shows the allocation
        assertTrue(AppHost.waitFor(() -> shows(screen, R.id.txtOrderStatus, app.getString(R.string.please_report_to_waiting_counter)), 10));
        // Once the guest is called, the count block is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.llCount).getVisibility());
        screen.findViewById(R.id.llOrderComplete).performClick();
        assertTrue(AppHost.waitFor(screen::isFinishing, 10));
        // After the guest has left the list, the drawer entry shows an AlertDialog instead of
        // opening the waiting screen.
        waitListNumber();
        assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog, 10));
    }

    @Test
    public void removedGuestSeesItAndConfirms() {
        join("W1", ASHA, "Free");
        WaitingActi screen = openFromDrawer();
        // An admin status of Removed should bring up the deleted heading and a message naming the
        // list.
        AppHost.post("/admin/setWaitingStatus", "{\"restaurantId\":\"W1\",\"apUserId\":\"" + ASHA + "\",\"waitingStatus\":\"Removed\"}");
        comeBack();
        assertTrue(AppHost.waitFor(() -> shows(screen, R.id.txtDeletedHeading, app.getString(R.string.booking_deleted)), 10));
        assertTrue(shows(screen, R.id.txtDeletedMsg, "Your name has been deleted by Spice Route Waiting List. Kindly contact them at the waiting counter."));
        screen.findViewById(R.id.btnComplete).performClick();
        assertTrue(AppHost.waitFor(screen::isFinishing, 10));
        // Confirming the removal turns the user's status on the server into Declined.
        assertTrue(AppHost.post("/rest/v1/getUserWaitingStatus", "{\"apUserId\":\"" + ASHA + "\"}").contains("\"Declined\""));
    }

    @Test
    public void cashGuestIsAskedToPayThenGetsANumber() {
        // On cash list W2 the pay message is shown until an admin approves the guest; after that
        // the count "1" appears and the message is hidden.
        join("W2", ASHA, "Cash");
        WaitingActi screen = openFromDrawer();
        assertTrue(AppHost.waitFor(() -> shows(screen, R.id.txtPaymentMessage, "Please pay Rs.100 at the counter to get your waitlist number."), 10));
        AppHost.post("/admin/setWaitingStatus", "{\"restaurantId\":\"W2\",\"apUserId\":\"" + ASHA + "\",\"waitingStatus\":\"Approved\"}");
        comeBack();
        assertTrue(AppHost.waitFor(() -> shows(screen, R.id.txtCount, "1"), 10));
        assertEquals(View.GONE, screen.findViewById(R.id.txtPaymentMessage).getVisibility());
    }
}
