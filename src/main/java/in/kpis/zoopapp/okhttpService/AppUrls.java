/*
 * Holds the server endpoint addresses and the integer tags that identify each call. Every address
 * is built from BASE, mostly through BASE_URL, and a caller hands one address with its matching
 * tag to NetworkManager.callAPIJson, whose callbacks receive an int requestTag; TheatresFrag pairs
 * THEATRE_LIST with REQUESTTAG_THEATRELIST this way. Endpoints come in parallel families: an
 * unprefixed form plus theatre/, foodCourt/ and qsr/ variants of the same action, each with its
 * own tag.
 */
package in.kpis.zoopapp.okhttpService;

/**
 * All members are static and read as AppUrls.NAME, so nothing here needs an instance.
 */
public class AppUrls {
        //BASE URLs
    public static final String BASE                             = "https://login.ordering.example/";
    /**
     * Versioned endpoints append their path to this prefix, so THEATRE_LIST becomes BASE followed
     * by rest/v1/theatre/theatreList; these strings are compile-time constants, so classes that
     * read them must be rebuilt after BASE or BASE_URL changes.
     */
    public static final String BASE_URL                         = BASE+"rest/v1/";


    //URLSs
    public static final String SEND_OTP                         = BASE_URL+"sendOtp";
    /**
     * Account calls; REGISTER, SEND_OTP and VERIFY_OTP pair with tags 0, 2 and 1 below, whose
     * numbers do not follow declaration order.
     */
    public static final String VERIFY_OTP                       = BASE_URL+"verifyOtp";
    public static final String REGISTER                         = BASE_URL+"register";
    public static final String LOGIN_USER                       = BASE_URL+"loginUser";
    public static final String USER_EXIST                       = BASE_URL+"userExist";
    public static final String CHANGE_PASSWORD                  = BASE_URL+"changePassword";
    /**
     * Food courts and theatres have their own path segment for listing, while the restaurant list
     * sits directly under BASE_URL.
     */
    public static final String FOODCOURT_LIST                   = BASE_URL+"foodCourt/foodCourtList";
    public static final String RESTAURANT_LIST                  = BASE_URL+"restaurantList";
    public static final String THEATRE_LIST                     = BASE_URL+"theatre/theatreList";
    /**
     * The three menu calls share the last segment getMenuList, so picking the wrong prefix reaches
     * a different route with the same name.
     */
    public static final String GET_MENU_LIST                    = BASE_URL+"getMenuList";
    public static final String GET_THEATRE_MENU_LIST            = BASE_URL+"theatre/getMenuList";
    public static final String GET_QSR_MENU_LIST                = BASE_URL+"qsr/getMenuList";
    public static final String ORDER_HISTORY                    = BASE_URL+"orderHistory";
    /**
     * The cash, free and online waiting-list joins and the status calls below have no
     * venue-prefixed variants here.
     */
    public static final String ADD_USER_IN_CASH_WAITING         = BASE_URL+"addUserInCashWaiting";
    public static final String ADD_USER_IN_FREE_WAITING         = BASE_URL+"addUserInFreeWaiting";
    public static final String ADD_USER_IN_ONLINE_WAITING       = BASE_URL+"addUserInOnlineWaiting";
    public static final String GET_WAITING_STATUS               = BASE_URL+"getWaitingStatus";
    public static final String CHANGE_WAITING_STATUS            = BASE_URL+"changeWaitingStatus";
    public static final String GET_USER_WAITING_STATUS          = BASE_URL+"getUserWaitingStatus";
    /**
     * Live order creation or update exists for the unprefixed, foodCourt/, theatre/ and qsr/
     * families, whose tags are 18, 31, 35 and 27.
     */
    public static final String GENERATE_UPDATE_LIVE_ORDER       = BASE_URL+"generateUpdateLiveOrder";
    public static final String FOOD_GENERATE_UPDATE_LIVE_ORDER  = BASE_URL+"foodCourt/generateUpdateLiveOrder";
    public static final String THEATRE_GENERATE_UPDATE_LIVE_ORDER= BASE_URL+"theatre/generateUpdateLiveOrder";
    public static final String GET_ORDER_MENU_DETAILS           = BASE_URL+"getOrderMenuDetails";
    public static final String QST_GET_ORDER_MENU_DETAILS       = BASE_URL+"qsr/getOrderMenuDetails";
    public static final String FOOD_GET_ORDER_MENU_DETAILS      = BASE_URL+"foodCourt/getOrderMenuDetails";
    public static final String THEATRE_GET_ORDER_MENU_DETAILS   = BASE_URL+"theatre/getOrderMenuDetails";
    /**
     * Paytm payment exists once per family: theatre, foodCourt, qsr here and the unprefixed
     * PAY_ORDER_BY_PAYTM further down.
     */
    public static final String THEATRE_PAY_ORDER_BY_PAYTM       = BASE_URL+"theatre/payOrderByPaytm";
    public static final String FOODCOURT_PAY_ORDER_BY_PAYTM     = BASE_URL+"foodCourt/payOrderByPaytm";
    public static final String QSR_PAY_ORDER_BY_PAYTM           = BASE_URL+"qsr/payOrderByPaytm";
    public static final String FOOD_PAY_ORDER_BYCASH            = BASE_URL+"foodCourt/payOrderByCash";
    public static final String PAY_ORDER_BYCASH                 = BASE_URL+"payOrderByCash";
    public static final String THEATRE_PAY_ORDER_BYCASH         = BASE_URL+"theatre/payOrderByCash";
    public static final String QSR_PAY_ORDER_BYCASH             = BASE_URL+"qsr/payOrderByCash";
    public static final String PAY_ORDER_BY_PAYTM               = BASE_URL+"payOrderByPaytm";
    /**
     * PG_REDIRECT and CANCEL_TRANSACTION hang directly off BASE, outside rest/v1/, so changing
     * BASE_URL does not move them.
     */
    public static final String PG_REDIRECT                      = BASE + "paytm/pgRedirect";
    public static final String CANCEL_TRANSACTION               = BASE + "paytm/cancelTransaction";
    /**
     * Coupon application and removal are unprefixed and share one form across all venue types.
     */
    public static final String APPLY_COUPON_CODE                = BASE_URL+"applyCouponCode";
    public static final String REMOVE_COUPON_CODE               = BASE_URL+"removeCouponCode";
    public static final String RATING                           = BASE_URL+"rating";
    public static final String THEATRE_RATING                   = BASE_URL+"theatre/rating";
    public static final String QSR_RATING                       = BASE_URL+"qsr/rating";
    public static final String QSR_GENERATE_UPDATE_LIVE_ORDER   = BASE_URL+"qsr/generateUpdateLiveOrder";
    /**
     * Bill generation has four family variants, tagged 20, 28, 32 and 36 below.
     */
    public static final String QSR_GENERATE_BILL                = BASE_URL+"qsr/generateBill";
    public static final String FOOD_GENERATE_BILL               = BASE_URL+"foodCourt/generateBill";
    public static final String GENERATE_BILL                    = BASE_URL+"generateBill";
    public static final String THEATRE_GENERATE_BILL            = BASE_URL+"theatre/generateBill";
    public static final String CALL_WAITER                      = BASE_URL+"callWaiter";
    public static final String EDIT_PROFILE_DETAILS             = BASE_URL+"editProfileDetails";
    public static final String REQUEST_ORDER_DETAILS            = BASE_URL+"requestOrderDetails";
    public static final String USER_PRESENT                     = BASE_URL+"userPresent";
    public static final String RESPOND_ORDER_DETAILS            = BASE_URL+"respondOrderDetails";
    public static final String UNBLOCKTABLE                     = BASE_URL+"unblockTable";
    /**
     * CHECK_VERSION and CREDENTIAL_LIST are plain unprefixed calls with tags 50 and 52.
     */
    public static final String CHECK_VERSION                    = BASE_URL+"checkVersion";
    public static final String CREDENTIAL_LIST                  = BASE_URL+"credentialList";
    public static final String ADD_COMMENT_TO_ORDER             = BASE_URL+"addCommentToOrder";
    public static final String SCAN_QRCODE                      = BASE_URL+"scanQrCode";
    public static final String WAITING_COUNT                    = BASE_URL+"waitingCount";
    public static final String COUPON_LIST_FOR_USER             = BASE_URL+"couponListForUser";
    public static final String FOODCOURT_RATING                 = BASE_URL+"foodCourt/rating";



    //REQUEST TAG OF API
    public static int REQUESTTAG_REGISTER                   = 0;
    /**
     * The tags are 59 distinct values covering every integer from 0 to 58 exactly once, listed out
     * of numeric order; a new endpoint should take an unused value such as 59 so callbacks
     * branching on requestTag cannot confuse two calls.
     */
    public static int REQUESTTAG_SENDOTP                    = 2;
    public static int REQUESTTAG_VERIFYOTP                  = 1;
    public static int REQUESTTAG_LOGINUSER                  = 3;
    public static int REQUESTTAG_USEREXIST                  = 4;
    public static int REQUESTTAG_CHANGEPASSWORD             = 5;
    public static int REQUESTTAG_FOODCOURTLIST              = 7;
    public static int REQUESTTAG_RESTAURANTLIST             = 6;
    /**
     * Passed by TheatresFrag alongside THEATRE_LIST.
     */
    public static int REQUESTTAG_THEATRELIST                = 8;
    public static int REQUESTTAG_GETMENULIST                = 9;
    public static int REQUESTTAG_SCANQRCODE                 = 10;
    public static int REQUESTTAG_ORDERHISTORY               = 11;
    public static int REQUESTTAG_GETQSRMENULIST             = 26;
    /**
     * Menu tags are 9 for unprefixed, 26 for qsr and 39 for theatre; no foodCourt menu address or
     * tag appears in this class.
     */
    public static int REQUESTTAG_GETTHEATREMENULIST         = 39;
    public static int REQUESTTAG_ADDUSERINCASHWAITING       = 12;
    public static int REQUESTTAG_ADDUSERINFREEWAITING       = 13;
    public static int REQUESTTAG_ADDUSERINONLINEWAITING     = 51;
    public static int REQUESTTAG_GETWAITINGSTATUS           = 14;
    public static int REQUESTTAG_CHANGEWAITINGSTATUS        = 16;
    public static int REQUESTTAG_WAITINGCOUNT               = 15;
    public static int REQUESTTAG_GETUSERWAITINGSTATUS       = 17;
    public static int REQUESTTAG_GENERATEUPDATELIVEORDER    = 18;
    public static int REQUESTTAG_GETORDERMENUDETAILS        = 19;
    public static int REQUESTTAG_QSRGENERATEUPDATELIVEORDER = 27;
    public static int REQUESTTAG_FOODGENERATEUPDATELIVEORDER= 31;
    public static int REQUESTTAG_THEATREGENERATEUPDATELIVEORDER= 35;
    public static int REQUESTTAG_REQUESTORDERDETAILS        = 40;
    public static int REQUESTTAG_RESPONDORDERDETAILS        = 41;
    public static int REQUESTTAG_UNBLOCKTABLE               = 25;
    public static int REQUESTTAG_QSRGETORDERMENUDETAILS     = 29;
    public static int REQUESTTAG_FOODGETORDERMENUDETAILS    = 33;
    public static int REQUESTTAG_THEATREGETORDERMENUDETAILS = 37;
    /**
     * Paytm tags run 46 to 49: unprefixed 46, qsr 47, theatre 48, foodCourt 49.
     */
    public static int REQUESTTAG_FOODCOURTPAYORDERBYPAYTM   = 49;
    public static int REQUESTTAG_QSRPAYORDERBYPAYTM         = 47;
    public static int REQUESTTAG_THEATREPAYORDERBYPAYTM     = 48;
    /**
     * Cash payment tags are 23 unprefixed, 30 qsr, 34 foodCourt and 38 theatre.
     */
    public static int REQUESTTAG_FOODPAYORDERBYCASH         = 34;
    public static int REQUESTTAG_QSRPAYORDERBYCASH          = 30;
    public static int REQUESTTAG_THEATREPAYORDERBYCASH      = 38;
    public static int REQUESTTAG_PAYORDERBYCASH             = 23;
    public static int REQUESTTAG_PAYORDERBYPAYTM            = 46;
    public static int REQUESTTAG_PGREDIRECT                 = 45;
    /**
     * 58 is the largest tag in use.
     */
    public static int REQUESTTAG_CANCELTRANSACTION          = 58;
    public static int REQUESTTAG_APPLYCOUPONCODE            = 21;
    public static int REQUESTTAG_REMOVECOUPONCODE           = 22;
    public static int REQUESTTAG_GENERATEBILL               = 20;
    public static int REQUESTTAG_QSRGENERATEBILL            = 28;
    public static int REQUESTTAG_FOODGENERATEBILL           = 32;
    public static int REQUESTTAG_THEATREGENERATEBILL        = 36;
    /**
     * Rating tags are 24 unprefixed, 54 qsr, 55 theatre and 56 foodCourt.
     */
    public static int REQUESTTAG_RATING                     = 24;
    public static int REQUESTTAG_THEATRERATING              = 55;
    public static int REQUESTTAG_QSRRATING                  = 54;
    public static int REQUESTTAG_FOODCOURTRATING            = 56;
    public static int REQUESTTAG_CALLWAITER                 = 44;
    public static int REQUESTTAG_EDITPROFILEDETAILS         = 43;
    public static int REQUESTTAG_USERPRESENT                = 42;
    public static int REQUESTTAG_CHECKVERSION               = 50;
    public static int REQUESTTAG_CREDENTIALLIST             = 52;
    public static int REQUESTTAG_ADDCOMMENTTOORDER          = 53;
    public static int REQUESTTAG_COUPONLISTFORUSER          = 57;




}
