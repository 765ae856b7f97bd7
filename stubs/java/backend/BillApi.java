// Stands in for the app's backend (the real server can't be had): bills, coupons, payments, ratings and history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Req.ok;

final class BillApi {
    private static final String MERCHANT_KEY = "stand-in-merchant-key";
    private static final String[] PREFIXES = {"", "qsr/", "foodCourt/", "theatre/"};

    private BillApi() {
    }

    /** An order the guest may still pay: running (or already waiting for cash). */
    private static Store.Order payable(Req q) {
        Store.Order o = q.order();
        if ("Suspended".equals(o.status))
            throw new Req.Fail("This order has been suspended");
        if (q.st.paid(o))
            throw new Req.Fail("This order has already been paid");
        return o;
    }

    /** The tip the guest chose on the bill screen, when the body carries one. */
    private static void tip(Req q, Store.Order o) {
        if (q.has("waiterTipAmount")) {
            if (q.d("waiterTipAmount") < 0)
                throw new Req.Fail("Invalid tip amount");
            o.tip = Store.r2(q.d("waiterTipAmount"));
            o.tipFixed = true;
        }
    }

    private static void closeBill(Req q, Store.Order o) {
        tip(q, o);
        q.st.bill(o);
        if (o.totalItems == 0)
            throw new Req.Fail("Restaurant".equals(o.type) ? "No item has been approved yet" : "There is nothing to bill");
        o.billGenerated = true;
    }

    private static Store.Coupon coupon(Req q, Store.Order o) {
        Store.Coupon c = q.st.coupons.get(q.need("couponCode", "Please enter a coupon code").toUpperCase());
        if (c == null)
            throw new Req.Fail("Invalid coupon code");
        if (q.st.expired(c))
            throw new Req.Fail("This coupon has expired");
        if (!q.st.couponFits(c, o.recordId, o.type))
            throw new Req.Fail("This coupon is not valid at " + q.st.venues.get(o.recordId).nameOfOutlet);
        return c;
    }

    private static String checksum(JsonObject params) {
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : params.entrySet())
            sorted.put(e.getKey(), e.getValue());
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : sorted.entrySet())
            text.append(e.getKey()).append('=').append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "").append('|');
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((text + MERCHANT_KEY).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash)
                hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each venue type has its own rating form; another type's form does not find the order. */
    private static Req.Reply rate(Req q, String form) {
        Store.Order o = q.order();
        if (!form.equals("Restaurant".equals(o.type) ? "" : Character.toLowerCase(o.type.charAt(0)) + o.type.substring(1) + "/"))
            throw new Req.Fail("Order not found");
        if (!q.st.paid(o))
            throw new Req.Fail("You can rate an order once it is paid");
        float stars = (float) q.d("rating");
        if (stars < 0 || stars > 5)
            throw new Req.Fail("Rating must be between 0 and 5");
        JsonObject rating = new JsonObject();
        rating.addProperty("apUserId", q.s("apUserId"));
        rating.addProperty("rating", stars);
        rating.addProperty("recommend", q.bool("recommend", "isRecommend"));
        rating.addProperty("review", q.s("review"));
        rating.addProperty("createdAt", System.currentTimeMillis());
        o.rating = rating;
        for (String key : new String[]{"itemArr", "comboArr"})
            for (JsonElement e : q.arr(key)) {
                Req it = q.sub(e);
                for (Store.Line l : q.st.lines(o))
                    if (l.recordId.equals(it.s("recordId", "itemId", "comboId"))) {
                        l.rating = (float) it.d("rating");
                        l.recommend = it.bool("recommend", "isRecommend");
                    }
            }
        return ok("Thank you for rating your order", null);
    }

    static void register(Map<String, Req.Handler> r) {
        for (String p : PREFIXES) {
            r.put(p + "generateBill", q -> {
                Store.Order o = payable(q);
                if (!"Running".equals(o.status))
                    throw new Req.Fail("The bill of this order has already been generated");
                closeBill(q, o);
                return ok("Bill generated", null);
            });

            r.put(p + "payOrderByCash", q -> {
                Store.Order o = payable(q);
                closeBill(q, o);
                o.status = "CashPending";
                o.paymentMode = "Cash";
                return ok("Please pay Rs " + String.format("%.2f", o.grandTotal) + " at the counter", null);
            });

            r.put(p + "payOrderByPaytm", q -> {
                Store.Order o = payable(q);
                JsonObject tx = q.obj("txnResponse");
                Req t = q.sub(tx);
                if (!"TXN_SUCCESS".equals(t.s("STATUS")))
                    throw new Req.Fail("The payment was not successful");
                closeBill(q, o);
                q.st.markPaid(o, "Paytm", t.s("TXNID"));
                JsonObject txn = t.s("ORDERID") == null ? null : q.st.txns.get(t.s("ORDERID"));
                if (txn != null)
                    txn.addProperty("txnStatus", "Success");
                return ok("Payment successful", null);
            });

            r.put(p + "rating", q -> rate(q, p));
        }

        r.put("applyCouponCode", q -> {
            Store.Order o = payable(q);
            Store.Coupon c = coupon(q, o);
            q.st.bill(o);
            if (o.itemPrice < c.minAmount)
                throw new Req.Fail("Order for at least Rs " + String.format("%.0f", c.minAmount) + " to use this coupon");
            o.couponCode = c.code.toUpperCase();
            q.st.bill(o);
            return ok("Coupon applied, you save Rs " + String.format("%.2f", o.totalDiscount), null);
        });

        r.put("removeCouponCode", q -> {
            Store.Order o = payable(q);
            if (o.couponCode == null)
                throw new Req.Fail("No coupon is applied to this order");
            o.couponCode = null;
            q.st.bill(o);
            return ok("Coupon removed", null);
        });

        r.put("couponListForUser", q -> {
            String vendorId = q.s("vendorId");
            String vendorType = q.s("vendorType");
            if (vendorType == null && vendorId != null && q.st.venues.containsKey(vendorId))
                vendorType = q.st.venues.get(vendorId).type;
            JsonArray out = new JsonArray();
            for (Store.Coupon c : q.st.coupons.values())
                if (!q.st.expired(c) && q.st.couponFits(c, vendorId, vendorType))
                    out.add(Store.GSON.toJsonTree(c));
            return ok(out.size() == 0 ? "No coupons available" : "", out);
        });

        // Registers a pending gateway transaction; the order id is echoed under txnId (the app pays with it).
        r.put("paytm/pgRedirect", q -> {
            double amount = q.d("txnAmount");
            if (amount <= 0)
                throw new Req.Fail("Invalid amount");
            Store.Venue v = q.s("vendorId") == null ? null : q.st.venues.get(q.s("vendorId"));
            if (v != null && "Waiting".equals(v.type) && amount != v.paymentTypeAmount)
                throw new Req.Fail("The waiting fee of " + v.nameOfOutlet + " is Rs " + v.paymentTypeAmount);
            JsonObject t = q.b.deepCopy();
            String orderId = q.s("orderId") != null ? q.s("orderId") : "ZT" + System.currentTimeMillis();
            t.addProperty("orderId", orderId);
            t.addProperty("txnId", orderId);
            t.addProperty("mercunqref", orderId);
            if (q.s("custId") == null)
                t.addProperty("custId", q.s("apUserId") != null ? q.s("apUserId") : "guest");
            t.remove("checksumhash");
            t.addProperty("checksumhash", checksum(t));
            t.addProperty("txnStatus", "Pending");
            q.st.txns.put(orderId, t);
            return ok("", t);
        });

        r.put("paytm/cancelTransaction", q -> {
            JsonObject t = q.st.txns.get(q.s("txnId", "orderId"));
            if (t == null)
                throw new Req.Fail("Transaction not found");
            if ("Success".equals(t.get("txnStatus").getAsString()))
                throw new Req.Fail("This transaction is already complete");
            t.addProperty("txnStatus", "Cancelled");
            return ok("Transaction cancelled", null);
        });

        // The user's paid orders, newest first, each with its venue as vendorDetail.
        r.put("orderHistory", q -> {
            Store st = q.st;
            String uid = q.user().apUserId;
            List<Store.Order> done = new ArrayList<>();
            for (Store.Order o : st.orders.values())
                if (st.member(o, uid) && st.paid(o))
                    done.add(o);
            done.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
            JsonArray out = new JsonArray();
            for (Store.Order o : done) {
                JsonObject j = st.orderView(o);
                for (String key : new String[]{"items", "combos"}) {
                    JsonArray kept = new JsonArray();
                    for (Store.Line l : "items".equals(key) ? o.items : o.combos)
                        if (st.billable(o, l))
                            kept.add(Store.GSON.toJsonTree(l));
                    j.add(key, kept);
                }
                Store.Venue v = st.venues.get(o.recordId);
                JsonObject vendor = st.venueView(v, null, null, null);
                vendor.addProperty("typeOfOutlet", v.type);
                j.add("vendorDetail", vendor);
                out.add(j);
            }
            return ok(out.size() == 0 ? "No orders yet" : "", out);
        });
    }
}
