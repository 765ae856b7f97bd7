/*
 * Runs PayBillActi against the AppHost server. It reaches the bill from CartActi, from an order
 * placed straight through the REST routes, or from a restaurant order with a rejected line. packet
 * and status talk to the server directly, to place orders and to read an order's status back.
 * Paytm is steered by writing PaytmPGService's static sService field, which tearDown sets back to
 * null. The coupon flow starts CouponActi and hands its result back to the bill by hand. Amounts
 * are checked as the exact strings the screen shows, so any change in formatting or rounding
 * changes these expectations.
 */
package in.kpis.zoopapp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static in.kpis.zoopapp.AppHost.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bill from the cart, the waiter tip, coupons, and payment by cash or Paytm.
 */
@RunWith(RobolectricTestRunner.class)
public class PayBillActiTest {

    private static final String USER = "user-asha-0001";
    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, USER);
    }

    @After
    public void tearDown() throws Exception {
        // Writes null into the static sService field before the host stops, so a stub installed by
        // one test is not seen by the next.
        paytm(null);
        AppHost.stop();
    }

    static JsonElement packet(String path, String json) {
        // Parses the post's JSON reply and returns its responsePacket member; callers then read it
        // as an object or as an array.
        return new JsonParser().parse(AppHost.post(path, json)).getAsJsonObject().get("responsePacket");
    }

    static String status(String zoopOrderId) {
        // Scans every order listed by /admin/orders for a matching zoopOrderId and returns its
        // status, or null when none matches.
        for (JsonElement o : packet("/admin/orders", "{}").getAsJsonArray())
            if (o.getAsJsonObject().get("zoopOrderId").getAsString().equals(zoopOrderId))
                return o.getAsJsonObject().get("status").getAsString();
        return null;
    }

    private static void paytm(PaytmPGService service) throws Exception {
        // sService is static, so set is called with a null target; a renamed field would throw
        // NoSuchFieldException.
        Field f = PaytmPGService.class.getDeclaredField("sService");
        f.setAccessible(true);
        f.set(null, service);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static boolean shows(Activity activity, String text) {
        return AppHost.waitFor(() -> texts(activity).contains(text), 10);
    }

    /** Two veg burgers with cheese at Burger Point, placed and billed by the cart: 238 + 5% tax. */
    private PayBillActi billFromCart() {
        // The cart holds 2 Veg Burger at 99 each with the 20 cheese option added: 2 x (99 + 20) =
        // 238, matching totalAmount. The extras FromWhich Scanned and type Qsr make Proceed go on
        // to billing.
        SharedPref.setCartItemsJSON(app, "{\"type\":\"Qsr\",\"recordId\":\"Q1\",\"nameOfOutlet\":\"Burger Point\","
                + "\"totalItems\":2,\"totalAmount\":238,\"items\":[{\"refId\":1,\"recordId\":\"Q1I1\",\"name\":\"Veg Burger\","
                + "\"price\":99,\"quantity\":2,\"requestStatus\":\"Order\","
                + "\"options\":[{\"optionName\":\"Cheese Slice\",\"optionPrice\":20,\"added\":true}]}]}");
        Intent intent = new Intent(app, CartActi.class).putExtra("FromWhich", "Scanned").putExtra("type", "Qsr");
        CartActi cart = Robolectric.buildActivity(CartActi.class, intent).setup().get();
        // Proceed places and bills the order. The next started screen must be PayBillActi, and its
        // intent carries the new order id that orderId reads back.
        cart.findViewById(R.id.btnProceed).performClick();
        Intent next = AppHost.nextStarted(10);
        assertEquals(PayBillActi.class.getName(), next.getComponent().getClassName());
        PayBillActi bill = Robolectric.buildActivity(PayBillActi.class, next).setup().get();
        // 238 + 11.90 (5% tax) = 249.90; once this grand total shows, the bill has loaded.
        assertTrue(shows(bill, "₹249.90"));
        return bill;
    }

    private String orderId(PayBillActi bill) {
        // The order id as passed in the bill's intent, the key that status looks up.
        return bill.getIntent().getStringExtra(Constants.FLD_ZOOP_ORDER_ID);
    }

    @Test
    public void billFromCartShowsLinesAndTotalsAndCashMakesOrderCashPending() {
        PayBillActi bill = billFromCart();
        assertTrue(texts(bill).contains("Veg Burger"));
        assertTrue(texts(bill).contains("Cheese Slice"));
        assertTrue(texts(bill).contains("₹238.00"));
        assertTrue(texts(bill).contains("₹11.90"));
        // btnPayBill opens the payment choices, so it must be clicked before txtPayAtRestaurant.
        click(bill, R.id.btnPayBill);
        click(bill, R.id.txtPayAtRestaurant);
        assertEquals("Please pay Rs 249.90 at the counter", AppHost.toast(10));
        // Paying at the counter leaves the order CashPending at the server, and the app goes on to
        // tracking.
        assertEquals("CashPending", status(orderId(bill)));
        assertEquals(OrderTrackingActi.class.getName(), AppHost.nextStarted(5).getComponent().getClassName());
    }

    @Test
    public void onlinePaymentUnpaidLeavesOrderUnpaid() {
        PayBillActi bill = billFromCart();
        click(bill, R.id.btnPayBill);
        // No stub is installed in this test, so the Paytm step does not succeed: a failure toast
        // shows and the order stays Running.
        click(bill, R.id.txtPayWithZoop);
        assertEquals("Payment Failed", AppHost.toast(10));
        assertEquals("Running", status(orderId(bill)));
    }

    @Test
    public void onlinePaymentPaidMarksOrderPaid() throws Exception {
        // The stub calls the callback inside startPaymentTransaction with STATUS TXN_SUCCESS and a
        // TXNID, so the response is handled during the click itself.
        paytm(new PaytmPGService() {
            @Override
            public void startPaymentTransaction(android.content.Context context, boolean hideHeader, boolean send, PaytmPaymentTransactionCallback callback) {
                Bundle response = new Bundle();
                response.putString("STATUS", "TXN_SUCCESS");
                response.putString("TXNID", "TXN1");
                callback.onTransactionResponse(response);
            }
        });
        PayBillActi bill = billFromCart();
        click(bill, R.id.btnPayBill);
        click(bill, R.id.txtPayWithZoop);
        assertEquals(OrderTrackingActi.class.getName(), AppHost.nextStarted(10).getComponent().getClassName());
        // A successful response marks the order Paid, and the app moves on to tracking.
        assertEquals("Paid", status(orderId(bill)));
    }

    @Test
    public void foodCourtBillJoinsTheOutletsParts() {
        String body = "{\"apUserId\":\"" + USER + "\",\"foodCourtId\":\"F1\",\"itemArr\":[{\"recordId\":\"FQ1I1\",\"quantity\":1,"
                + "\"refId\":1,\"qsrId\":\"FQ1\"},{\"recordId\":\"FQ3I1\",\"quantity\":1,\"refId\":2,\"qsrId\":\"FQ3\"}]}";
        // The order is placed straight through the food court route for two of F1's outlets,
        // skipping the cart. The bill is then opened for it with type FoodCourt.
        String order = packet("/rest/v1/foodCourt/generateUpdateLiveOrder", body).getAsJsonObject().get("zoopOrderId").getAsString();
        Intent intent = new Intent(app, PayBillActi.class).putExtra(Constants.FLD_ZOOP_ORDER_ID, order)
                .putExtra(Constants.FLD_TYPE, "FoodCourt");
        PayBillActi bill = Robolectric.buildActivity(PayBillActi.class, intent).setup().get();
        // 199 + 90 and 5% tax.
        assertTrue(shows(bill, "₹303.45"));
        assertTrue(texts(bill).contains("Margherita"));
        assertTrue(texts(bill).contains("Orange Juice"));
    }

    /**
     * Spice Route's bill: 280 + 2 x 50 = 380 (a Dal Makhani the kitchen rejected is not billed),
     * tax 5% 19.00, service 5% 19.00, tip suggested 5% 19.00.
     */
    private PayBillActi restaurantBill() {
        // Scanning the table's code returns the venue, whose tableId goes into the order. The same
        // venue JSON is saved to SharedPref for the bill screen below.
        JsonObject venue = packet("/rest/v1/scanQrCode", "{\"apUserId\":\"" + USER + "\",\"qrCode\":\"RES1TAB1\"}").getAsJsonObject();
        String order = packet("/rest/v1/generateUpdateLiveOrder", "{\"apUserId\":\"" + USER + "\",\"restaurantId\":\"R1\",\"tableId\":\""
                + venue.get("tableId").getAsString() + "\",\"noOfPeople\":\"2\",\"itemArr\":[{\"recordId\":\"R1I2\",\"quantity\":1,\"refId\":1},"
                + "{\"recordId\":\"R1I7\",\"quantity\":2,\"refId\":2},{\"recordId\":\"R1I5\",\"quantity\":1,\"refId\":3}]}")
                .getAsJsonObject().get("zoopOrderId").getAsString();
        // Line refId 3 is rejected before the other lines are approved, and the bill is generated
        // only after both steps, so the rejected line is left out.
        AppHost.post("/admin/rejectLine", "{\"zoopOrderId\":\"" + order + "\",\"refId\":3}");
        AppHost.post("/admin/approveLine", "{\"zoopOrderId\":\"" + order + "\"}");
        AppHost.post("/rest/v1/generateBill", "{\"apUserId\":\"" + USER + "\",\"zoopOrderId\":\"" + order + "\"}");
        SharedPref.setCartItemsJSON(app, "{\"type\":\"Restaurant\",\"recordId\":\"R1\",\"zoopOrderId\":\"" + order + "\"}");
        SharedPref.setRestaurantJSON(app, venue.toString());
        Intent intent = new Intent(app, PayBillActi.class).putExtra(Constants.FLD_ZOOP_ORDER_ID, order)
                .putExtra(Constants.FLD_TYPE, "Restaurant");
        PayBillActi bill = Robolectric.buildActivity(PayBillActi.class, intent).setup().get();
        // 380 + 19 tax + 19 service + 19 suggested tip = 437.
        assertTrue(shows(bill, "₹437.00"));
        return bill;
    }

    @Test
    public void billListsOnlyTheLinesItCounts() {
        PayBillActi bill = restaurantBill();
        assertTrue(texts(bill).contains("Chicken Tikka"));
        assertFalse(texts(bill).contains("Dal Makhani"));
    }

    @Test
    public void tipAddedAndRoundedOffIsPaidWithTheBill() {
        PayBillActi bill = restaurantBill();
        click(bill, R.id.btnPayBill);
        // After Pay bill the tip box offers 19.00, the suggested 5% of 380.
        assertTrue(texts(bill).contains("19.00"));
        click(bill, R.id.txtAdd1);
        click(bill, R.id.txtRoundOff);
        // txtAdd1 and then txtRoundOff bring the tip to 42.00. btnAddTip applies it: 380 + 19 + 19
        // + 42 = 460.
        assertTrue(texts(bill).contains("42.00"));
        click(bill, R.id.btnAddTip);
        assertTrue(texts(bill).contains("₹460.00"));
        click(bill, R.id.txtPayAtRestaurant);
        assertEquals("Please pay Rs 460.00 at the counter", AppHost.toast(10));
    }

    @Test
    public void skippedTipLeavesTheBillWithoutTip() {
        PayBillActi bill = restaurantBill();
        click(bill, R.id.btnPayBill);
        click(bill, R.id.btnSkip);
        // Skipping removes the suggested tip, so 380 + 19 tax + 19 service = 418, and the tip row
        // is hidden.
        assertTrue(texts(bill).contains("₹418.00"));
        assertEquals(View.GONE, bill.findViewById(R.id.llWTip).getVisibility());
        click(bill, R.id.txtPayAtRestaurant);
        assertEquals("Please pay Rs 418.00 at the counter", AppHost.toast(10));
    }

    private CouponActi couponScreen(PayBillActi bill) {
        click(bill, R.id.llApplyCoupon);
        Intent next = AppHost.nextStarted(5);
        assertEquals(CouponActi.class.getName(), next.getComponent().getClassName());
        CouponActi coupons = Robolectric.buildActivity(CouponActi.class, next).setup().get();
        // Once WELCOME10 shows, the coupon list has loaded.
        assertTrue(shows(coupons, "WELCOME10"));
        return coupons;
    }

    @Test
    public void couponAppliedFromListDiscountsAndRemovingRestoresTotal() {
        PayBillActi bill = billFromCart();
        CouponActi coupons = couponScreen(bill);
        // The list belongs to this Qsr venue, so QSR20 is offered and SPICE50 is not.
        assertTrue(texts(coupons).contains("QSR20"));
        assertFalse(texts(coupons).contains("SPICE50"));
        android.support.v7.widget.RecyclerView list = coupons.findViewById(R.id.rvCoupons);
        // Clicks Apply in whichever laid-out child row shows QSR20; rows that are not laid out are
        // not searched.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains("QSR20"))
                list.getChildAt(i).findViewById(R.id.txtApply).performClick();
        assertEquals(app.getString(R.string.coupon_applied), AppHost.toast(10));
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // Robolectric does not pass one activity's result to another, so the coupon screen's
        // result intent is delivered to the bill by hand, together with the intent the bill
        // started for result.
        shadowOf(bill).receiveResult(shadowOf(bill).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                shadowOf(coupons).getResultIntent());
        // 20% of 238 is 47.60; tax is 5% of the rest, 9.52.
        assertTrue(shows(bill, "₹199.92"));
        assertTrue(texts(bill).contains("-₹47.60"));
        // Removing the coupon restores 249.90 and hides the discount row.
        click(bill, R.id.txtRemoveCoupon);
        assertEquals("Coupon removed", AppHost.toast(10));
        assertTrue(shows(bill, "₹249.90"));
        assertEquals(View.GONE, bill.findViewById(R.id.llDiscount).getVisibility());
    }

    private static String typeCode(CouponActi coupons, String code) {
        ((android.widget.EditText) coupons.findViewById(R.id.eTextCoupon)).setText(code);
        // Toast count before the click. Waiting until it grows makes sure the text returned
        // belongs to this click and not to an earlier toast.
        int shown = ShadowToast.shownToastCount();
        coupons.findViewById(R.id.btnApplyCoupon).performClick();
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > shown, 10);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void typedCouponsAreCheckedAgainstTheVenue() {
        CouponActi coupons = couponScreen(billFromCart());
        // An empty code is stopped by the app's own check with a resource string, and an unknown
        // code gets the server's message. In both cases the coupon screen stays open.
        assertEquals(app.getString(R.string.coupon_code_error), typeCode(coupons, ""));
        assertEquals("Invalid coupon code", typeCode(coupons, "NOPE"));
        assertFalse(coupons.isFinishing());
    }
}
