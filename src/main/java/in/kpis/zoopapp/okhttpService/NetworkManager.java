package in.kpis.zoopapp.okhttpService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Utils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a JSON body off the main thread and calls back on the main thread. Any reply that parses
 * as the envelope goes to onSuccess, whether or not it reports success; transport errors and
 * unparsable replies go to onFailure. The packet is parsed into the class given here, so T is only
 * a label for the callers.
 */
public class NetworkManager<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    private final Class<?> responseClass;
    private final OnCallback callback;

    public NetworkManager(Class<?> responseClass, OnCallback<?> callback) {
        this.responseClass = responseClass;
        this.callback = callback;
    }

    public interface OnCallback<T> {
        void onSuccess(boolean isCache, ResponseClass<T> response, int requestTag);

        void onFailure(boolean isCache, String error, int requestTag);
    }

    public void callAPIJson(Context ctx, String method, String url, String jsonBody, String loaderMsg,
                            final boolean showLoader, final int requestTag) throws UnsupportedEncodingException {
        RequestBody body = RequestBody.create(JSON, jsonBody.getBytes("UTF-8"));
        Request request = new Request.Builder().url(serverUrl(url)).method(method, body).build();
        if (showLoader) {
            Utils.progressDialog(ctx, loaderMsg);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(showLoader, null, e.toString(), requestTag);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseClass<?> result = null;
                String error = null;
                try {
                    String raw = response.body().string();
                    result = parse(raw);
                } catch (Exception e) {
                    error = e.toString();
                } finally {
                    response.close();
                }
                deliver(showLoader, result, error, requestTag);
            }
        });
    }

    /**
     * With the system property zoop.server set (e.g. "http://127.0.0.1:8123"), the scheme, host
     * and port of every URL are replaced by it and the path is kept.
     */
    static String serverUrl(String url) {
        String base = System.getProperty("zoop.server");
        if (base == null || base.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^[A-Za-z]+://[^/]+", Matcher.quoteReplacement(base.replaceAll("/+$", "")));
    }

    @SuppressWarnings("unchecked")
    private ResponseClass<?> parse(String raw) {
        JsonObject obj = new JsonParser().parse(raw).getAsJsonObject();
        JsonElement packet = obj.remove("responsePacket");
        ResponseClass<Object> result = gson.fromJson(obj, ResponseClass.class);
        if (packet != null && !packet.isJsonNull()) {
            // A String packet class takes any JSON as its text.
            if (responseClass == String.class && !packet.isJsonPrimitive()) {
                result.setResponsePacket(packet.toString());
            } else {
                result.setResponsePacket(gson.fromJson(packet, responseClass));
            }
        }
        result.setCompletePacket(raw);
        return result;
    }

    @SuppressWarnings("unchecked")
    private void deliver(final boolean showLoader, final ResponseClass<?> result, final String error,
                         final int requestTag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (showLoader) {
                    Utils.dismissProgressDialog();
                }
                if (result != null) {
                    callback.onSuccess(false, result, requestTag);
                } else {
                    callback.onFailure(false, error, requestTag);
                }
            }
        });
    }
}
