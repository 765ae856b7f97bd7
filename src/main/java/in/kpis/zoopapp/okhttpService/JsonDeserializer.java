/*
 * Turns a JSON string into an object of a given class through one shared Gson.
 */
package in.kpis.zoopapp.okhttpService;

import com.google.gson.Gson;

public class JsonDeserializer {

    private static Gson gson = new Gson();

    public static <T> T deserializeJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
