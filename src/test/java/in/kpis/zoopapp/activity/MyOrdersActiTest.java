/*
 * Seeds orders through RatingActiTest's helpers, opens My orders either from the Dashboard drawer
 * or directly, and checks the rows, the order details screen and its rating area. openHistory
 * waits until the list is fully bound or the empty message shows. tap then sends a real touch to
 * the row holding a given text, and tapRow turns the intent that tap produces into an
 * OrderDetailsActi. The login flag and RatingActiTest.USER are written to SharedPref before each
 * test, so the orders placed through RatingActiTest belong to the user the screen loads.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My orders lists the user's orders; a tapped order shows its lines, totals and its rating or
 * "Rate now", which opens the rating screen for the order's venue type.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActiTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, RatingActiTest.USER);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private MyOrdersActi openHistory(Intent intent) {
        MyOrdersActi acti = Robolectric.buildActivity(MyOrdersActi.class, intent).setup().get();
        RecyclerView rv = acti.findViewById(R.id.rvOrders);
        View none = acti.findViewById(R.id.txtNoItemsFound);
        // Done when either the empty message is visible, or the adapter is set and every item has
        // a child view. Tapping earlier could miss a row that is not bound yet.
        assertTrue(AppHost.waitFor(() -> none.getVisibility() == View.VISIBLE
                || (rv.getAdapter() != null && rv.getChildCount() == rv.getAdapter().getItemCount()), 10));
        return acti;
    }

    /** Taps the row showing the text, as a finger would, and gives the screen the app starts. */
    private static Intent tap(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (AppHost.texts(row).contains(text)) {
                // Touch point is the row's centre in RecyclerView coordinates, since getLeft and
                // getTop are relative to the parent.
                float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                // A DOWN and then an UP at the same point, 50 ms apart, make a tap. Both go to the
                // RecyclerView, which passes them to the child under the point, so the row's own
                // click handling runs.
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return AppHost.nextStarted(5);
            }
        }
        // Reached when none of the RecyclerView's current children shows the text.
        throw new AssertionError("no row for " + text);
    }

    private OrderDetailsActi tapRow(MyOrdersActi acti, String venue) {
        Intent details = tap(acti.findViewById(R.id.rvOrders), venue);
        assertEquals(OrderDetailsActi.class.getName(), details.getComponent().getClassName());
        return Robolectric.buildActivity(OrderDetailsActi.class, details).setup().get();
    }

    @Test
    public void historyListsOrdersAndDetailsOfferRateNow() {
        RatingActiTest.paidQsrOrder();
        RatingActiTest.paidRestaurantOrder();
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        // The drawer list is tapped with the same helper, matched by the My orders label from
        // resources.
        Intent history = tap(dashboard.findViewById(R.id.rvDrawerList), app.getString(R.string.my_orders));
        assertEquals(MyOrdersActi.class.getName(), history.getComponent().getClassName());
        MyOrdersActi acti = openHistory(history);
        List<String> rows = AppHost.texts(acti);
        assertTrue(rows.contains("Burger Point"));
        assertTrue(rows.contains("Spice Route"));
        // Qsr: 2 x (99 + 20) + 199 (meal) = 437 with 5% tax
        assertTrue(rows.contains(app.getString(R.string.total_amount) + " 458.85"));
        // Each row shows the order date as dd/MM/yyyy. Both orders were placed during this test,
        // so today's date must appear.
        assertTrue(rows.contains(Utils.getDate(System.currentTimeMillis(), "dd/MM/yyyy")));

        OrderDetailsActi details = tapRow(acti, "Burger Point");
        List<String> shown = AppHost.texts(details);
        assertTrue(shown.contains("Veg Burger"));
        assertTrue(shown.contains("Cheese Slice"));
        assertTrue(shown.contains("Burger Meal"));
        // A dish that is not part of this order must not be listed among its lines.
        assertFalse(shown.contains("Chicken Burger"));
        assertTrue(shown.contains(app.getString(R.string.Rs) + "458.85"));
        details.findViewById(R.id.btnRateNow).performClick();
        Intent rate = AppHost.nextStarted(5);
        assertEquals(RatingActi.class.getName(), rate.getComponent().getClassName());
        // The rating screen is told the order's venue type, Qsr here, and that it was opened from
        // history.
        assertEquals("Qsr", rate.getStringExtra(Constants.FLD_TYPE));
        assertTrue(rate.getBooleanExtra(Constants.FLD_FROM_HISTORY, false));
    }

    @Test
    public void ratedOrderShowsItsStarsInsteadOfRateNow() {
        String id = RatingActiTest.paidRestaurantOrder();
        // The rating of 4 is posted to the server before history opens, so the details load it
        // together with the order.
        RatingActiTest.call("/rest/v1/rating", "{\"apUserId\":\"" + RatingActiTest.USER + "\",\"zoopOrderId\":\"" + id + "\",\"rating\":4}");
        OrderDetailsActi details = tapRow(openHistory(null), "Spice Route");
        assertEquals(View.GONE, details.findViewById(R.id.btnRateNow).getVisibility());
        // A delta of 0 means the bar must show exactly 4.
        assertEquals(4, ((MaterialRatingBar) details.findViewById(R.id.rbRating)).getRating(), 0);
    }

    @Test
    public void emptyHistoryShowsNoItems() {
        // Null intent, and no orders were placed in this test, so openHistory stops on the empty
        // message.
        MyOrdersActi acti = openHistory(null);
        assertEquals(View.VISIBLE, acti.findViewById(R.id.txtNoItemsFound).getVisibility());
    }
}
