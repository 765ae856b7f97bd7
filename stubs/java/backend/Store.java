// Stands in for the app's backend (the real server can't be had): the in-memory state of the replacement server.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Users, venues (with tables, food-court outlets and menus), orders, waiting entries, coupons,
 * OTPs, payment transactions and the push messages the real server would have sent. Field names
 * of the model classes are the JSON keys the app reads.
 */
class Store {
    static final Gson GSON = new Gson();
    static final long OTP_LIFE_MS = 10 * 60 * 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Venue> venues = new LinkedHashMap<>();
    final Map<String, Table> tables = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Wait> waits = new ArrayList<>();
    final Map<String, Coupon> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> txns = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> otpTokens = new HashMap<>();
    final Map<String, Set<String>> accessRequests = new HashMap<>();
    final List<JsonObject> pushes = new ArrayList<>();
    final List<JsonObject> waiterCalls = new ArrayList<>();
    final Random random = new Random();
    JsonObject credentials;
    int version;
    boolean forceUpdate;
    int nextOrder = 1001;
    long nextSeq = 1;

    static class User {
        String apUserId, name, email, phoneNumber, password, gender, imageUrl, facebookId;
        String deviceType, deviceId, deviceToken, latitude, longitude;
        long dob;
        boolean phoneVerified;
    }

    static class Table {
        String tableId, tableNumber, qrCode;
        transient String venueId, holder;
    }

    static class Venue {
        String recordId, type, nameOfOutlet, typeOfOutlet, contact, imageUrl, state, city, address, star;
        int friends, paymentTypeAmount;
        double serviceCharge, taxPercent, costfortwo, latitude, longitude;
        String paymentType, wayOfPaymentMode, qrCode;
        boolean restaurantOpenStatus;
        boolean wTEnabled;
        String wTMessage, wTType, wTTitle;
        double wTValue, wTAddValue1, wTAddValue2;
        List<String> screens;
        List<Table> tables;
        List<Venue> qsrList;
        JsonArray menu;
        transient String parentId;
        transient Map<String, JsonObject> items;
        transient Set<String> comboIds;
    }

    static class Option {
        String optionName;
        double optionPrice;
        boolean added = true;
    }

    static class Line {
        long refId;
        String recordId, name, description, vegOrNonVeg, requestStatus = "Pending", qsrId, qsrName;
        double price;
        int quantity;
        List<Option> options = new ArrayList<>();
        boolean combo;
        float rating;
        boolean recommend;
    }

    static class Order {
        String zoopOrderId, status = "Running", type, recordId, apUserId, tableId, seatNo, screenNo;
        String orderComment, couponCode, paymentMode, txnId;
        int noOfPeople, totalItems;
        long createdAt;
        boolean billGenerated;
        List<Line> items = new ArrayList<>(), combos = new ArrayList<>();
        List<String> sharedWith = new ArrayList<>();
        double itemPrice, totalDiscount, totalTax, serviceCharge, serviceChargeAmount;
        double waiterTipAmount, restWaitingChaarges, totalAmount, grandTotal;
        JsonObject rating;
        transient boolean tipFixed;
        transient double tip;
    }

    static class Wait {
        String restaurantId, apUserId, noOfPeople, kind, status;
        long createdAt, seq;
        JsonObject txnResponse;
    }

    static class Coupon {
        String code, title, detail, endedAt, vendorId, vendorType, discountType;
        double value, maxDiscount, minAmount;
    }

    static class Otp {
        final String code;
        final long at;

        Otp(String code, long at) {
            this.code = code;
            this.at = at;
        }
    }

    static class Seed {
        int version;
        boolean forceUpdate;
        JsonObject credentials;
        List<User> users;
        List<Venue> venues;
        List<Coupon> coupons;
    }

    Store() {
        InputStream in = Store.class.getResourceAsStream("/backend/seed.json");
        if (in == null)
            throw new IllegalStateException("backend/seed.json is not on the class path");
        Seed seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        version = seed.version;
        forceUpdate = seed.forceUpdate;
        credentials = seed.credentials;
        for (User u : seed.users)
            users.put(u.apUserId, u);
        for (Coupon c : seed.coupons)
            coupons.put(c.code.toUpperCase(), c);
        for (Venue v : seed.venues) {
            index(v);
            if (v.qsrList != null)
                for (Venue outlet : v.qsrList) {
                    outlet.parentId = v.recordId;
                    index(outlet);
                }
        }
    }

    private void index(Venue v) {
        venues.put(v.recordId, v);
        if (v.tables != null)
            for (Table t : v.tables) {
                t.venueId = v.recordId;
                tables.put(t.tableId, t);
            }
        v.items = new HashMap<>();
        v.comboIds = new HashSet<>();
        if (v.menu == null)
            return;
        for (JsonElement c : v.menu) {
            JsonObject cat = c.getAsJsonObject();
            indexItems(v, arr(cat, "items"), false);
            indexItems(v, arr(cat, "combos"), true);
            for (JsonElement sub : arr(cat, "subCategory"))
                indexItems(v, arr(sub.getAsJsonObject(), "items"), false);
        }
    }

    private static void indexItems(Venue v, JsonArray list, boolean combos) {
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement group : arr(item, "customizationList"))
                arr(group.getAsJsonObject(), "options");
            String id = item.get("recordId").getAsString();
            v.items.put(id, item);
            if (combos)
                v.comboIds.add(id);
        }
    }

    /** The array under key, added empty when missing (the app needs these lists non-null). */
    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray())
            o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    // ----- users and OTPs

    User userByLogin(String key) {
        for (User u : users.values())
            if (key.equalsIgnoreCase(u.email) || key.equals(u.phoneNumber))
                return u;
        return null;
    }

    User userByPhone(String phone) {
        for (User u : users.values())
            if (phone.equals(u.phoneNumber))
                return u;
        return null;
    }

    /** A new OTP for the phone; the console stands in for the SMS service. */
    void sendOtp(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(phone, new Otp(code, System.currentTimeMillis()));
        System.out.println("OTP for " + phone + ": " + code);
    }

    JsonObject userView(User u) {
        JsonObject j = GSON.toJsonTree(u).getAsJsonObject();
        j.remove("password");
        return j;
    }

    /** Records what the real server would push through Firebase, and prints it. */
    void push(String toUserId, JsonObject data) {
        JsonObject m = new JsonObject();
        m.addProperty("to", toUserId);
        m.add("data", data);
        pushes.add(m);
        System.out.println("Push to " + toUserId + ": " + data);
    }

    // ----- venues and tables

    Venue venue(String id, String type) {
        Venue v = id == null ? null : venues.get(id);
        if (v == null || !type.equals(v.type))
            throw new Req.Fail(type + " not found");
        return v;
    }

    /** The venue as RestaurantDetailBean: server-only data left out, distance and table added. */
    JsonObject venueView(Venue v, Table t, String lat, String lng) {
        JsonObject j = GSON.toJsonTree(v).getAsJsonObject();
        j.remove("menu");
        j.remove("tables");
        j.remove("qrCode");
        if (v.qsrList != null) {
            JsonArray outlets = new JsonArray();
            for (Venue outlet : v.qsrList)
                outlets.add(venueView(outlet, null, null, null));
            j.add("qsrList", outlets);
        }
        try {
            double la = Math.toRadians(Double.parseDouble(lat)), lo = Math.toRadians(Double.parseDouble(lng));
            double vla = Math.toRadians(v.latitude), vlo = Math.toRadians(v.longitude);
            double h = Math.pow(Math.sin((vla - la) / 2), 2) + Math.cos(la) * Math.cos(vla) * Math.pow(Math.sin((vlo - lo) / 2), 2);
            j.addProperty("distance", r2(2 * 6371 * Math.asin(Math.sqrt(h))));
        } catch (RuntimeException e) {
            // no usable coordinates sent: no distance
        }
        if (t != null) {
            j.addProperty("tableId", t.tableId);
            j.addProperty("tableNumber", t.tableNumber);
        }
        return j;
    }

    /** The venue of a scan or session; a restaurant also carries its copy as restaurantDetail. */
    JsonObject sessionView(Venue v, Table t) {
        JsonObject j = venueView(v, t, null, null);
        if ("Restaurant".equals(v.type))
            j.add("restaurantDetail", venueView(v, t, null, null));
        return j;
    }

    Table heldTable(String userId) {
        for (Table t : tables.values())
            if (userId.equals(t.holder))
                return t;
        return null;
    }

    /** The running (or cash pending) restaurant order at the table. */
    Order tableOrder(Table t) {
        Order found = null;
        for (Order o : orders.values())
            if (t.tableId.equals(o.tableId) && "Restaurant".equals(o.type)
                    && ("Running".equals(o.status) || "CashPending".equals(o.status)))
                found = o;
        return found;
    }

    // ----- orders and bills

    boolean member(Order o, String userId) {
        return userId.equals(o.apUserId) || o.sharedWith.contains(userId);
    }

    /** Still an open session: restaurants until paid, other venues until delivered. */
    boolean live(Order o) {
        return "Running".equals(o.status) || "CashPending".equals(o.status)
                || (!"Restaurant".equals(o.type) && "Paid".equals(o.status));
    }

    boolean paid(Order o) {
        return "Paid".equals(o.status) || "Delivered".equals(o.status);
    }

    Order liveOrder(String userId) {
        Order found = null;
        for (Order o : orders.values())
            if (member(o, userId) && live(o))
                found = o;
        return found;
    }

    Order newOrder(String type, Venue v, String userId) {
        Order o = new Order();
        o.type = type;
        o.recordId = v.recordId;
        o.apUserId = userId;
        o.createdAt = System.currentTimeMillis();
        return o;
    }

    /** Stores the order, giving a new one its id. */
    void save(Order o) {
        if (o.zoopOrderId == null)
            o.zoopOrderId = "ZO" + nextOrder++;
        orders.put(o.zoopOrderId, o);
    }

    List<Line> lines(Order o) {
        List<Line> all = new ArrayList<>(o.items);
        all.addAll(o.combos);
        return all;
    }

    /** Lines the guest pays for: not rejected or deleted, and in a restaurant approved by staff. */
    boolean billable(Order o, Line l) {
        String s = l.requestStatus;
        return !"Rejected".equals(s) && !"Deleted".equals(s) && !("Restaurant".equals(o.type) && "Pending".equals(s));
    }

    /**
     * Bill from the venue settings: itemPrice (subtotal), totalDiscount (coupon), totalTax (on the
     * discounted subtotal), serviceCharge (percent) and serviceChargeAmount (of the subtotal),
     * waiterTipAmount (the amount the guest chose, else the venue's suggestion), totalAmount
     * (subtotal - discount + tax, as the app's history screen expects) and grandTotal (what is paid).
     */
    void bill(Order o) {
        Venue v = venues.get(o.recordId);
        double sub = 0;
        int n = 0;
        for (Line l : lines(o))
            if (billable(o, l)) {
                double unit = l.price;
                for (Option op : l.options)
                    unit += op.optionPrice;
                sub += unit * l.quantity;
                n += l.quantity;
            }
        Coupon c = o.couponCode == null ? null : coupons.get(o.couponCode);
        double discount = 0;
        if (c != null) {
            discount = "Flat".equalsIgnoreCase(c.discountType) ? c.value : sub * c.value / 100;
            if (c.maxDiscount > 0)
                discount = Math.min(discount, c.maxDiscount);
            discount = Math.min(discount, sub);
        }
        o.totalItems = n;
        o.itemPrice = r2(sub);
        o.totalDiscount = r2(discount);
        o.totalTax = r2((sub - discount) * v.taxPercent / 100);
        o.serviceCharge = v.serviceCharge;
        o.serviceChargeAmount = r2(sub * v.serviceCharge / 100);
        if (o.tipFixed)
            o.waiterTipAmount = o.tip;
        else if (!v.wTEnabled || sub == 0)
            o.waiterTipAmount = 0;
        else
            o.waiterTipAmount = r2("Percentage".equalsIgnoreCase(v.wTType) ? sub * v.wTValue / 100 : v.wTValue);
        o.totalAmount = r2(sub - discount + o.totalTax);
        o.grandTotal = r2(o.totalAmount + o.serviceChargeAmount + o.restWaitingChaarges + o.waiterTipAmount);
    }

    /** The order as PlaceOrderResponseBean, with the venue's name, address and image echoed. */
    JsonObject orderView(Order o) {
        if (!paid(o))
            bill(o);
        JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
        Venue v = venues.get(o.recordId);
        j.addProperty("nameOfOutlet", v.nameOfOutlet);
        j.addProperty("address", v.address);
        j.addProperty("imageUrl", v.imageUrl);
        Table t = o.tableId == null ? null : tables.get(o.tableId);
        if (t != null)
            j.addProperty("tableNumber", t.tableNumber);
        return j;
    }

    void markPaid(Order o, String mode, String txnId) {
        bill(o);
        o.status = "Paid";
        o.paymentMode = mode;
        o.txnId = txnId;
        o.billGenerated = true;
        if ("Restaurant".equals(o.type)) {
            Table t = tables.get(o.tableId);
            if (t != null && o.apUserId.equals(t.holder))
                t.holder = null;
        } else {
            for (Line l : lines(o))
                if ("Pending".equals(l.requestStatus))
                    l.requestStatus = "Approved";
        }
    }

    // ----- coupons, waiting lists

    boolean expired(Coupon c) {
        return c.endedAt != null && LocalDate.now().isAfter(LocalDate.parse(c.endedAt));
    }

    boolean couponFits(Coupon c, String vendorId, String vendorType) {
        return (c.vendorType == null || c.vendorType.equals(vendorType)) && (c.vendorId == null || c.vendorId.equals(vendorId));
    }

    static boolean terminal(String status) {
        return "Completed".equals(status) || "Declined".equals(status) || "NoshowConfirmed".equals(status);
    }

    /** The user's latest entry in the venue's waiting list. */
    Wait lastWait(String venueId, String userId) {
        Wait found = null;
        for (Wait w : waits)
            if (w.apUserId.equals(userId) && (venueId == null || w.restaurantId.equals(venueId)))
                found = w;
        return found;
    }

    /** Puts the entry in the queue (its place is kept from the first time). */
    void approve(Wait w) {
        w.status = "Approved";
        if (w.seq == 0)
            w.seq = nextSeq++;
    }

    Set<String> requestsTo(String holder) {
        Set<String> s = accessRequests.get(holder);
        if (s == null)
            accessRequests.put(holder, s = new LinkedHashSet<>());
        return s;
    }
}
