/*
 * Drives the rating screen against orders that the test first sets up on the server. Helpers place
 * an order the way the cart does, then move its lines through rejected, approved, paid and
 * delivered states with admin paths. The screen is opened with venue id, order id and type extras,
 * and the helper waits until every adapter row is laid out. Tests set ratings on the screen's
 * widgets, submit, check the toast and the next screen, and then read the stored order back from
 * the admin listing to compare ratings.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rating screen after a paid order lists the approved and delivered lines, and submitting
 * stores the order's and the lines' ratings through the venue type's endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingActiTest {

    /**
     * The same id goes into preferences and into every order body, so the orders the server
     * records belong to the signed-in user.
     */
    static final String USER = "user-asha-0001";

    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, USER);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Posts the body and parses the reply as a JSON object; Gson throws rather than returning null
     * when the reply is not an object.
     */
    static JsonObject call(String path, String body) {
        return new JsonParser().parse(AppHost.post(path, body)).getAsJsonObject();
    }

    /** Places an order at a venue as the app's cart does and gives the server's order. */
    static JsonObject order(String form, String venue, String lines) {
        // The form prefix picks the venue's endpoint: empty for a restaurant, or "qsr/",
        // "foodCourt/" or "theatre/" before generateUpdateLiveOrder. venue and lines are spliced
        // in as raw key-value fragments, so they must be valid JSON members without their own
        // braces.
        return call("/rest/v1/" + form + "generateUpdateLiveOrder", "{\"apUserId\":\"" + USER + "\"," + venue + "," + lines + "}")
                .getAsJsonObject("responsePacket");
    }

    /** A paid Qsr order: Veg Burger x2 with cheese, Chicken Burger (rejected), Burger Meal (delivered). */
    static String paidQsrOrder() {
        JsonObject o = order("qsr/", "\"qsrId\":\"Q1\"", "\"itemArr\":[{\"recordId\":\"Q1I1\",\"quantity\":2,"
                + "\"options\":[{\"optionName\":\"Cheese Slice\"}]},{\"recordId\":\"Q1I2\",\"quantity\":1}],"
                + "\"comboArr\":[{\"recordId\":\"Q1M1\",\"quantity\":1}]");
        String id = o.get("zoopOrderId").getAsString();
        // The refId values come back in placement order: items index 1 is the second itemArr
        // entry, Q1I2, and combos index 0 is the single combo. Reordering itemArr would change
        // which line gets rejected.
        long chicken = o.getAsJsonArray("items").get(1).getAsJsonObject().get("refId").getAsLong();
        long meal = o.getAsJsonArray("combos").get(0).getAsJsonObject().get("refId").getAsLong();
        // The rejected line is expected to be hidden on the screen, while the delivered combo and
        // the still-pending first item are both expected to be listed.
        call("/admin/rejectLine", "{\"zoopOrderId\":\"" + id + "\",\"refId\":" + chicken + "}");
        call("/admin/markPaid", "{\"zoopOrderId\":\"" + id + "\"}");
        call("/admin/setLineStatus", "{\"zoopOrderId\":\"" + id + "\",\"refId\":" + meal + ",\"requestStatus\":\"Delivered\"}");
        return id;
    }

    /** A paid Restaurant order at table 1 of R1: Dal Makhani, approved by the staff. */
    static String paidRestaurantOrder() {
        // Scanning the table code first puts this user at the table before the order names R1T1.
        call("/rest/v1/scanQrCode", "{\"apUserId\":\"" + USER + "\",\"qrCode\":\"RES1TAB1\"}");
        String id = order("", "\"restaurantId\":\"R1\",\"tableId\":\"R1T1\"", "\"itemArr\":[{\"recordId\":\"R1I5\",\"quantity\":1}]")
                .get("zoopOrderId").getAsString();
        // approveLine is given only the order id, unlike rejectLine and setLineStatus, which also
        // name a refId.
        call("/admin/approveLine", "{\"zoopOrderId\":\"" + id + "\"}");
        call("/admin/markPaid", "{\"zoopOrderId\":\"" + id + "\"}");
        return id;
    }

    static JsonObject stored(String zoopOrderId) {
        // Searches the admin listing of every order one by one; an unknown id ends in an
        // AssertionError that names the id instead of returning null.
        for (JsonElement e : call("/admin/orders", "{}").getAsJsonArray("responsePacket")) {
            if (zoopOrderId.equals(e.getAsJsonObject().get("zoopOrderId").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + zoopOrderId);
    }

    static RatingActi open(String restaurantId, String zoopOrderId, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingActi.class)
                .putExtra(Constants.FLD_RESTAURANT_ID, restaurantId)
                .putExtra(Constants.FLD_ZOOP_ORDER_ID, zoopOrderId)
                .putExtra(Constants.FLD_TYPE, type);
        RatingActi acti = Robolectric.buildActivity(RatingActi.class, intent).setup().get();
        RecyclerView rv = acti.findViewById(R.id.rvRating);
        // Rows load asynchronously, and the tests read them by child index, so the wait lasts
        // until the adapter exists and each of its items has a child view; until then
        // getChildAt(0) could be null.
        assertTrue(AppHost.waitFor(() -> rv.getAdapter() != null && rv.getChildCount() == rv.getAdapter().getItemCount(), 10));
        return acti;
    }

    /** The toast the rating submit shows. */
    static String submit(RatingActi acti) {
        // Returns the next toast text, or whatever AppHost.toast gives within its wait limit.
        acti.findViewById(R.id.btnSubmitRating).performClick();
        return AppHost.toast(10);
    }

    @Test
    public void paidOrderIsRatedPerLineAndSubmitGoesToDashboard() {
        String id = paidQsrOrder();
        RatingActi acti = open("Q1", id, "Qsr");
        List<String> shown = AppHost.texts(acti);
        assertTrue(shown.contains("Veg Burger"));
        assertTrue(shown.contains("Burger Meal"));
        assertFalse(shown.contains("Chicken Burger"));

        // Child 0 is the first listed line, the two-quantity burger with cheese; the combo row is
        // left without a rating.
        RecyclerView rv = acti.findViewById(R.id.rvRating);
        ((MaterialRatingBar) rv.getChildAt(0).findViewById(R.id.rbRatingList)).setRating(4);
        ((CheckBox) rv.getChildAt(0).findViewById(R.id.cbRagingList)).setChecked(true);
        ((MaterialRatingBar) acti.findViewById(R.id.rbTotalRating)).setRating(5);
        ((CheckBox) acti.findViewById(R.id.cbRecommend)).setChecked(true);
        ((EditText) acti.findViewById(R.id.eTextReview)).setText("Tasty");

        assertEquals("Thank you for rating your order", submit(acti));
        // Dashboard is the next activity started after a successful submit.
        assertEquals(Dashboard.class.getName(), AppHost.nextStarted(5).getComponent().getClassName());

        JsonObject o = stored(id);
        // The order-level rating and review come from rbTotalRating and eTextReview. A delta of 0
        // works because values such as 5 and 4 are exact in float.
        assertEquals(5, o.getAsJsonObject("rating").get("rating").getAsFloat(), 0);
        assertEquals("Tasty", o.getAsJsonObject("rating").get("review").getAsString());
        JsonObject burger = o.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(4, burger.get("rating").getAsFloat(), 0);
        assertTrue(burger.get("recommend").getAsBoolean());
        // the unrated combo is not sent
        assertEquals(0, o.getAsJsonArray("combos").get(0).getAsJsonObject().get("rating").getAsFloat(), 0);
    }

    @Test
    public void eachVenueTypeLoadsAndRatesThroughItsOwnEndpoint() {
        // Each venue opens the screen with its own type extra, and one known item name per list
        // shows that that venue's lines were loaded.
        String restaurant = paidRestaurantOrder();
        RatingActi dining = open("R1", restaurant, "Restaurant");
        assertTrue(AppHost.texts(dining).contains("Dal Makhani"));

        // A food court line carries the qsrId of its outlet inside the court as well as its own
        // recordId.
        JsonObject fc = order("foodCourt/", "\"foodCourtId\":\"F1\"", "\"itemArr\":[{\"recordId\":\"FQ1I1\",\"qsrId\":\"FQ1\",\"quantity\":1}]");
        call("/admin/markPaid", "{\"zoopOrderId\":\"" + fc.get("zoopOrderId").getAsString() + "\"}");
        RatingActi foodCourt = open("F1", fc.get("zoopOrderId").getAsString(), "FoodCourt");
        assertTrue(AppHost.texts(foodCourt).contains("Margherita"));

        // The theatre order adds a seatNumber next to the theatreId.
        JsonObject th = order("theatre/", "\"theatreId\":\"TH1\",\"seatNumber\":\"A1\"", "\"itemArr\":[{\"recordId\":\"TH1I1\",\"quantity\":1}]");
        call("/admin/markPaid", "{\"zoopOrderId\":\"" + th.get("zoopOrderId").getAsString() + "\"}");
        RatingActi theatre = open("TH1", th.get("zoopOrderId").getAsString(), "Theatre");
        assertTrue(AppHost.texts(theatre).contains("Popcorn"));

        // All three screens stay open together and are submitted in turn, each with only the
        // overall rating set, to 3, and no line ratings.
        for (RatingActi acti : new RatingActi[]{dining, foodCourt, theatre}) {
            ((MaterialRatingBar) acti.findViewById(R.id.rbTotalRating)).setRating(3);
            assertEquals("Thank you for rating your order", submit(acti));
        }
        // Each stored order shows rating 3 only if its own submit reached the server for that
        // exact order id.
        assertEquals(3, stored(restaurant).getAsJsonObject("rating").get("rating").getAsFloat(), 0);
        assertEquals(3, stored(fc.get("zoopOrderId").getAsString()).getAsJsonObject("rating").get("rating").getAsFloat(), 0);
        assertEquals(3, stored(th.get("zoopOrderId").getAsString()).getAsJsonObject("rating").get("rating").getAsFloat(), 0);
    }
}
