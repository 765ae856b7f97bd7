// Stands in for the app's backend (the real server can't be had): the staff side, for tests and a person.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Req.ok;

/** The /admin/ paths listed in BackendServer. */
final class AdminApi {

    private AdminApi() {
    }

    private static Store.Order order(Req q) {
        Store.Order o = q.st.orders.get(q.need("zoopOrderId", "Order id is missing"));
        if (o == null)
            throw new Req.Fail("Order not found");
        return o;
    }

    /** Sets the line with refId (without one: every Pending line); a paid order whose lines are all served is Delivered. */
    private static Req.Reply setLines(Req q, String status) {
        Store.Order o = order(q);
        long refId = q.l("refId");
        int changed = 0;
        for (Store.Line l : q.st.lines(o))
            if (refId == 0 ? "Pending".equals(l.requestStatus) : l.refId == refId) {
                l.requestStatus = status;
                changed++;
            }
        if (changed == 0)
            throw new Req.Fail("No matching line");
        boolean served = false, open = false;
        for (Store.Line l : q.st.lines(o)) {
            served |= "Delivered".equals(l.requestStatus);
            open |= q.st.billable(o, l) && !"Delivered".equals(l.requestStatus);
        }
        if ("Paid".equals(o.status) && !"Restaurant".equals(o.type) && served && !open)
            o.status = "Delivered";
        return ok(changed + " line(s) now " + status, q.st.orderView(o));
    }

    private static Store.Wait waitOf(Req q) {
        Store.Wait w = q.st.lastWait(q.need("restaurantId", "Waiting list id is missing"), q.need("apUserId", "User id is missing"));
        if (w == null)
            throw new Req.Fail("No such waiting guest");
        return w;
    }

    static void register(Map<String, Req.Handler> r) {
        r.put("admin/approveLine", q -> setLines(q, "Approved"));
        r.put("admin/rejectLine", q -> setLines(q, "Rejected"));
        r.put("admin/setLineStatus", q -> setLines(q, q.need("requestStatus", "requestStatus is missing")));

        r.put("admin/suspendOrder", q -> {
            Store.Order o = order(q);
            o.status = "Suspended";
            Store.Table t = o.tableId == null ? null : q.st.tables.get(o.tableId);
            if (t != null && o.apUserId.equals(t.holder))
                t.holder = null;
            return ok("Order suspended", q.st.orderView(o));
        });

        r.put("admin/markPaid", q -> {
            Store.Order o = order(q);
            q.st.markPaid(o, o.paymentMode == null ? "Cash" : o.paymentMode, o.txnId);
            return ok("Order paid", q.st.orderView(o));
        });

        r.put("admin/releaseTable", q -> {
            Store.Table t = q.st.tables.get(q.need("tableId", "Table id is missing"));
            if (t == null)
                throw new Req.Fail("Table not found");
            t.holder = null;
            return ok("Table " + t.tableNumber + " released", null);
        });

        r.put("admin/callNextWaiting", q -> {
            Store.Wait next = null;
            for (Store.Wait w : q.st.waits)
                if (w.restaurantId.equals(q.s("restaurantId")) && "Approved".equals(w.status) && (next == null || w.seq < next.seq))
                    next = w;
            if (next == null)
                throw new Req.Fail("No guest is waiting");
            next.status = "Allocated";
            return ok("Guest " + next.apUserId + " allocated", Store.GSON.toJsonTree(next));
        });

        r.put("admin/setWaitingStatus", q -> {
            Store.Wait w = waitOf(q);
            String status = q.need("waitingStatus", "waitingStatus is missing");
            if ("Approved".equals(status))
                q.st.approve(w);
            else
                w.status = status;
            return ok("Waiting status is now " + status, Store.GSON.toJsonTree(w));
        });

        r.put("admin/setVersion", q -> {
            q.st.version = q.i("version");
            q.st.forceUpdate = q.bool("forceUpdate");
            return ok("Version " + q.st.version + (q.st.forceUpdate ? " (forced)" : ""), null);
        });

        r.put("admin/orders", q -> {
            JsonArray out = new JsonArray();
            for (Store.Order o : q.st.orders.values())
                out.add(q.st.orderView(o));
            return ok("", out);
        });
        r.put("admin/pushes", q -> ok("", Store.GSON.toJsonTree(q.st.pushes)));
        r.put("admin/waiterCalls", q -> ok("", Store.GSON.toJsonTree(q.st.waiterCalls)));
    }
}
