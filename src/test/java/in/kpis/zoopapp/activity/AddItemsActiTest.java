/*
 * Exercises the menu screen against the local backend server that AppHost starts. Each test opens
 * AddItemsActi with the extras a scan or the food court list would send. It then drives rows, the
 * customization bottom sheet and dialogs through clicks and synthetic touches, and checks the
 * visible texts and the cart JSON kept in SharedPref. Helpers find rows by their shown text and
 * turn the main looper while waiting. setUp logs in one fixed user before each test. seat posts a
 * table scan for that user straight to the backend. splashRoute reports which screen the splash
 * activity starts.
 */
package in.kpis.zoopapp.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu screen, and the splash screen's route back to it, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddItemsActiTest {

    /**
     * The same id is used for the login in setUp and in every request posted to the backend, so
     * server-side table holds and orders belong to the app's user.
     */
    static final String USER = "user-asha-0001";
    private Application app;

    @Before
    public void setUp() {
        // The server starts, and the app's server setting is pointed at it, before any login data
        // is written or any screen is built.
        app = AppHost.start();
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, USER);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** The intent RestDetailActi.goToNextScreen builds after a scan. */
    static Intent menuIntent(Application app, String type, String id, String name) {
        Intent i = new Intent(app, AddItemsActi.class);
        i.putExtra(Constants.FLD_RESTAURANT_ID, id);
        i.putExtra(Constants.RESTAURANT_NAME, name);
        i.putExtra(Constants.FLD_TYPE, type);
        i.putExtra(Constants.FLD_FROM_WHICH, "Scanned");
        return i;
    }

    static AddItemsActi open(Intent intent) {
        AddItemsActi a = Robolectric.buildActivity(AddItemsActi.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rvAddItems);
        // Waits up to 10 s for the menu to fill the list. The activity is returned only after the
        // assertion passes, so callers can look rows up immediately.
        assertTrue(AppHost.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 10));
        return a;
    }

    /** Clicks the view with the id in the menu row whose item name is shown. */
    static void press(View root, String itemName, int id) {
        // The row is looked up afresh by its text each time because list rows are recycled. The
        // 0.2 s wait lets click handlers and adapter updates run.
        row(root, itemName).findViewById(id).performClick();
        AppHost.waitFor(() -> false, 0.2);
    }

    /** The list row in which the text is shown. */
    static View row(View root, String itemName) {
        // Waits up to 3 s for the text to appear, then searches again because the lambda's result
        // is not kept.
        AppHost.waitFor(() -> find(root, itemName) != null, 3);
        View row = find(root, itemName);
        if (row == null)
            throw new AssertionError(itemName + " not in " + AppHost.texts(root));
        // Climbs from the matched TextView to the direct child of the RecyclerView, the row's item
        // view, so press can find any button in that row.
        while (!(row.getParent() instanceof RecyclerView))
            row = (View) row.getParent();
        return row;
    }

    static View find(View v, String text) {
        // Depth-first search that returns the first match in child order. contentEquals requires
        // the whole text to match, so "Veg Burger" does not match a longer label.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    /** A tap on a row, as RecyclerItemClickListener sees one. */
    static void tap(RecyclerView rv, int index) {
        View child = rv.getChildAt(index);
        // One pixel inside the child's top-left corner, so findChildViewUnder resolves this exact
        // child.
        float x = child.getLeft() + 1, y = child.getTop() + 1;
        long t = SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point form a single tap for the
        // GestureDetector. Sending them through dispatchTouchEvent lets
        // RecyclerItemClickListener's intercept see both.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits 0.3 s, longer than press, so the tap's reaction, such as dismissing the popup and
        // scrolling, has time to settle.
        AppHost.waitFor(() -> false, 0.3);
    }

    static PlaceOrderResponseBean cart(Application app) {
        // Parses the cart exactly as the app last stored it in SharedPref.
        return Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(app), PlaceOrderResponseBean.class);
    }

    /** Presses the positive button of the alert on top. */
    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The guest holds the table as a scan at the table does. */
    static void seat(String qrCode) {
        // Posts the scan directly to the backend, so the table is held for USER before the menu
        // opens.
        AppHost.post("/rest/v1/scanQrCode", "{\"apUserId\":\"" + USER + "\",\"qrCode\":\"" + qrCode + "\"}");
    }

    @Test
    public void menuPopupJumpsToCategoryAndSearchNarrows() {
        AddItemsActi a = open(menuIntent(app, "Qsr", "Q1", "Burger Point"));
        assertTrue(AppHost.texts(a).contains("Chicken Burger"));
        a.findViewById(R.id.llMenu).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView rows = pop.findViewById(R.id.rvPopUp);
        // The popup lists three categories here; index 2 taps the third, which the following
        // asserts expect to bring Burger Meal into view.
        AppHost.waitFor(() -> rows.getChildCount() == 3, 5);
        assertTrue(AppHost.texts(rows).contains("Meals"));
        tap(rows, 2);
        assertFalse(pop.isShowing());
        assertTrue(AppHost.texts(a).contains("Burger Meal"));

        ((SearchView) a.findViewById(R.id.searchView)).setQuery("fries", false);
        AppHost.waitFor(() -> !AppHost.texts(a).contains("Burger Meal"), 3);
        assertTrue(AppHost.texts(a).contains("French Fries"));
        assertFalse(AppHost.texts(a).contains("Chicken Burger"));
    }

    @Test
    public void itemsCustomizationsAndComboFollowCountAndTotal() {
        AddItemsActi a = open(menuIntent(app, "Qsr", "Q1", "Burger Point"));
        // Add, plus, then minus on the same row leaves a single Chicken Burger line, which becomes
        // the cart's first item.
        press(a.findViewById(R.id.rvAddItems), "Chicken Burger", R.id.txtAdd);
        press(a.findViewById(R.id.rvAddItems), "Chicken Burger", R.id.imvItemAdd);
        press(a.findViewById(R.id.rvAddItems), "Chicken Burger", R.id.imvItemRemove);
        // Adding Veg Burger opens the bottom sheet, where its cheese option is ticked; the sheet
        // total then includes the 20.00 option.
        press(a.findViewById(R.id.rvAddItems), "Veg Burger", R.id.txtAdd);
        press(a.findViewById(R.id.rvBottomSheet), "Cheese Slice ₹20.00", R.id.cbCustomization);
        assertEquals(a.getString(R.string.item_total) + " " + a.getString(R.string.Rs) + "119.00",
                ((TextView) a.findViewById(R.id.txtBottomPrice)).getText().toString());
        a.findViewById(R.id.btnAddItem).performClick();
        ((RecyclerView) a.findViewById(R.id.rvAddItems)).scrollToPosition(2);
        AppHost.waitFor(() -> find(a.findViewById(R.id.rvAddItems), "Burger Meal") != null, 3);
        press(a.findViewById(R.id.rvAddItems), "Burger Meal", R.id.txtAdd);

        // Three lines result: the plain burger, the customized burger and the combo. The index
        // checks below rely on the cart keeping them in the order they were added.
        assertEquals("3 " + a.getString(R.string.items), ((TextView) a.findViewById(R.id.txtItems)).getText().toString());
        assertEquals(a.getString(R.string.Rs) + "467.0", ((TextView) a.findViewById(R.id.llBottomLayout).findViewById(R.id.txtPrice)).getText().toString());
        PlaceOrderResponseBean cart = cart(app);
        assertEquals(3, cart.getItems().size());
        assertEquals("Cheese Slice", cart.getItems().get(1).getOptions().get(0).getOptionName());
        assertTrue(cart.getItems().get(2).isCombo());
    }

    @Test
    public void customizableComboOpensItsSheetAndIsAddedWithItsOption() {
        // The table is held first because this is a dine-in menu opened with a party size.
        seat("RES1TAB1");
        Intent i = menuIntent(app, "Restaurant", "R1", "Spice Route");
        i.putExtra(Constants.FLD_NO_OF_PEOPLE, "2");
        AddItemsActi a = open(i);
        ((RecyclerView) a.findViewById(R.id.rvAddItems)).scrollToPosition(2);
        press(a.findViewById(R.id.rvAddItems), "Veg Thali", R.id.txtAdd);
        // A combo with options opens the sheet titled with its own name instead of being added
        // directly.
        assertEquals("Veg Thali", ((TextView) a.findViewById(R.id.txtTitleBS)).getText().toString());
        press(a.findViewById(R.id.rvBottomSheet), "Roti ₹0.00", R.id.rbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();

        PlaceOrderResponseBean cart = cart(app);
        assertEquals("Veg Thali", cart.getItems().get(0).getName());
        assertTrue(cart.getItems().get(0).isCombo());
        assertEquals("Roti", cart.getItems().get(0).getOptions().get(0).getOptionName());
    }

    /** The menu of the food court's outlet Pizza Hub, as FoodCourtListActi opens it. */
    static Intent pizzaHub(Application app) {
        Intent i = menuIntent(app, "FoodCourt", "F1", "City Mall Food Court");
        i.putExtra(Constants.FLD_QSR_ID, "FQ1");
        i.putExtra(Constants.FLD_QSR_NAME, "Pizza Hub");
        return i;
    }

    @Test
    public void foodCourtCustomizedLineJoinsItsOutletGroup() {
        AddItemsActi a = open(pizzaHub(app));
        press(a.findViewById(R.id.rvAddItems), "Chicken Pepperoni", R.id.txtAdd);
        press(a.findViewById(R.id.rvAddItems), "Margherita", R.id.txtAdd);
        press(a.findViewById(R.id.rvBottomSheet), "Medium ₹100.00", R.id.rbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();

        PlaceOrderResponseBean cart = cart(app);
        // Both pizzas land in one outlet group, with the customized one second.
        assertEquals(1, cart.getFoodCourtQsrOrderList().size());
        assertEquals(2, cart.getFoodCourtQsrOrderList().get(0).getItems().size());
        assertEquals("Medium", cart.getFoodCourtQsrOrderList().get(0).getItems().get(1).getOptions().get(0).getOptionName());
    }

    @Test
    public void foodCourtDishAddedAgainRaisesTheLineWithItsOptions() {
        AddItemsActi a = open(pizzaHub(app));
        press(a.findViewById(R.id.rvAddItems), "Margherita", R.id.txtAdd);
        press(a.findViewById(R.id.rvBottomSheet), "Medium ₹100.00", R.id.rbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();
        // A second add of the same dish with a different option, Large.
        press(a.findViewById(R.id.rvAddItems), "Margherita", R.id.imvItemAdd);
        press(a.findViewById(R.id.rvBottomSheet), "Large ₹200.00", R.id.rbCustomization);
        a.findViewById(R.id.btnAddItem).performClick();
        // A third add without picking an option again: the assertions below expect Medium at
        // quantity 1 and Large raised to 2.
        press(a.findViewById(R.id.rvAddItems), "Margherita", R.id.imvItemAdd);
        a.findViewById(R.id.btnAddItem).performClick();

        // The order is placed through CartActiTest's helpers. The checks match substrings of the
        // resulting JSON, so they depend on quantity being followed directly by options.
        String orders = CartActiTest.placed(CartActiTest.order(a.getIntent()));
        assertTrue(orders.contains("\"quantity\":1,\"options\":[{\"optionName\":\"Medium\""));
        assertTrue(orders.contains("\"quantity\":2,\"options\":[{\"optionName\":\"Large\""));
    }

    @Test
    public void callWaiterReachesServer() {
        seat("RES1TAB1");
        Intent i = menuIntent(app, "Restaurant", "R1", "Spice Route");
        i.putExtra(Constants.FLD_TABLE_ID, "R1T1");
        i.putExtra(Constants.FLD_NO_OF_PEOPLE, "2");
        AddItemsActi a = open(i);
        a.findViewById(R.id.toolbarWaiter).performClick();
        // Confirms the waiter-call alert with its positive button.
        yes();
        // Polls the backend's list of waiter calls, posting again on each check, until the table
        // id appears or 10 s pass.
        assertTrue(AppHost.waitFor(() -> AppHost.post("/admin/waiterCalls", "{}").contains("R1T1"), 10));
        assertTrue(AppHost.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(a.getString(R.string.waiter_will_be_at_your_table_soon)), 5));
    }

    @Test
    public void guestWithRunningOrderIsTakenBackToMenuWithPartySize() {
        seat("RES1TAB1");
        // A live order with party size 3 is created on the server for the held table before the
        // splash runs.
        AppHost.post("/rest/v1/generateUpdateLiveOrder", "{\"apUserId\":\"" + USER + "\",\"restaurantId\":\"R1\","
                + "\"tableId\":\"R1T1\",\"noOfPeople\":\"3\",\"itemArr\":[{\"recordId\":\"R1I5\",\"quantity\":1}]}");
        assertEquals(AddItemsActi.class.getName(), splashRoute());
        // Reads next as set by splashRoute; the party size travels from the server order into this
        // extra and then into the cart.
        assertEquals("3", next.getStringExtra(Constants.FLD_NO_OF_PEOPLE));
        open(next);
        assertEquals(3, cart(app).getNoOfPeople());
    }

    @Test
    public void guestHoldingTableWithoutOrderIsTakenToRestaurantScreen() {
        seat("RES1TAB1");
        assertEquals(RestDetailActi.class.getName(), splashRoute());
    }

    /**
     * The intent the splash started, kept so a test can open it afterwards.
     */
    private Intent next;

    private String splashRoute() {
        // The permissions are granted before the splash is built, so none is left as an unanswered
        // request during the test.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
        Robolectric.buildActivity(SplashActi.class).setup();
        // If no activity starts within 10 s, next is null and getComponent throws, failing the
        // test.
        next = AppHost.nextStarted(10);
        return next.getComponent().getClassName();
    }
}
