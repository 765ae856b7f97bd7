// Stands in for the app's backend (the real server can't be had): sessions, live orders and order sharing.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Req.ok;

final class OrderApi {
    static final String RELEASED = "Table has been released by manager! Kindly scan the QR code once again!";
    private static final String[][] FORMS = {{"", "Restaurant"}, {"qsr/", "Qsr"}, {"foodCourt/", "FoodCourt"}, {"theatre/", "Theatre"}};

    private OrderApi() {
    }

    /** One order line from an itemArr/comboArr entry, priced from the menu. */
    private static Store.Line line(Store st, Store.Venue v, Req e, boolean fromComboArr) {
        String id = e.s("recordId", "itemId", "comboId");
        Store.Venue m = v;
        if ("FoodCourt".equals(v.type)) {
            String qsrId = e.s("qsrId", "foodCourtQsrId");
            m = qsrId == null ? null : st.venues.get(qsrId);
            if (m == null || !v.recordId.equals(m.parentId))
                throw new Req.Fail("Outlet not found in " + v.nameOfOutlet);
        }
        JsonObject item = id == null ? null : m.items.get(id);
        if (item == null)
            throw new Req.Fail("Item " + id + " is not on the menu of " + m.nameOfOutlet);
        Req it = e.sub(item);
        Store.Line l = new Store.Line();
        l.quantity = e.i("quantity");
        if (l.quantity <= 0)
            throw new Req.Fail("Quantity must be at least 1");
        l.refId = e.l("refId") != 0 ? e.l("refId") : System.currentTimeMillis() + st.nextSeq++;
        l.recordId = id;
        l.name = it.s("name");
        l.description = it.s("description");
        l.vegOrNonVeg = it.s("vegOrNonVeg");
        l.price = it.d("price");
        l.combo = fromComboArr || m.comboIds.contains(id);
        if (m != v) {
            l.qsrId = m.recordId;
            l.qsrName = m.nameOfOutlet;
        }
        for (JsonElement chosen : e.arr("options")) {
            String name = e.sub(chosen).s("optionName");
            Store.Option op = null;
            for (JsonElement group : item.getAsJsonArray("customizationList"))
                for (JsonElement o : group.getAsJsonObject().getAsJsonArray("options"))
                    if (op == null && name != null && name.equals(e.sub(o).s("optionName"))) {
                        op = new Store.Option();
                        op.optionName = name;
                        op.optionPrice = e.sub(o).d("optionPrice");
                    }
            if (op == null)
                throw new Req.Fail("Option " + name + " is not available for " + l.name);
            l.options.add(op);
        }
        return l;
    }

    /** Creates the live order or adds to it; every new line waits ("Pending") for staff or payment. */
    private static Req.Reply place(Req q, String type) {
        Store st = q.st;
        String uid = q.user().apUserId;
        Store.Venue v;
        Store.Order o = null;
        if ("Restaurant".equals(type)) {
            v = st.venue(q.s("restaurantId"), type);
            Store.Table t = st.tables.get(q.s("tableId"));
            if (t == null || !t.venueId.equals(v.recordId))
                throw new Req.Fail("Table not found");
            // The running order named by the app, else the table's; a stale (paid) id is ignored.
            o = q.s("runningOrderId") == null ? null : st.orders.get(q.s("runningOrderId"));
            if (o == null || st.paid(o) || !t.tableId.equals(o.tableId))
                o = st.tableOrder(t);
            if (o != null && !st.member(o, uid))
                o = null;
            boolean seated = uid.equals(t.holder) || (o != null && o.apUserId.equals(t.holder));
            if (!seated || (o != null && "Suspended".equals(o.status)))
                throw new Req.Fail(RELEASED);
            if (o != null && (!"Running".equals(o.status) || o.billGenerated))
                throw new Req.Fail("The bill of this order has been generated, no more items can be added");
            if (o == null) {
                o = st.newOrder(type, v, uid);
                o.tableId = t.tableId;
            }
            if (q.i("noOfPeople") > 0)
                o.noOfPeople = q.i("noOfPeople");
        } else {
            v = st.venue(q.s("Qsr".equals(type) ? "qsrId" : "Theatre".equals(type) ? "theatreId" : "foodCourtId"), type);
            for (Store.Order x : st.orders.values())
                if (uid.equals(x.apUserId) && v.recordId.equals(x.recordId) && "Running".equals(x.status))
                    o = x;
            if (o == null)
                o = st.newOrder(type, v, uid);
            if ("Theatre".equals(type)) {
                String screen = q.s("screenNumber") == null ? "1" : q.s("screenNumber");
                if (v.screens != null && !v.screens.contains(screen))
                    throw new Req.Fail("Screen " + screen + " not found at " + v.nameOfOutlet);
                o.seatNo = q.need("seatNumber", "Please enter your seat number");
                o.screenNo = screen;
            }
        }
        List<Store.Line> lines = new ArrayList<>();
        // A food court's order is what the app groups per outlet; the flat arrays only when no group is sent.
        JsonArray outlets = "FoodCourt".equals(type) ? q.arr("foodCourtQsrOrderList") : new JsonArray();
        for (JsonElement g : outlets)
            for (JsonElement e : q.sub(g).arr("itemArr"))
                lines.add(line(st, v, q.sub(e), false));
        if (outlets.size() == 0) {
            for (JsonElement e : q.arr("itemArr"))
                lines.add(line(st, v, q.sub(e), false));
            for (JsonElement e : q.arr("comboArr"))
                lines.add(line(st, v, q.sub(e), true));
        }
        if (lines.isEmpty())
            throw new Req.Fail("Please add items to your order");
        for (Store.Line l : lines) {
            Store.Line same = null;
            for (Store.Line x : st.lines(o))
                if (x.refId == l.refId && "Pending".equals(x.requestStatus))
                    same = x;
            if (same != null) {
                same.quantity = l.quantity;
                same.options = l.options;
            } else
                (l.combo ? o.combos : o.items).add(l);
        }
        if (q.s("orderComment") != null)
            o.orderComment = q.s("orderComment");
        boolean created = o.zoopOrderId == null;
        st.save(o);
        return ok(created ? "Order placed successfully" : "Order updated successfully", st.orderView(o));
    }

    /** A food-court order split per outlet, each part holding that outlet's lines. */
    private static JsonArray perOutlet(Store st, Store.Order o) {
        Map<String, JsonObject> parts = new LinkedHashMap<>();
        JsonObject whole = st.orderView(o);
        for (Store.Line l : st.lines(o)) {
            String key = l.qsrId == null ? o.recordId : l.qsrId;
            JsonObject part = parts.get(key);
            if (part == null) {
                part = whole.deepCopy();
                part.add("items", new JsonArray());
                part.add("combos", new JsonArray());
                part.addProperty("recordId", key);
                if (l.qsrName != null)
                    part.addProperty("nameOfOutlet", l.qsrName);
                parts.put(key, part);
            }
            part.getAsJsonArray(l.combo ? "combos" : "items").add(Store.GSON.toJsonTree(l));
        }
        JsonArray out = new JsonArray();
        for (JsonObject part : parts.values())
            out.add(part);
        return out;
    }

    static void register(Map<String, Req.Handler> r) {
        // The venue and live order the user holds (owned or shared), or a held table alone; null when none.
        r.put("userPresent", q -> {
            Store st = q.st;
            String uid = q.s("apUserId");
            if (uid == null || !st.users.containsKey(uid))
                return ok("No running session", null);
            Store.Order o = st.liveOrder(uid);
            Store.Table t = o != null ? (o.tableId == null ? null : st.tables.get(o.tableId)) : st.heldTable(uid);
            Store.Venue v = o != null ? st.venues.get(o.recordId) : t != null ? st.venues.get(t.venueId) : null;
            if (v == null)
                return ok("No running session", null);
            JsonObject p = new JsonObject();
            p.add("order", o == null ? JsonNull.INSTANCE : st.orderView(o));
            p.add("restaurant", st.sessionView(v, t));
            return ok("", p);
        });

        for (String[] form : FORMS) {
            final String type = form[1];
            r.put(form[0] + "generateUpdateLiveOrder", q -> place(q, type));
            r.put(form[0] + "getOrderMenuDetails", "FoodCourt".equals(type)
                    ? q -> ok("", perOutlet(q.st, q.order()))
                    : q -> ok("", q.st.orderView(q.order())));
        }

        r.put("addCommentToOrder", q -> {
            Store.Order o = q.order();
            o.orderComment = q.need("orderComment", "Please enter a comment");
            return ok("Comment added to your order", null);
        });

        r.put("requestOrderDetails", q -> {
            Store.User u = q.user();
            Store.User holder = q.st.users.get(q.need("toApUserId", "Table holder is missing"));
            if (holder == null)
                throw new Req.Fail("User not found");
            if (q.st.heldTable(holder.apUserId) == null)
                throw new Req.Fail(holder.name + " is not at a table any more");
            q.st.requestsTo(holder.apUserId).add(u.apUserId);
            JsonObject data = new JsonObject();
            data.addProperty("type", u.name + " has requested your order access");
            data.addProperty("sender", u.apUserId);
            q.st.push(holder.apUserId, data);
            return ok("Request sent to " + holder.name, null);
        });

        // The holder answers; on yes the requester joins the table's order (created empty if none yet).
        r.put("respondOrderDetails", q -> {
            Store st = q.st;
            Store.User holder = q.user();
            String requester = q.need("toApUserId", "Requesting user is missing");
            if (!st.requestsTo(holder.apUserId).remove(requester))
                throw new Req.Fail("No pending request from this user");
            JsonObject data = new JsonObject();
            if (!q.bool("permission")) {
                data.addProperty("type", holder.name + " has rejected order access to you");
                st.push(requester, data);
                return ok("Request rejected", null);
            }
            Store.Table t = st.heldTable(holder.apUserId);
            if (t == null)
                throw new Req.Fail("You are not at a table any more");
            Store.Order o = st.tableOrder(t);
            if (o == null) {
                o = st.newOrder("Restaurant", st.venues.get(t.venueId), holder.apUserId);
                o.tableId = t.tableId;
                st.save(o);
            }
            if (!o.sharedWith.contains(requester))
                o.sharedWith.add(requester);
            JsonObject order = new JsonObject();
            order.addProperty("zoopOrderId", o.zoopOrderId);
            order.addProperty("noOfPeople", o.noOfPeople);
            data.addProperty("order", order.toString());
            data.addProperty("type", holder.name + " has accepted your order access request");
            st.push(requester, data);
            return ok("Request accepted", st.orderView(o));
        });
    }
}
