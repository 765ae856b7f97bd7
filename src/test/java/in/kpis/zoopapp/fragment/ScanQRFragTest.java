/*
 * Drives the Dashboard's scan tab under Robolectric: codes come in through the scanner's decode
 * callback or the typed-code field, and the tests check the screen, popup or message each kind of
 * code leads to. Setup starts AppHost with a logged-in user, a stored profile JSON and camera
 * permission, and builds the Dashboard through a controller kept for lifecycle steps. dialogAfter
 * notes how many dialogs were shown, runs an action and returns the first new visible dialog that
 * is not a progress dialog, so the paid waiting, held-table and payment flows are chains of
 * dialogAfter calls. The Paytm gateway is swapped through its static field and set back to null
 * after each test, and AppHost.post reads or changes server state directly, acting as another user
 * or an admin.
 */
package in.kpis.zoopapp.fragment;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.budiyev.android.codescanner.CodeScannerView;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.AddItemsActi;
import in.kpis.zoopapp.activity.Dashboard;
import in.kpis.zoopapp.activity.FoodCourtListActi;
import in.kpis.zoopapp.activity.RestDetailActi;
import in.kpis.zoopapp.activity.WaitingActi;
import in.kpis.zoopapp.service.MyFirebaseMessagingService;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Asha on the Dashboard's Scan tab scans or types a venue code.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQRFragTest {

    private Application app;
    /**
     * Kept so tearDown and the camera test can drive pause, resume, stop and destroy.
     */
    private ActivityController<Dashboard> controller;
    private Dashboard dashboard;

    @Before
    public void setUp() {
        app = AppHost.start();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-asha-0001");
        // The stored profile supplies the name that appears in the access request pushed to the
        // table holder.
        SharedPref.setUserModelJSON(app, "{\"apUserId\":\"user-asha-0001\",\"name\":\"Asha Verma\",\"email\":\"asha@example.com\",\"phoneNumber\":\"9876543210\"}");
        controller = Robolectric.buildActivity(Dashboard.class).setup();
        dashboard = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // The static gateway field is cleared first, so a test Gateway never carries over into the
        // next test.
        gateway(null);
        // The Dashboard is taken down through pause, stop and destroy before AppHost stops.
        controller.pause().stop().destroy();
        AppHost.stop();
    }

    private void scan(String text) {
        CodeScannerView view = dashboard.findViewById(R.id.scannerView);
        // Feeds a QR result straight into the scanner's decode callback with no raw bytes or
        // result points, so no camera frame is involved.
        view.getCodeScanner().getDecodeCallback().onDecoded(new Result(text, null, null, BarcodeFormat.QR_CODE));
    }

    private void type(String code) {
        ((EditText) dashboard.findViewById(R.id.eTextCodeQR)).setText(code);
        // Pressing proceed submits whatever the code field holds, including an empty string.
        dashboard.findViewById(R.id.btnProceedQR).performClick();
    }

    /** The next dialog (not the "Loading..." one) shown after the action. */
    private Dialog dialogAfter(Runnable action) {
        // Counting the dialogs already shown means a dialog from an earlier step is never
        // returned.
        final int before = ShadowDialog.getShownDialogs().size();
        // A one-element array lets the lambda hand the match out.
        final Dialog[] found = new Dialog[1];
        action.run();
        AppHost.waitFor(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            // Only dialogs shown after the action are checked, and ProgressDialog loaders and
            // dismissed dialogs are skipped; the first match ends the wait, and null is returned
            // if none appears within the limit of 10.
            for (int i = before; i < all.size(); i++)
                if (!(all.get(i) instanceof ProgressDialog) && all.get(i).isShowing())
                    return (found[0] = all.get(i)) != null;
            return false;
        }, 10);
        return found[0];
    }

    private static String message(Dialog dialog) {
        // Reads the standard message view of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Types into the party-size or seat popup and presses OK. */
    private static void answer(Dialog popup, String text) {
        ((EditText) popup.findViewById(R.id.eTextPop)).setText(text);
        // OK validates the text, so an empty entry leaves the popup open for another answer.
        popup.findViewById(R.id.txtPopOk).performClick();
    }

    private Dialog paidListUpToPaymentChoice() {
        // The paid code first asks the user to confirm a waiting fee of 100.
        Dialog fee = dialogAfter(() -> scan("WAITPAID1"));
        assertEquals("Royal Tandoor Waiting List charges a waiting fee of " + app.getString(R.string.Rs) + " 100. Do you want to continue?", message(fee));
        Dialog people = dialogAfter(() -> ((AlertDialog) fee).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // Confirming opens the party-size popup, and answering 3 gives the payment-choice dialog
        // that is returned.
        return dialogAfter(() -> answer(people, "3"));
    }

    /** Rahul holds table 1; Asha scans it and asks him for the order. Gives the waiting popup. */
    private Dialog requestHeldTable() {
        // Another user scans table 1 on the server first, so the table is held when this device
        // scans it.
        AppHost.post("/rest/v1/scanQrCode", "{\"apUserId\":\"user-rahul-0002\",\"qrCode\":\"RES1TAB1\"}");
        Dialog ask = dialogAfter(() -> scan("RES1TAB1"));
        // Accepting the request dialog gives the popup that waits for the holder's answer.
        return dialogAfter(() -> ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
    }

    private static String waitingStatus() {
        // Reads this user's waiting-list entry from the server; the tests search it for the status
        // word.
        return AppHost.post("/rest/v1/getUserWaitingStatus", "{\"apUserId\":\"user-asha-0001\"}");
    }

    /**
     * Replaces PaytmPGService's private static sService by reflection; null clears it.
     */
    private static void gateway(PaytmPGService service) throws Exception {
        Field f = PaytmPGService.class.getDeclaredField("sService");
        f.setAccessible(true);
        f.set(null, service);
    }

    /** Test-only gateway: pays, or has the guest press Back on the payment page. */
    private static class Gateway extends PaytmPGService {
        private final boolean pay;

        Gateway(boolean pay) {
            this.pay = pay;
        }

        @Override
        public void startPaymentTransaction(Context context, boolean hideHeader, boolean all, PaytmPaymentTransactionCallback callback) {
            // The guest backs out: only the cancel callback is called.
            if (!pay) {
                callback.onBackPressedCancelTransaction();
                return;
            }
            // A success response carries STATUS TXN_SUCCESS and a matching RESPMSG.
            Bundle ok = new Bundle();
            ok.putString("STATUS", "TXN_SUCCESS");
            ok.putString("RESPMSG", "Txn Success");
            callback.onTransactionResponse(ok);
        }
    }

    @Test
    public void typedTableCodeOpensTheRestaurant() {
        // A typed table code opens the restaurant detail screen with no popup, and the restaurant
        // is stored in preferences.
        type("RES1TAB1");
        Intent next = AppHost.nextStarted(10);
        assertEquals(RestDetailActi.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPref.getRestaurantJSON(app).contains("Spice Route"));
    }

    @Test
    public void eachVenueTypeOpensItsScreen() {
        // Four venue types, four outcomes: detail screen, outlet list, seat popup and party-size
        // popup.
        scan("QSR1");
        assertEquals(RestDetailActi.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
        scan("FC1");
        Intent foodCourt = AppHost.nextStarted(10);
        assertEquals(FoodCourtListActi.class.getName(), foodCourt.getComponent().getClassName());
        assertNotNull(foodCourt.getSerializableExtra("QSRLIST"));
        Dialog seat = dialogAfter(() -> scan("THR1"));
        assertEquals(app.getString(R.string.seat_no), ((TextView) seat.findViewById(R.id.txtPopHeading)).getText().toString());
        // Cancel closes the seat popup before the next scan.
        seat.findViewById(R.id.txtPopCancel).performClick();
        Dialog people = dialogAfter(() -> scan("WAITFREE1"));
        assertNotNull(people.findViewById(R.id.eTextPop));
    }

    @Test
    public void emptyMalformedAndUnknownCodesShowTheirMessage() {
        // Empty input and a code with a hyphen show their toast at once, while the unknown
        // well-formed code's message arrives only after a wait.
        type("");
        assertEquals("Please enter code", ShadowToast.getTextOfLatestToast());
        scan("RES1-TAB1");
        assertEquals("Please enter a valid code", ShadowToast.getTextOfLatestToast());
        type("NOPE42");
        assertEquals("Invalid QR code", AppHost.toast(10));
        // No screen is started after a rejected code.
        assertNull(AppHost.nextStarted(0.2));
    }

    @Test
    public void theatreSeatOpensTheTheatreWithTheSeat() {
        Dialog seat = dialogAfter(() -> type("THR1"));
        // An empty seat number is refused by toast and the popup stays open for the retry.
        answer(seat, "");
        assertEquals(app.getString(R.string.please_enter_seats_no), ShadowToast.getTextOfLatestToast());
        answer(seat, "H12");
        Intent next = AppHost.nextStarted(5);
        assertEquals(RestDetailActi.class.getName(), next.getComponent().getClassName());
        assertEquals("H12", next.getStringExtra(Constants.FLD_SEAT_NO));
        // Seat and screen number travel as separate extras.
        assertEquals("1", next.getStringExtra(Constants.FLD_SCREEN_NO));
        // Building the detail screen from the started intent checks that it really shows the
        // theatre; it is paused before teardown.
        ActivityController<RestDetailActi> detail = Robolectric.buildActivity(RestDetailActi.class, next).setup();
        assertTrue(AppHost.texts(detail.get()).contains("Galaxy Cinemas"));
        detail.pause();
    }

    @Test
    public void freeWaitingListTakesThePartySize() {
        Dialog people = dialogAfter(() -> scan("WAITFREE1"));
        answer(people, "");
        // The empty party size is refused by toast before anything is sent.
        assertEquals(app.getString(R.string.please_enter_no_of_seats), ShadowToast.getTextOfLatestToast());
        answer(people, "2");
        Intent next = AppHost.nextStarted(10);
        assertEquals(WaitingActi.class.getName(), next.getComponent().getClassName());
        // A free list leaves the entry Approved, unlike the Pending entry a cash payment leaves.
        assertTrue(waitingStatus().contains("\"Approved\""));
    }

    @Test
    public void serverRefusalIsShownButJoiningAgainStillOpensTheList() {
        // A party of zero reaches the server, which refuses it with its own message, and no screen
        // opens.
        answer(dialogAfter(() -> scan("WAITFREE1")), "0");
        assertEquals("Please enter the number of people", AppHost.toast(10));
        assertNull(AppHost.nextStarted(0.2));
        // The user is put on the free list directly on the server, then scans again: already being
        // on the list still opens the waiting screen.
        AppHost.post("/rest/v1/addUserInFreeWaiting", "{\"restaurantId\":\"W1\",\"apUserId\":\"user-asha-0001\",\"noOfPeople\":\"2\"}");
        answer(dialogAfter(() -> scan("WAITFREE1")), "2");
        assertEquals(WaitingActi.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
    }

    @Test
    public void paidWaitingListByCashAtTheCounter() {
        Dialog choice = paidListUpToPaymentChoice();
        // Proceed with no payment option chosen only closes the dialog and starts nothing.
        choice.findViewById(R.id.txtPAProceed).performClick();
        assertFalse(choice.isShowing());
        assertNull(AppHost.nextStarted(0.5));
        // The whole flow runs again from the scan because the first choice dialog is gone.
        choice = paidListUpToPaymentChoice();
        ((RadioButton) choice.findViewById(R.id.rbPayCash)).setChecked(true);
        choice.findViewById(R.id.txtPAProceed).performClick();
        assertEquals(WaitingActi.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
        // Cash leaves the waiting entry Pending.
        assertTrue(waitingStatus().contains("\"Pending\""));
    }

    @Test
    public void unpaidOnlinePaymentTakesNoPlace() {
        // No Gateway is set here, so the online payment ends in failure and no waiting screen
        // opens.
        Dialog choice = paidListUpToPaymentChoice();
        ((RadioButton) choice.findViewById(R.id.rbPayTM)).setChecked(true);
        choice.findViewById(R.id.txtPAProceed).performClick();
        assertEquals("Payment Failed", AppHost.toast(10));
        assertNull(AppHost.nextStarted(0.5));
        // The server entry ends as Completed, so no place is held.
        assertTrue(waitingStatus().contains("\"Completed\""));
    }

    @Test
    public void paidOnlinePaymentJoinsTheList() throws Exception {
        gateway(new Gateway(true));
        Dialog choice = paidListUpToPaymentChoice();
        ((RadioButton) choice.findViewById(R.id.rbPayTM)).setChecked(true);
        choice.findViewById(R.id.txtPAProceed).performClick();
        assertEquals(WaitingActi.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
        assertTrue(waitingStatus().contains("\"Approved\""));
    }

    @Test
    public void backOnThePaymentPageCancelsTheTransaction() throws Exception {
        gateway(new Gateway(false));
        Dialog choice = paidListUpToPaymentChoice();
        ((RadioButton) choice.findViewById(R.id.rbPayTM)).setChecked(true);
        int before = ShadowToast.shownToastCount();
        choice.findViewById(R.id.txtPAProceed).performClick();
        // Two toasts have to appear, and the last of them is the cancel message.
        assertTrue(AppHost.waitFor(() -> ShadowToast.shownToastCount() >= before + 2, 10));
        assertEquals("Transaction cancelled", ShadowToast.getTextOfLatestToast());
        // A cancelled transaction also leaves the entry Completed.
        assertTrue(waitingStatus().contains("\"Completed\""));
    }

    @Test
    public void joinedGuestsTitleFollowsTheTableShift() {
        requestHeldTable();
        // The status broadcast with an order id stands in for the granted request and starts the
        // menu.
        Utils.sendLocalBroadCast(app, Constants.LOCAL_INTENT_STATUS_CHANGE, "order-1", "2", "");
        // The menu activity is built from the started intent so it is live when the shift push
        // arrives.
        AddItemsActi menu = Robolectric.buildActivity(AddItemsActi.class, AppHost.nextStarted(5)).setup().get();
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage("server", Collections.singletonMap("type", "Customer shifted to Table 4 from 1"), null));
        // The title cuts the restaurant name to its first seven characters followed by "..." and
        // shows the new table 4 from the push.
        assertTrue(AppHost.waitFor(() -> AppHost.texts(menu).contains("Spice R... | Table 4"), 5));
    }

    @Test
    public void heldTableAsksTheHolderAndOpensTheSharedOrder() {
        AppHost.post("/rest/v1/scanQrCode", "{\"apUserId\":\"user-rahul-0002\",\"qrCode\":\"RES1TAB1\"}");
        Dialog ask = dialogAfter(() -> scan("RES1TAB1"));
        assertEquals("Table 1 is already booked by Rahul Mehta. Do you want to request access to the order?", message(ask));
        Dialog waiting = dialogAfter(() -> ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick());
        // While the holder has not answered, the waiting popup shows a progress bar.
        assertNotNull(waiting.findViewById(R.id.pbPopRequest));
        // The server's admin list of pushes shows the request sent to the holder under this
        // device's stored user name.
        assertTrue(AppHost.post("/admin/pushes", "{}").contains("Asha Verma has requested your order access"));
        String reply = AppHost.post("/rest/v1/respondOrderDetails", "{\"apUserId\":\"user-rahul-0002\",\"toApUserId\":\"user-asha-0001\",\"permission\":true}");
        // Pulls zoopOrderId out of the reply with a regex; if the key is missing, the reply is
        // returned unchanged.
        String orderId = reply.replaceAll(".*\"zoopOrderId\":\"([^\"]+)\".*", "$1");
        // what the push with the order payload hands on
        Utils.sendLocalBroadCast(app, Constants.LOCAL_INTENT_STATUS_CHANGE, orderId, "2", "");
        Intent next = AppHost.nextStarted(5);
        assertEquals(AddItemsActi.class.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra(Constants.FLD_ZOOP_ORDER_ID));
        // The order opens for a secondary user, flagged true under IS_SLAVE_USER.
        assertTrue(next.getBooleanExtra(Constants.IS_SLAVE_USER, false));
        // Opening the order closes the waiting popup.
        assertFalse(waiting.isShowing());

        // a later status with only a message shows it and opens no order
        Utils.sendLocalBroadCast(app, Constants.LOCAL_INTENT_STATUS_CHANGE, "", "", "Rahul Mehta has rejected order access to you");
        assertEquals("Rahul Mehta has rejected order access to you", AppHost.toast(2));
        // A status with only a message starts nothing.
        assertNull(AppHost.nextStarted(0.2));
    }

    @Test
    public void cameraGrantedAtThePromptHandsEachStatusOnOnce() {
        // With the camera denied, the resume asks for it, and that request is read back from the
        // shadow.
        shadowOf(app).denyPermissions(android.Manifest.permission.CAMERA);
        controller.pause().resume();
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        // Clears what has been started so far, so later nextStarted calls see only what this flow
        // starts.
        shadowOf(app).clearNextStartedActivities();
        // the prompt covers the screen until the guest answers
        controller.pause();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        requestHeldTable();
        Utils.sendLocalBroadCast(app, Constants.LOCAL_INTENT_STATUS_CHANGE, "order-1", "2", "");
        assertEquals(AddItemsActi.class.getName(), AppHost.nextStarted(5).getComponent().getClassName());
        // One status broadcast starts the menu only once.
        assertNull(AppHost.nextStarted(0.5));
    }

    @Test
    public void statusWithAnOrderBeforeAnyRequestOnlyShowsItsMessage() {
        // Before any access request, a status carrying an order id only shows its message.
        Utils.sendLocalBroadCast(app, Constants.LOCAL_INTENT_STATUS_CHANGE, "order-1", "2", "Your order is updated");
        assertEquals("Your order is updated", AppHost.toast(2));
        // Opening a plain QSR venue does not count as a request either, so the next status still
        // opens no order.
        scan("QSR1");
        AppHost.nextStarted(5);
        Utils.sendLocalBroadCast(app, Constants.LOCAL_INTENT_STATUS_CHANGE, "order-1", "2", "Your order is updated");
        assertNull(AppHost.nextStarted(0.2));
    }

    @Test
    public void refusedRequestClosesThePopupWithTheMessage() {
        Dialog waiting = requestHeldTable();
        AppHost.post("/rest/v1/respondOrderDetails", "{\"apUserId\":\"user-rahul-0002\",\"toApUserId\":\"user-asha-0001\",\"permission\":false}");
        Utils.sendLocalBroadCast(app, Constants.LOCAL_INTENT_STATUS_CHANGE, "", "", "Rahul Mehta has rejected order access to you");
        // The popup closes when the rejection status arrives, and the toast carries its message.
        AppHost.waitFor(() -> !waiting.isShowing(), 2);
        assertEquals("Rahul Mehta has rejected order access to you", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextStarted(0.2));
    }
}
