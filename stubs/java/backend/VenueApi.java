// Stands in for the app's backend (the real server can't be had): venue lists, QR scans, tables, menus, waiting lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static backend.Req.ok;

final class VenueApi {

    private VenueApi() {
    }

    /** Venues of the types, nearest first (distance in km from the latitude/longitude sent). */
    private static Req.Reply list(Req q, String... types) {
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Venue v : q.st.venues.values())
            if (v.parentId == null && Arrays.asList(types).contains(v.type))
                rows.add(q.st.venueView(v, null, q.s("latitude"), q.s("longitude")));
        rows.sort((a, b) -> Double.compare(km(a), km(b)));
        JsonArray out = new JsonArray();
        for (JsonObject row : rows)
            out.add(row);
        return ok("", out);
    }

    private static double km(JsonObject venue) {
        return venue.has("distance") ? venue.get("distance").getAsDouble() : 0;
    }

    private static Req.Reply menu(Req q, String key) {
        Store.Venue v = q.st.venues.get(q.s(key, "restaurantId", "qsrId", "theatreId"));
        if (v == null)
            throw new Req.Fail("Outlet not found");
        if (v.menu == null)
            throw new Req.Fail("The menu of " + v.nameOfOutlet + " is not available");
        return ok("", v.menu);
    }

    private static Store.Venue waitVenue(Req q) {
        return q.st.venue(q.s("restaurantId"), "Waiting");
    }

    private static Req.Reply join(Req q, String kind) {
        Store st = q.st;
        Store.User u = q.user();
        Store.Venue v = waitVenue(q);
        if (q.i("noOfPeople") <= 0)
            throw new Req.Fail("Please enter the number of people");
        Store.Wait last = st.lastWait(v.recordId, u.apUserId);
        if (last != null && !Store.terminal(last.status))
            throw new Req.Fail("You are already in this waiting list", 9, null);
        boolean paid = "Paid".equals(v.paymentType);
        if (paid == "Free".equals(kind))
            throw new Req.Fail(paid ? v.nameOfOutlet + " charges a waiting fee of Rs " + v.paymentTypeAmount
                    : v.nameOfOutlet + " has a free waiting list");
        Store.Wait w = new Store.Wait();
        w.restaurantId = v.recordId;
        w.apUserId = u.apUserId;
        w.noOfPeople = q.s("noOfPeople");
        w.kind = kind;
        w.createdAt = System.currentTimeMillis();
        if ("Online".equals(kind)) {
            JsonObject tx = q.obj("txnResponse");
            String orderId = tx == null ? null : q.sub(tx).s("ORDERID");
            if (tx == null || !"TXN_SUCCESS".equals(q.sub(tx).s("STATUS")))
                throw new Req.Fail("The payment was not successful");
            w.txnResponse = tx;
            JsonObject txn = orderId == null ? null : st.txns.get(orderId);
            if (txn != null)
                txn.addProperty("txnStatus", "Success");
        }
        if ("Cash".equals(kind))
            w.status = "Pending";
        else
            st.approve(w);
        st.waits.add(w);
        return ok("Cash".equals(kind) ? "Please pay Rs " + v.paymentTypeAmount + " at the counter to get your waitlist number"
                : "You have been added to the waiting list of " + v.nameOfOutlet, null);
    }

    private static Store.Wait ownWait(Req q) {
        Store.Wait w = q.st.lastWait(waitVenue(q).recordId, q.user().apUserId);
        if (w == null)
            throw new Req.Fail("You are not in this waiting list");
        return w;
    }

    private static JsonObject status(Store.Wait w) {
        JsonObject p = new JsonObject();
        p.addProperty("status", w.status);
        p.addProperty("noOfPeople", w.noOfPeople);
        p.addProperty("restaurantId", w.restaurantId);
        return p;
    }

    static void register(Map<String, Req.Handler> r) {
        r.put("restaurantList", q -> list(q, "Restaurant", "Qsr"));
        r.put("foodCourt/foodCourtList", q -> list(q, "FoodCourt"));
        r.put("theatre/theatreList", q -> list(q, "Theatre"));

        r.put("scanQrCode", q -> {
            Store st = q.st;
            Store.User u = q.user();
            String code = q.need("qrCode", "Please scan a QR code");
            Store.Venue v = null;
            Store.Table t = null;
            for (Store.Venue x : st.venues.values()) {
                if (code.equalsIgnoreCase(x.qrCode))
                    v = x;
                if (x.tables != null)
                    for (Store.Table y : x.tables)
                        if (code.equalsIgnoreCase(y.qrCode)) {
                            v = x;
                            t = y;
                        }
            }
            if (v == null)
                throw new Req.Fail("Invalid QR code");
            if (t != null && "Restaurant".equals(v.type)) {
                if (t.holder != null && !t.holder.equals(u.apUserId)) {
                    Store.Order o = st.tableOrder(t);
                    if (o == null || !o.sharedWith.contains(u.apUserId)) {
                        Store.User holder = st.users.get(t.holder);
                        JsonObject who = new JsonObject();
                        who.addProperty("apUserId", holder.apUserId);
                        who.addProperty("name", holder.name);
                        JsonObject p = new JsonObject();
                        p.add("restaurantDetail", st.venueView(v, t, null, null));
                        p.add("userDetail", who);
                        throw new Req.Fail("Table is already booked", 0, p);
                    }
                } else {
                    Store.Table held = st.heldTable(u.apUserId);
                    if (held != null && held != t) {
                        if (st.tableOrder(held) != null)
                            throw new Req.Fail("You have a running order at Table " + held.tableNumber + " of "
                                    + st.venues.get(held.venueId).nameOfOutlet + ", please finish it first");
                        held.holder = null;
                    }
                    t.holder = u.apUserId;
                }
            }
            return ok("", st.sessionView(v, t));
        });

        r.put("unblockTable", q -> {
            Store.User u = q.user();
            Store.Table t = q.st.tables.get(q.need("tableId", "Table id is missing"));
            if (t == null)
                throw new Req.Fail("Table not found");
            if (t.holder != null) {
                if (!t.holder.equals(u.apUserId))
                    throw new Req.Fail("This table is not held by you");
                if (q.st.tableOrder(t) != null)
                    throw new Req.Fail("You have a running order at this table");
                t.holder = null;
            }
            return ok("Table released", null);
        });

        r.put("getMenuList", q -> menu(q, "restaurantId"));
        r.put("qsr/getMenuList", q -> menu(q, "qsrId"));
        r.put("theatre/getMenuList", q -> menu(q, "theatreId"));

        r.put("callWaiter", q -> {
            Store.User u = q.user();
            Store.Table t = q.st.tables.get(q.need("tableId", "Table id is missing"));
            Store.Order o = t == null ? null : q.st.tableOrder(t);
            if (t == null || !(u.apUserId.equals(t.holder) || (o != null && q.st.member(o, u.apUserId))))
                throw new Req.Fail("You are not seated at this table");
            JsonObject call = new JsonObject();
            call.addProperty("tableId", t.tableId);
            call.addProperty("tableNumber", t.tableNumber);
            call.addProperty("restaurantId", t.venueId);
            call.addProperty("apUserId", u.apUserId);
            call.addProperty("time", System.currentTimeMillis());
            q.st.waiterCalls.add(call);
            System.out.println("Waiter called to Table " + t.tableNumber + " of " + q.st.venues.get(t.venueId).nameOfOutlet + " by " + u.name);
            return ok("Waiter will be at your table soon", null);
        });

        r.put("addUserInFreeWaiting", q -> join(q, "Free"));
        r.put("addUserInCashWaiting", q -> join(q, "Cash"));
        r.put("addUserInOnlineWaiting", q -> join(q, "Online"));

        r.put("getWaitingStatus", q -> ok("", status(ownWait(q))));

        r.put("waitingCount", q -> {
            Store.Wait w = ownWait(q);
            if (!"Approved".equals(w.status))
                throw new Req.Fail("You are not in the queue now (" + w.status + ")", 9, null);
            int ahead = 0;
            for (Store.Wait x : q.st.waits)
                if (x.restaurantId.equals(w.restaurantId) && "Approved".equals(x.status) && x.seq < w.seq)
                    ahead++;
            JsonObject p = new JsonObject();
            p.addProperty("count", ahead);
            p.addProperty("reminder5min", ahead == 0 ? 1 : 0);
            p.addProperty("reminder15min", ahead == 1 ? 1 : 0);
            return ok(ahead == 0 ? "You are next, please be ready in 5 minutes"
                    : ahead == 1 ? "Your turn comes in about 15 minutes" : "", p);
        });

        r.put("changeWaitingStatus", q -> {
            Store.Wait w = ownWait(q);
            String to = q.need("waitingStatus", "Waiting status is missing");
            boolean allowed = "Completed".equals(to) ? "Allocated".equals(w.status)
                    : "NoshowConfirmed".equals(to) ? "Noshow".equals(w.status)
                    : "Declined".equals(to) && !Store.terminal(w.status);
            if (!allowed)
                throw new Req.Fail("Cannot change the waiting status from " + w.status + " to " + to);
            w.status = to;
            return ok("Waiting status updated", status(w));
        });

        r.put("getUserWaitingStatus", q -> {
            Store.Wait w = q.st.lastWait(null, q.user().apUserId);
            JsonObject p = new JsonObject();
            if (w == null) {
                p.addProperty("status", "Completed");
                return ok("You are not in any waitlist", p);
            }
            p = status(w);
            if ("NoshowConfirmed".equals(w.status))
                p.addProperty("status", "Declined");
            p.add("restaurentdetail", q.st.venueView(q.st.venues.get(w.restaurantId), null, null, null));
            return ok("", p);
        });
    }
}
