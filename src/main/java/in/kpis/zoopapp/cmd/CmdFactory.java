/*
 * Builds JSON request bodies for the app's commands. Each static method creates a fresh JSONObject
 * and fills it by position from its varargs, using keys from Constants. It then stores the object
 * in the shared static params field and returns it. A JSONException from put is printed and
 * swallowed, so the caller gets whatever keys were added before the failure. Callers must pass
 * arguments in the order each method reads them; passing too few throws an uncaught
 * ArrayIndexOutOfBoundsException.
 */
package in.kpis.zoopapp.cmd;

import in.kpis.zoopapp.util.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdFactory {

    /**
     * Public and static, and every method overwrites it, so it holds whatever object the most
     * recent call built, possibly on another thread; the returned reference is the one that
     * belongs to a given call.
     */
    public static JSONObject params;


    /**
     * data[0] goes under FLD_AP_USER_ID and data[1] under FLD_QR_CODE; any further arguments are
     * ignored.
     */
    public static JSONObject createScanQRCodeCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_AP_USER_ID, data[0]);
            params.put(Constants.FLD_QR_CODE, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static JSONObject createApUserIdCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_AP_USER_ID, data[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static JSONObject createGetMenuListCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_AP_USER_ID, data[0]);
            params.put(Constants.FLD_RESTAURANT_ID, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static JSONObject createGetQsrMenuListCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_AP_USER_ID, data[0]);
            params.put(Constants.FLD_QSR_ID, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static JSONObject createCallWaiterCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_AP_USER_ID, data[0]);
            params.put(Constants.FLD_TABLE_ID, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static JSONObject createGetTheaterMenuListCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_AP_USER_ID, data[0]);
            params.put(Constants.FLD_THEATRE_ID, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * isPermission is stored as a JSON boolean, not text; data[0] fills FLD_AP_USER_ID and data[1]
     * fills FLD_TO_AP_USERID.
     */
    public static JSONObject createRespondOrderDetialCmd(boolean isPermission, String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_AP_USER_ID, data[0]);
            params.put(Constants.FLD_TO_AP_USERID, data[1]);
            params.put(Constants.FLD_PERMISSION, isPermission);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Reads the table id first and the user id second, the reverse of createCallWaiterCmd, so
     * swapping the two arguments silently sends wrong values.
     */
    public static JSONObject unblockTable(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_TABLE_ID, data[0]);
            params.put(Constants.FLD_AP_USER_ID, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The only builder here without FLD_AP_USER_ID: data[0] fills FLD_SOCIAL_ID and data[1] fills
     * FLD_DEVICE_TOKEN.
     */
    public static JSONObject createSocialLoginCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_SOCIAL_ID, data[0]);
            params.put(Constants.FLD_DEVICE_TOKEN, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The restaurant id comes first here, and data[2] is put as a String, so the people count goes
     * out as text, for example "4" rather than 4.
     */
    public static JSONObject createAddInWaitingCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_RESTAURANT_ID, data[0]);
            params.put(Constants.FLD_AP_USER_ID, data[1]);
            params.put(Constants.FLD_NO_OF_PEOPLE, data[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * The target id comes first (data[0] under FLD_TO_AP_USERID) and FLD_AP_USER_ID second, the
     * opposite order from createRespondOrderDetialCmd.
     */
    public static JSONObject createRequestOrderDetailsCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_TO_AP_USERID, data[0]);
            params.put(Constants.FLD_AP_USER_ID, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public static JSONObject createWaitingStatusCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_RESTAURANT_ID, data[0]);
            params.put(Constants.FLD_AP_USER_ID, data[1]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same first two fields as createWaitingStatusCmd, plus data[2] stored as a string under
     * FLD_WAITING_STATUS.
     */
    public static JSONObject createChangeWaitingStatusCmd(String... data) {
        params = new JSONObject();
        try {
            params.put(Constants.FLD_RESTAURANT_ID, data[0]);
            params.put(Constants.FLD_AP_USER_ID, data[1]);
            params.put(Constants.FLD_WAITING_STATUS, data[2]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
