/*
 * Places an order at a Qsr or a food court through the server, bills it and chooses cash, then
 * runs SplashActi and expects it to open OrderTrackingActi. Staff actions are played by /admin
 * posts: next posts one change, idles the main looper so the screen's delayed work runs, then
 * waits for the new state text. shows waits for the first text of a screen to appear; later checks
 * in the same test read texts at once.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.SharedPref;

import static in.kpis.zoopapp.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A Qsr, food court or theatre order that is not running opens the tracking screen at start,
 * with each line's state.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTrackingActiTest {

    /**
     * The same id goes into every order body and into SharedPref, so the splash finds this user's
     * order.
     */
    private static final String USER = "user-asha-0001";
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        // Granted on the shadow application before any activity starts, so the splash and tracking
        // screens find these permissions already held.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, USER);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Places and bills the order at the venue and chooses to pay cash; gives the order id. */
    private static String orderPaidByCash(String prefix, String venueKey, String venueId, String line) {
        // prefix picks the venue's route group, qsr/ or foodCourt/, and venueKey the JSON field
        // that names the venue. generateBill is posted before payOrderByCash, and both take the
        // same body.
        String order = PayBillActiTest.packet("/rest/v1/" + prefix + "generateUpdateLiveOrder", "{\"apUserId\":\"" + USER
                + "\",\"" + venueKey + "\":\"" + venueId + "\",\"itemArr\":[" + line + "]}").getAsJsonObject().get("zoopOrderId").getAsString();
        String body = "{\"apUserId\":\"" + USER + "\",\"zoopOrderId\":\"" + order + "\"}";
        AppHost.post("/rest/v1/" + prefix + "generateBill", body);
        AppHost.post("/rest/v1/" + prefix + "payOrderByCash", body);
        return order;
    }

    private OrderTrackingActi trackingAtStart() {
        Robolectric.buildActivity(SplashActi.class).setup();
        // Fails if the splash started any screen other than tracking first.
        Intent next = AppHost.nextStarted(10);
        assertEquals(OrderTrackingActi.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(OrderTrackingActi.class, next).setup().get();
    }

    private static boolean shows(OrderTrackingActi tracking, String text) {
        return AppHost.waitFor(() -> texts(tracking).contains(text), 10);
    }

    /** The staff move every line on, and the screen's next poll shows it. */
    private static boolean next(OrderTrackingActi tracking, String path, String json, String text) {
        AppHost.post(path, json);
        // Ten seconds of main-looper time lets work the screen has scheduled run after the change
        // is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The clock moves on a frame at a time, so the new rows are laid out.
        return AppHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return texts(tracking).contains(text);
        }, 10);
    }

    @Test
    public void qsrOrderAtStartShowsEachLineStateUntilDelivered() {
        String order = orderPaidByCash("qsr/", "qsrId", "Q1", "{\"recordId\":\"Q1I2\",\"quantity\":1,\"refId\":1}");
        OrderTrackingActi tracking = trackingAtStart();
        // Before /admin/markPaid the cash order shows Payment Pending. Each admin step then moves
        // line refId 1 one state on, through preparing, DishReady and Delivered, and the matching
        // text must appear.
        assertTrue(shows(tracking, "Payment Pending"));
        assertTrue(texts(tracking).contains("Chicken Burger"));
        assertTrue(texts(tracking).contains("₹156.45"));
        String id = "{\"zoopOrderId\":\"" + order + "\"";
        assertTrue(next(tracking, "/admin/markPaid", id + "}", "Your dish is being prepared"));
        assertTrue(next(tracking, "/admin/setLineStatus", id + ",\"refId\":1,\"requestStatus\":\"DishReady\"}", "Dish Ready at counter"));
        assertTrue(next(tracking, "/admin/setLineStatus", id + ",\"refId\":1,\"requestStatus\":\"Delivered\"}", "Delivered"));
        // Rate now is visible once the only line is Delivered.
        assertEquals(View.VISIBLE, tracking.findViewById(R.id.btnRateNow).getVisibility());
    }

    @Test
    public void foodCourtOrderShowsEachOutletsLines() {
        // Two lines from two outlets inside food court F1, each line carrying its own qsrId; the
        // screen must list each outlet's name with its line.
        orderPaidByCash("foodCourt/", "foodCourtId", "F1", "{\"recordId\":\"FQ1I1\",\"quantity\":1,\"refId\":1,\"qsrId\":\"FQ1\"},"
                + "{\"recordId\":\"FQ3I1\",\"quantity\":1,\"refId\":2,\"qsrId\":\"FQ3\"}");
        OrderTrackingActi tracking = trackingAtStart();
        assertTrue(shows(tracking, "Juice Bar"));
        assertTrue(texts(tracking).contains("Pizza Hub"));
        assertTrue(texts(tracking).contains("Orange Juice"));
        // 199 + 90 and 5% tax, the whole order's total once.
        assertTrue(texts(tracking).contains("₹303.45"));
    }
}
