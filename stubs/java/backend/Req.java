// Stands in for the app's backend (the real server can't be had): request helpers of the replacement server.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * One JSON request body with lenient readers: a key may hold a string or a number, and an empty
 * value counts as absent (Gson bodies carry primitive defaults, org.json bodies drop nulls).
 */
class Req {
    final JsonObject b;
    final Store st;

    Req(JsonObject b, Store st) {
        this.b = b;
        this.st = st;
    }

    Req sub(JsonElement e) {
        return new Req(e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject(), st);
    }

    /** The first of the keys holding a non-empty value. */
    String s(String... keys) {
        for (String k : keys) {
            JsonElement e = b.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty())
                return e.getAsString().trim();
        }
        return null;
    }

    String need(String key, String message) {
        String v = s(key);
        if (v == null)
            throw new Fail(message);
        return v;
    }

    boolean has(String key) {
        return s(key) != null;
    }

    double d(String key) {
        String v = s(key);
        try {
            return v == null ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Fail("Invalid " + key);
        }
    }

    int i(String key) {
        return (int) d(key);
    }

    long l(String key) {
        String v = s(key);
        try {
            return v == null ? 0 : new BigDecimal(v).longValue();
        } catch (NumberFormatException e) {
            throw new Fail("Invalid " + key);
        }
    }

    boolean bool(String... keys) {
        return "true".equalsIgnoreCase(s(keys));
    }

    JsonArray arr(String key) {
        JsonElement e = b.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    JsonObject obj(String key) {
        JsonElement e = b.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** The user named by apUserId. */
    Store.User user() {
        String id = s("apUserId");
        Store.User u = id == null ? null : st.users.get(id);
        if (u == null)
            throw new Fail("User not found");
        return u;
    }

    /** The order named by zoopOrderId, which the calling user must own or share. */
    Store.Order order() {
        Store.User u = user();
        Store.Order o = st.orders.get(need("zoopOrderId", "Order id is missing"));
        if (o == null || !st.member(o, u.apUserId))
            throw new Fail("Order not found");
        return o;
    }

    /** A business failure: HTTP 200 with success false. */
    static class Fail extends RuntimeException {
        final int code;
        final JsonElement packet;

        Fail(String message) {
            this(message, 0, null);
        }

        Fail(String message, int code, JsonElement packet) {
            super(message);
            this.code = code;
            this.packet = packet;
        }
    }

    static class Reply {
        final String message;
        final Object packet;

        Reply(String message, Object packet) {
            this.message = message;
            this.packet = packet;
        }
    }

    static Reply ok(String message, Object packet) {
        return new Reply(message, packet);
    }

    interface Handler {
        Reply handle(Req q);
    }
}
