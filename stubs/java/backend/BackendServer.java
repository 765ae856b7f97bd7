// Stands in for the app's backend (the real server can't be had): a small working replacement server.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * In-memory stand-in for the app's backend, seeded from backend/seed.json on the class path. Every
 * call is a JSON POST matched on its path only (the app's hosts are made up): /rest/v1/..., /paytm/...
 * Replies: {"success", "message", "responsePacket", "errorCode"}, HTTP 200 also for business errors.
 * OTPs and push messages go to the console (no SMS, no Firebase here).
 *
 * Staff side, POST /admin/... with a JSON body:
 *   approveLine, rejectLine {zoopOrderId, refId?}   a line (no refId: every Pending line) -> Approved / Rejected
 *   setLineStatus {zoopOrderId, refId?, requestStatus}  e.g. DishReady, Delivered, Deleted
 *   suspendOrder {zoopOrderId}      order -> Suspended, table freed
 *   markPaid {zoopOrderId}          cash received: order -> Paid
 *   releaseTable {tableId}          the manager frees a table
 *   callNextWaiting {restaurantId}  first queued guest -> Allocated
 *   setWaitingStatus {restaurantId, apUserId, waitingStatus}  e.g. Approved (cash fee taken), Removed, Noshow
 *   setVersion {version, forceUpdate}
 *   orders, pushes, waiterCalls {}  what is stored / what would have been pushed / waiter calls
 */
public class BackendServer {
    private static final Gson OUT = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Req.Handler> routes = new HashMap<>();

    private BackendServer(int port) throws IOException {
        UserApi.register(routes);
        VenueApi.register(routes);
        OrderApi.register(routes);
        BillApi.register(routes);
        AdminApi.register(routes);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The OTP last sent to the mobile number (what the SMS would have carried), or null. */
    public String lastOtp(String mobile) {
        synchronized (store) {
            Store.Otp otp = store.otps.get(mobile);
            return otp == null ? null : otp.code;
        }
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("Backend stand-in listening on http://localhost:" + server.port() + "/");
    }

    /** "/rest/v1/qsr/getMenuList" -> "qsr/getMenuList", "/paytm/x" -> "paytm/x", "/admin/x" -> "admin/x". */
    private static String route(String path) {
        if (path.endsWith("/"))
            path = path.substring(0, path.length() - 1);
        int i = path.indexOf("/rest/v1/");
        if (i >= 0)
            return path.substring(i + 9);
        for (String p : new String[]{"/paytm/", "/admin/"}) {
            i = path.indexOf(p);
            if (i >= 0)
                return path.substring(i + 1);
        }
        return path;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject out;
        Req.Handler h = routes.get(route(ex.getRequestURI().getPath()));
        if (h == null) {
            status = 404;
            out = envelope(false, "Unknown path " + ex.getRequestURI().getPath(), null, 0);
        } else {
            try {
                String body = read(ex.getRequestBody()).trim();
                JsonElement in = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body);
                if (!in.isJsonObject())
                    throw new JsonParseException("not an object");
                Req.Reply r;
                synchronized (store) {
                    r = h.handle(new Req(in.getAsJsonObject(), store));
                }
                out = envelope(true, r.message, r.packet, 0);
            } catch (Req.Fail f) {
                out = envelope(false, f.getMessage(), f.packet, f.code);
            } catch (JsonParseException e) {
                status = 400;
                out = envelope(false, "The body must be a JSON object", null, 0);
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                out = envelope(false, "Server error: " + e, null, 0);
            }
        }
        byte[] bytes = OUT.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static JsonObject envelope(boolean success, String message, Object packet, int errorCode) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message == null ? "" : message);
        o.add("responsePacket", packet == null ? JsonNull.INSTANCE
                : packet instanceof JsonElement ? (JsonElement) packet : Store.GSON.toJsonTree(packet));
        o.addProperty("errorCode", errorCode);
        return o;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; )
            buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
