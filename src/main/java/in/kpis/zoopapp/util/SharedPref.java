/*
 * Stores the app's session, cart and pending-request data as strings, plus one login flag, in a
 * private preferences file, through small static accessors. Every accessor opens the file through
 * prefs, and every write goes through apply. apply updates the in-memory copy at once and writes
 * to disk in the background, so a read right after a set already sees the new value.
 */
package in.kpis.zoopapp.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors over one private preferences file. String getters return "" when nothing is
 * stored, except getNotificationData, which returns null.
 */
public class SharedPref {

    /**
     * Changing this name or any key below leaves data saved under the old name unread.
     */
    private static final String PREF_NAME = "zoop_pref";

    /**
     * Holds the cart as a PlaceOrderResponseBean in JSON; OrderSync both reads it and rewrites it
     * when server lines change.
     */
    private static final String KEY_CART_ITEMS = "cartItemsJSON";
    private static final String KEY_CURRENT_ORDER = "currentOrderInfo";
    private static final String KEY_FOOD_COURT = "foodCourtJSON";
    private static final String KEY_RESTAURANT = "restaurantJSON";
    private static final String KEY_WAY_OF_PAYMENT = "wayOfPayment";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_MODEL = "userModelJSON";
    /**
     * The only boolean entry; reading it with getString would throw ClassCastException, so it has
     * its own accessors.
     */
    private static final String KEY_LOGIN = "isLogin";
    private static final String KEY_DEVICE_TOKEN = "deviceToken";
    private static final String KEY_CREDENTIAL = "credentialJSON";
    private static final String KEY_BUILD_VERSION = "buildVersion";
    private static final String KEY_REQUEST_DATA = "requestData";
    private static final String KEY_NOTIFICATION_DATA = "notificationData";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Unset keys and keys stored as empty read alike, so callers such as
     * Utils.getJsonToClassObject treat both as no data.
     */
    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    private static void put(Context context, String key, String value) {
        // Passing null removes the key, as SharedPreferences.Editor defines for putString.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getCartItemsJSON(Context context) {
        return get(context, KEY_CART_ITEMS);
    }

    /**
     * Utils.logout stores an empty string here, after which OrderSync finds no cart and skips its
     * poll.
     */
    public static void setCartItemsJSON(Context context, String value) {
        put(context, KEY_CART_ITEMS, value);
    }

    public static String getCurrentOrderInfo(Context context) {
        return get(context, KEY_CURRENT_ORDER);
    }

    public static void setCurrentOrderInfo(Context context, String value) {
        put(context, KEY_CURRENT_ORDER, value);
    }

    public static String getFoodCourtJSON(Context context) {
        return get(context, KEY_FOOD_COURT);
    }

    public static void setFoodCourtJSON(Context context, String value) {
        put(context, KEY_FOOD_COURT, value);
    }

    public static String getRestaurantJSON(Context context) {
        return get(context, KEY_RESTAURANT);
    }

    public static void setRestaurantJSON(Context context, String value) {
        put(context, KEY_RESTAURANT, value);
    }

    public static String getWayOfPayment(Context context) {
        return get(context, KEY_WAY_OF_PAYMENT);
    }

    public static void setWayOfPayment(Context context, String value) {
        put(context, KEY_WAY_OF_PAYMENT, value);
    }

    /**
     * Sent as apUserId in OrderSync's order-details request.
     */
    public static String getUserId(Context context) {
        return get(context, KEY_USER_ID);
    }

    public static void setUserId(Context context, String value) {
        put(context, KEY_USER_ID, value);
    }

    public static String getUserModelJSON(Context context) {
        return get(context, KEY_USER_MODEL);
    }

    public static void setUserModelJSON(Context context, String value) {
        put(context, KEY_USER_MODEL, value);
    }

    public static boolean isLogin(Context context) {
        return prefs(context).getBoolean(KEY_LOGIN, false);
    }

    public static void setLogin(Context context, boolean value) {
        prefs(context).edit().putBoolean(KEY_LOGIN, value).apply();
    }

    public static String getDeviceToken(Context context) {
        return get(context, KEY_DEVICE_TOKEN);
    }

    public static void setDeviceToken(Context context, String value) {
        put(context, KEY_DEVICE_TOKEN, value);
    }

    public static String getCredentialJSON(Context context) {
        return get(context, KEY_CREDENTIAL);
    }

    public static void setCredentialJSON(Context context, String value) {
        put(context, KEY_CREDENTIAL, value);
    }

    public static void setBuildVersion(Context context, String value) {
        put(context, KEY_BUILD_VERSION, value);
    }

    /**
     * Holds the order-access request as JSON, which Utils.showPopUpActivity turns into a
     * PopUpBean.
     */
    public static String getRequestData(Context context) {
        return get(context, KEY_REQUEST_DATA);
    }

    public static void setRequestData(Context context, String value) {
        put(context, KEY_REQUEST_DATA, value);
    }

    /**
     * Unlike the other getters, null here means nothing is stored, including after
     * setNotificationData(null).
     */
    public static String getNotificationData(Context context) {
        return prefs(context).getString(KEY_NOTIFICATION_DATA, null);
    }

    public static void setNotificationData(Context context, String value) {
        put(context, KEY_NOTIFICATION_DATA, value);
    }
}
