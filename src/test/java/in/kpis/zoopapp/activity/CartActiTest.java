/*
 * Drives the cart screen under Robolectric, from filling a cart on the menu screen to placing the
 * order and reading it back. order builds the cart through the menu and opens the CartActi that
 * the menu's bottom bar starts. placed presses the cart's order button, waits for the order id,
 * and returns the stored orders from AppHost's /admin/orders. Tests of staff actions post to admin
 * endpoints, then move the main looper's clock with afterPolls so the open cart's periodic check
 * can pick up the change. Each test starts a fresh AppHost logged in as USER and stops it
 * afterwards.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static in.kpis.zoopapp.activity.AddItemsActiTest.USER;
import static in.kpis.zoopapp.activity.AddItemsActiTest.cart;
import static in.kpis.zoopapp.activity.AddItemsActiTest.menuIntent;
import static in.kpis.zoopapp.activity.AddItemsActiTest.open;
import static in.kpis.zoopapp.activity.AddItemsActiTest.press;
import static in.kpis.zoopapp.activity.AddItemsActiTest.seat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart placing and updating the live order, comments, the saved cart and OrderSync. */
@RunWith(RobolectricTestRunner.class)
public class CartActiTest {

    /**
     * The application AppHost.start returns; helpers that take an activity read the application
     * from it instead.
     */
    private Application app;

    @Before
    public void setUp() {
        // Login flag and user id are set before any activity is built, because the screens under
        // test read them at startup.
        app = AppHost.start();
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, USER);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Adds the items on the menu, then opens the cart the menu's bottom bar starts. */
    static CartActi order(Intent menu, String... items) {
        // The menu screen comes from AddItemsActiTest.open, so items are added exactly as a user
        // taps them there.
        AddItemsActi a = open(menu);
        for (String item : items)
            press(a.findViewById(R.id.rvAddItems), item, R.id.txtAdd);
        // Clicking the bottom bar starts the cart but does not create it; the started intent is
        // caught and built by hand below.
        a.findViewById(R.id.llBottomLayout).performClick();
        // Waits up to 5 on AppHost's clock for the next started activity; the assert fails if it
        // is not the cart.
        Intent next = AppHost.nextStarted(5);
        assertEquals(CartActi.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CartActi.class, next).setup().get();
    }

    /**
     * Seats the user at the table first, then adds the table id and head count that restaurant
     * orders send along.
     */
    private Intent table() {
        seat("RES1TAB1");
        Intent i = menuIntent(app, "Restaurant", "R1", "Spice Route");
        i.putExtra(Constants.FLD_TABLE_ID, "R1T1");
        i.putExtra(Constants.FLD_NO_OF_PEOPLE, "2");
        return i;
    }

    /** OrderSync polls every 5 s of the main looper's clock, which Robolectric moves only when told. */
    private static boolean afterPolls(BooleanSupplier condition) {
        // Three rounds give the cart up to three polls, 15 s of looper time in all, with a short
        // real-time wait after each.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            if (AppHost.waitFor(condition, 3))
                return true;
        }
        return false;
    }

    /** Places the cart's order as its button does, then reads the orders the stand-in stores. */
    static String placed(CartActi c) {
        Application app = c.getApplication();
        // Only a Restaurant cart has the place-order button; every other type goes through
        // Proceed.
        boolean table = "Restaurant".equals(cart(app).getType());
        c.findViewById(table ? R.id.btnPlaceOrder : R.id.btnProceed).performClick();
        // For a table the order is only settled once the saved cart JSON no longer holds an
        // "Order" key; other types need only the order id.
        assertTrue(AppHost.waitFor(() -> cart(app).getZoopOrderId() != null
                && !(table && SharedPref.getCartItemsJSON(app).contains("\"Order\"")), 10));
        // Posting an empty body returns every stored order as one JSON string, which the tests
        // search with contains.
        return AppHost.post("/admin/orders", "{}");
    }

    @Test
    public void restaurantLinesWaitThenMoreLinesJoinTheSameOrder() {
        CartActi c = order(table(), "Chicken Tikka");
        // One Chicken Tikka shows as 280.0 with the rupee sign, before anything is sent.
        assertTrue(AppHost.texts(c).contains(c.getString(R.string.Rs) + "280.0"));
        String orders = placed(c);
        String id = cart(app).getZoopOrderId();
        assertTrue(orders.contains("\"tableId\":\"R1T1\"") && orders.contains("\"noOfPeople\":2"));
        // A restaurant line waits for staff: right after placing, its status is Pending rather
        // than Approved.
        assertEquals("Pending", cart(app).getItems().get(0).getRequestStatus());
        assertTrue(AppHost.waitFor(() -> AppHost.texts(c).contains(c.getString(R.string.pending_order)), 3));

        // A second cart for the same table is built and placed while the first order is still
        // open.
        orders = placed(order(table(), "Chicken Tikka"));
        // The order id does not change, so the new line joins the existing order instead of
        // opening a new one.
        assertEquals(id, cart(app).getZoopOrderId());
        // split(...).length - 1 counts occurrences: one order in the stored list, holding two
        // lines, each with its own refId.
        assertEquals(1, orders.split("zoopOrderId").length - 1);
        assertEquals(2, orders.split("\"refId\"").length - 1);
    }

    @Test
    public void cartTotalCountsOptionsAndFollowsQuantity() {
        AddItemsActi a = open(menuIntent(app, "Qsr", "Q1", "Burger Point"));
        press(a.findViewById(R.id.rvAddItems), "Veg Burger", R.id.txtAdd);
        // Veg Burger opens an options sheet; ticking the cheese slice adds 20 to that line.
        press(a.findViewById(R.id.rvBottomSheet), "Cheese Slice ₹20.00", R.id.cbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();
        // a.getIntent() reopens the same menu, so the cart holds the optioned Veg Burger plus a
        // plain Chicken Burger.
        CartActi c = order(a.getIntent(), "Chicken Burger");
        TextView total = c.findViewById(R.id.txtCartTotal);
        // 268 is the two lines together; the next two steps show the split is 119 for the Veg
        // Burger line and 149 for the Chicken Burger.
        assertEquals(c.getString(R.string.Rs) + "268.0", total.getText().toString());
        press(c.findViewById(R.id.rvOrder), "Veg Burger", R.id.imvItemAdd);
        // Plus on the Veg Burger row repeats the line with its cheese option: 268 + 119 = 387.
        assertEquals(c.getString(R.string.Rs) + "387.0", total.getText().toString());
        press(c.findViewById(R.id.rvOrder), "Chicken Burger", R.id.imvItemRemove);
        // Minus on the single Chicken Burger removes it: 387 - 149 = 238, which is two optioned
        // Veg Burgers.
        assertEquals(c.getString(R.string.Rs) + "238.0", total.getText().toString());
    }

    @Test
    public void minusRemovesTheTappedLineAndTheTotalFollows() {
        // The table intent opens a restaurant menu; the dish sits in the second row, so the list
        // is scrolled before pressing.
        AddItemsActi a = open(table());
        ((RecyclerView) a.findViewById(R.id.rvAddItems)).scrollToPosition(1);
        press(a.findViewById(R.id.rvAddItems), "Butter Chicken", R.id.txtAdd);
        press(a.findViewById(R.id.rvBottomSheet), "Extra Butter ₹20.00", R.id.cbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();
        // Plus on a dish that has options reopens the sheet, and btnAddItem then adds another
        // line.
        press(a.findViewById(R.id.rvAddItems), "Butter Chicken", R.id.imvItemAdd);
        a.findViewById(R.id.btnAddItem).performClick();
        press(a.findViewById(R.id.rvAddItems), "Butter Chicken", R.id.imvItemAdd);
        // The third line's sheet has Extra Butter toggled and Extra Gravy ticked, so its options
        // differ from the first two lines.
        press(a.findViewById(R.id.rvBottomSheet), "Extra Butter ₹20.00", R.id.cbCustomization);
        press(a.findViewById(R.id.rvBottomSheet), "Extra Gravy ₹30.00", R.id.cbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();
        CartActi c = order(a.getIntent());
        // 1090 is 2 × 360 for the two Extra Butter lines plus 370 for the Extra Gravy line, as the
        // checks after the minus taps show.
        assertEquals(c.getString(R.string.Rs) + "1090.0", ((TextView) c.findViewById(R.id.txtCartTotal)).getText().toString());

        // Each minus on an Extra Butter row takes away one of those lines; the Extra Gravy line
        // must stay untouched.
        press(c.findViewById(R.id.rvOrder), "Extra Butter", R.id.imvItemRemove);
        press(c.findViewById(R.id.rvOrder), "Extra Butter", R.id.imvItemRemove);
        // 1090 - 720 = 370, so both taps hit Extra Butter lines and the total follows each
        // removal.
        assertEquals(c.getString(R.string.Rs) + "370.0", ((TextView) c.findViewById(R.id.txtCartTotal)).getText().toString());
        assertEquals(1, cart(app).getItems().size());
        // The remaining item's first option confirms which line survived.
        assertEquals("Extra Gravy", cart(app).getItems().get(0).getOptions().get(0).getOptionName());
    }

    @Test
    public void eachCartRowShowsItsOwnLinesOptionsAfterAnEdit() {
        AddItemsActi a = open(table());
        RecyclerView menu = a.findViewById(R.id.rvAddItems);
        // Butter Chicken is in the second row and Paneer Tikka in the first, so the list is
        // scrolled to each before pressing.
        menu.scrollToPosition(1);
        press(menu, "Butter Chicken", R.id.txtAdd);
        press(a.findViewById(R.id.rvBottomSheet), "Extra Butter ₹20.00", R.id.cbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();
        menu.scrollToPosition(0);
        press(menu, "Paneer Tikka", R.id.txtAdd);
        // Full is a radio option, so it is picked with rbCustomization rather than a checkbox.
        press(a.findViewById(R.id.rvBottomSheet), "Full ₹90.00", R.id.rbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();
        CartActi c = order(a.getIntent());

        // Removing the Extra Butter line rebinds the list; the check below catches a row showing
        // another line's options after that.
        press(c.findViewById(R.id.rvOrder), "Extra Butter", R.id.imvItemRemove);
        View row = AddItemsActiTest.row(c.findViewById(R.id.rvOrder), "Paneer Tikka");
        // Paneer Tikka's row must still show its own Full option and none of the removed line's.
        assertTrue(AppHost.texts(row).contains("Full") && !AppHost.texts(row).contains("Extra Butter"));
    }

    @Test
    public void qsrOrderGoesToItsOutlet() {
        // placed already returns the orders; fetching them again shows the same list.
        placed(order(menuIntent(app, "Qsr", "Q1", "Burger Point"), "Chicken Burger"));
        String orders = AppHost.post("/admin/orders", "{}");
        // A QSR order is stored against the outlet's record id with the ordered dish.
        assertTrue(orders.contains("\"recordId\":\"Q1\"") && orders.contains("Chicken Burger"));
    }

    @Test
    public void theatreOrderCarriesSeatAndScreen() {
        // Seat and screen numbers come only from the intent extras and must reach the stored order
        // unchanged.
        Intent i = menuIntent(app, "Theatre", "TH1", "Galaxy Cinemas");
        i.putExtra(Constants.FLD_SEAT_NO, "H7");
        i.putExtra(Constants.FLD_SCREEN_NO, "2");
        String orders = placed(order(i, "Nachos"));
        assertTrue(orders.contains("\"seatNo\":\"H7\"") && orders.contains("\"screenNo\":\"2\""));
    }

    @Test
    public void foodCourtOrderCarriesTheOutletLines() {
        // The menu belongs to the food court F1 while the dish comes from outlet FQ2, and the
        // order must carry both ids.
        Intent i = menuIntent(app, "FoodCourt", "F1", "City Mall Food Court");
        i.putExtra(Constants.FLD_QSR_ID, "FQ2");
        i.putExtra(Constants.FLD_QSR_NAME, "Wok Express");
        String orders = placed(order(i, "Chilli Chicken"));
        assertTrue(orders.contains("\"recordId\":\"F1\"") && orders.contains("\"qsrId\":\"FQ2\""));
    }

    @Test
    public void foodCourtEditsChangeTheTappedLineOfADish() {
        // The menu comes from AddItemsActiTest.pizzaHub, a food court outlet whose dish has size
        // options.
        AddItemsActi a = open(AddItemsActiTest.pizzaHub(app));
        press(a.findViewById(R.id.rvAddItems), "Margherita", R.id.txtAdd);
        // Adding with the default choice gives a Regular line; the loop then adds one Medium and
        // one Large line.
        a.findViewById(R.id.btnAddItem).performClick();
        for (String size : new String[]{"Medium ₹100.00", "Large ₹200.00"}) {
            press(a.findViewById(R.id.rvAddItems), "Margherita", R.id.imvItemAdd);
            press(a.findViewById(R.id.rvBottomSheet), size, R.id.rbCustomization);
            a.findViewById(R.id.btnAddItem).performClick();
        }
        CartActi c = order(a.getIntent());
        // In the cart, plus on Large makes it quantity 2 and minus on Medium removes that line.
        press(c.findViewById(R.id.rvOrder), "Large", R.id.imvItemAdd);
        press(c.findViewById(R.id.rvOrder), "Medium", R.id.imvItemRemove);

        // The saved cart must not carry the food court's own name as qsrName.
        assertFalse(SharedPref.getCartItemsJSON(app).contains("\"qsrName\":\"City Mall Food Court\""));

        String orders = placed(c);
        // Each line keeps its own quantity and option: Regular at 1, Large at 2, and no Medium
        // left.
        assertTrue(orders.contains("\"quantity\":1,\"options\":[{\"optionName\":\"Regular\""));
        assertTrue(orders.contains("\"quantity\":2,\"options\":[{\"optionName\":\"Large\""));
        assertFalse(orders.contains("Medium"));
    }

    @Test
    public void commentKeptBeforeOrderThenSentWithIt() {
        // The same table intent is used for the empty cart screen and later for the real cart.
        Intent t = table();
        // with no cart yet, the popup just closes
        comment(Robolectric.buildActivity(CartActi.class, t).setup().get(), "Less spicy");
        // Submitting a comment with no cart creates no cart.
        assertNull(cart(app));
        CartActi c = order(t, "Chicken Tikka");
        comment(c, "Less spicy");
        // An empty comment does not overwrite the one already kept.
        comment(c, "");
        assertEquals("Less spicy", cart(app).getOrderComment());
        assertTrue(placed(c).contains("\"orderComment\":\"Less spicy\""));
        // A comment after placing goes to the order on the server and shows a toast, checked next.
        comment(c, "No onion");
        assertEquals("Comment added to your order", AppHost.toast(10));
        assertTrue(AppHost.post("/admin/orders", "{}").contains("No onion"));
    }

    private void comment(CartActi c, String text) {
        // The toolbar comment button opens a dialog; the latest dialog is the popup it opened.
        c.findViewById(R.id.toolbarComment).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        ((EditText) pop.findViewById(R.id.eTextComment)).setText(text);
        pop.findViewById(R.id.btnSubmitComment).performClick();
    }

    @Test
    public void savedOrderFromDrawerReopensTheCart() {
        Intent i = menuIntent(app, "Restaurant", "R1", "Spice Route");
        // NotScanned marks a menu opened without scanning, so the cart is kept as a saved order
        // and cannot be placed yet.
        i.putExtra(Constants.FLD_FROM_WHICH, "NotScanned");
        AddItemsActi a = open(i);
        press(a.findViewById(R.id.rvAddItems), "Chicken Tikka", R.id.txtAdd);
        // The drawer fills from the server, so the test waits for more than two rows before
        // searching.
        Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
        RecyclerView drawer = d.findViewById(R.id.rvDrawerList);
        assertTrue(AppHost.waitFor(() -> drawer.getChildCount() > 2, 5));
        int row = 0;
        // Walks the visible drawer rows until one shows the saved-order title.
        while (!AppHost.texts(drawer.getChildAt(row)).contains(d.getString(R.string.saved_order)))
            row++;
        AddItemsActiTest.tap(drawer, row);
        // The drawer row starts a cart; the started intent is built into the screen under test.
        CartActi c = Robolectric.buildActivity(CartActi.class, AppHost.nextStarted(5)).setup().get();
        assertTrue(AppHost.texts(c).contains("Chicken Tikka"));
        c.findViewById(R.id.btnProceed).performClick();
        // Proceeding without a scan shows the scan-QR layout instead of placing an order.
        assertEquals(View.VISIBLE, c.findViewById(R.id.llShowScanQR).getVisibility());
    }

    @Test
    public void staffApprovalSuspensionAndPaymentReachTheOpenCart() {
        CartActi c = order(table(), "Chicken Tikka");
        placed(c);
        // Admin endpoints take the order id as a small JSON body.
        String id = "{\"zoopOrderId\":\"" + cart(app).getZoopOrderId() + "\"}";
        AppHost.post("/admin/approveLine", id);
        // Approval reaches the open cart only on a poll, which shows the cart-updated toast.
        assertTrue(afterPolls(() -> ShadowToast.showedToast(c.getString(R.string.cart_has_been_updated))));
        assertEquals("Approved", cart(app).getItems().get(0).getRequestStatus());
        // Once the line is approved, Generate Bill is enabled.
        assertTrue(c.findViewById(R.id.btnGenerateBill).isEnabled());

        AppHost.post("/admin/markPaid", id);
        // A one-element array holds the intent, because the lambda cannot assign a local variable.
        Intent[] next = new Intent[1];
        // Once marked paid, the next poll starts RatingActi.
        assertTrue(afterPolls(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(RatingActi.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void staffRejectionThenSuspensionReachTheOpenCart() {
        CartActi c = order(table(), "Chicken Tikka");
        placed(c);
        String id = "{\"zoopOrderId\":\"" + cart(app).getZoopOrderId() + "\"}";
        AppHost.post("/admin/rejectLine", id);
        // A rejected line shows as Rejected on the next poll.
        assertTrue(afterPolls(() -> AppHost.texts(c).contains("Rejected")));
        // The rejected line no longer counts, so the total drops to 0.0.
        assertEquals(c.getString(R.string.Rs) + "0.0", ((TextView) c.findViewById(R.id.txtCartTotal)).getText().toString());
        AppHost.post("/admin/suspendOrder", id);
        // Suspension shows a dialog whose view holds the suspended alert message; the latest
        // dialog is checked after each poll.
        assertTrue(afterPolls(() -> ShadowDialog.getLatestDialog() != null && AppHost.texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains(c.getString(R.string.suspended_alert_msg))));
    }
}
