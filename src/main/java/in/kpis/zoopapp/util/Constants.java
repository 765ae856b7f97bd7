package in.kpis.zoopapp.util;

/**
 * Request values, JSON keys, intent extra keys and local broadcast actions. The FLD_* keys that
 * are sent to the server are named like the matching bean fields; several of them also serve as
 * intent extra keys.
 */
public class Constants {

    // request values
    public static final String VAL_POST = "POST";
    public static final String DEVICE_TYPE = "ANDROID";
    /**
     * Placeholder: the real Paytm merchant id is not part of the app sources.
     */
    public static final String PAYTM_MID = "ZOOP_PAYTM_MID";

    // JSON keys (some also used as intent extra keys)
    public static final String FLD_AP_USER_ID = "apUserId";
    public static final String FLD_QR_CODE = "qrCode";
    public static final String FLD_RESTAURANT_ID = "restaurantId";
    public static final String FLD_QSR_ID = "qsrId";
    public static final String FLD_TABLE_ID = "tableId";
    public static final String FLD_THEATRE_ID = "theatreId";
    public static final String FLD_TO_AP_USERID = "toApUserId";
    public static final String FLD_PERMISSION = "permission";
    public static final String FLD_SOCIAL_ID = "socialId";
    public static final String FLD_DEVICE_TOKEN = "deviceToken";
    public static final String FLD_NO_OF_PEOPLE = "noOfPeople";
    public static final String FLD_WAITING_STATUS = "waitingStatus";
    public static final String FLD_ORDER_COMMENT = "orderComment";
    public static final String FLD_VENDOR_TYPE = "vendorType";
    public static final String FLD_VENDOR_ID = "vendorId";
    public static final String FLD_ZOOP_ORDER_ID = "zoopOrderId";

    // intent extra keys
    /**
     * CartActi reads the outlet type under the literal "type".
     */
    public static final String FLD_TYPE = "type";
    /**
     * CartActi, Dashboard and AddItemsActi use the literal "FromWhich" for the same extra.
     */
    public static final String FLD_FROM_WHICH = "FromWhich";
    public static final String FLD_ISEPLORE = "isExplore";
    public static final String FLD_FROM_DETAIL_PAGE = "fromDetailPage";
    public static final String FLD_FROM_HISTORY = "fromHistory";
    public static final String FLD_ORDER_DETAILS = "orderDetails";
    public static final String FLD_MOBILE = "mobile";
    public static final String FLD_NAME = "name";
    public static final String FLD_EMAIL = "email";
    public static final String FLD_IMAGE_URL = "imageUrl";
    public static final String FLD_OTP_TOKEN_ID = "otpTokenId";
    public static final String FLD_QSR_NAME = "qsrName";
    public static final String FLD_RESTAURANT_ADDRESS = "restaurantAddress";
    public static final String FLD_RESTAURANT_IMAGE = "restaurantImage";
    public static final String FLD_TABLE_NUMBER = "tableNumber";
    public static final String FLD_SEAT_NO = "seatNo";
    public static final String FLD_SCREEN_NO = "screenNo";
    public static final String FLD_SENDER_ID = "senderId";
    public static final String FLD_RESPONSE_MESSAGE = "responseMessage";
    public static final String RESTAURANT_DETAIL = "restaurantDetail";
    public static final String RESTAURANT_NAME = "restaurantName";
    public static final String IS_SLAVE_USER = "isSlaveUser";
    public static final String ORDER_ID = "orderId";

    // local broadcast actions
    public static final String LOCAL_INTENT_STATUS_CHANGE = "in.kpis.zoopapp.STATUS_CHANGE";
    public static final String LOCAL_INTENT_TABLE_CHANGE = "in.kpis.zoopapp.TABLE_CHANGE";
}
