/*
 * Signs a user in through an email-or-mobile and password form or a Facebook login, then sends
 * them to the screen that fits their account and any open outlet session. Both paths post
 * Gson-built JSON through NetworkManager, and the one callback in callApi branches on the request
 * tag: it saves the user to SharedPref when the phone is verified, requests an OTP when it is not,
 * or sends an unknown Facebook user to registration. A verified login then calls the user-present
 * service. Its reply, held in userPresentBean, drives checkUserPresendDAta to rebuild the stored
 * cart and open the dashboard, restaurant details, item list or order tracking screen. Facebook
 * results arrive only because onActivityResult forwards them to callbackManager.
 */
package in.kpis.zoopapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.bean.UserPresendBean;
import in.kpis.zoopapp.databinding.ActivityLoginBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.NotificationUtils;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class is used for user login.
 */
public class LoginActi extends AppCompatActivity implements View.OnClickListener {

    private ActivityLoginBinding binding;
    private Toolbar toolbar;
    private Context mContext;
    /**
     * Packet of the most recent successful response in callApi. It is overwritten for every tag,
     * so varifyMobileProcess and goToOtpScreen read whatever the last call returned.
     */
    private UserBean userBean;
    private String TAG;

    private LoginButton fbLoginBtn;
    private CallbackManager callbackManager;

    /**
     * Profile values parsed from the Graph response; goToRegisterScreen forwards name, email,
     * profilePicture and userId, while loginProcess reuses email for the form login.
     */
    private String name;
    private String email;
    private String gender;
    private String dob;
    private String profilePicture;
    private String userId;
    private String password;
    /**
     * Handles two local broadcast actions and is registered only between onResume and onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Reply of the user-present service. Every cart and navigation helper below reads it, so they
     * must only run after callUserPresentApi has set it.
     */
    private UserPresendBean userPresentBean;
    /**
     * Working copy of the stored cart while the session is restored; loaded from and written back
     * to SharedPref as JSON.
     */
    private PlaceOrderResponseBean cartBean;
    /**
     * Outlet type copied from the user-present restaurant; it picks the branch in
     * checkUserPresendDAta and is passed on to the next screens.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                // After device registration is reported, subscribes this install to the "global"
                // messaging topic so topic-wide pushes reach it.
                if (action.equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic(
                            "global");
                } else if (intent.getAction().equals("pushNotification")) {
                    // Any other push broadcast is shown as a long toast carrying its "message"
                    // extra.
                    String message = intent.getStringExtra("message");
                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
                }
            }
        };
        // The SDK is initialized before the CallbackManager is created and before initialize()
        // registers the login callback on the button.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        // Shared with onActivityResult; without that forwarding the Facebook callback below never
        // receives a login result.
        callbackManager = CallbackManager.Factory.create();
        mContext = this;

        initialize();
    }

    /**
     * Sets up the toolbar with a back arrow that closes this screen, and wires the SDK login
     * button to callbackManager and callback.
     */
    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.activityTitle.setText(getString(R.string.login));
        fbLoginBtn = findViewById(R.id.login_button);
        // The "email" permission is what lets the Graph response include the email field read in
        // onCompleted.
        fbLoginBtn.setReadPermissions("user_friends", "email", "public_profile");
        fbLoginBtn.registerCallback(callbackManager, callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both actions go to the same receiver object, so the single unregisterReceiver call in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // Clears notifications through NotificationUtils each time the screen comes to the front.
        NotificationUtils.clearNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Swaps the "already have an account" button for the email and password form.
            case R.id.btnAlreadyAccount:
                binding.btnAlreadyAccount.setVisibility(View.GONE);
                binding.llLoginDetails.setVisibility(View.VISIBLE);
                break;
            case R.id.llFb:
                // Delegates to the SDK login button so this row starts the same Facebook flow and
                // callback.
                fbLoginBtn.performClick();
                break;
            case R.id.txtForgotPass:
                Utils.startActivity(mContext, ForgotPassActi.class);
                break;
            case R.id.btnLogin:
                loginProcess();
                break;
            case R.id.txtRegister:
                Utils.startActivity(mContext, RegisterActi.class);
                break;
        }
    }

    /**
     * Receives the Facebook login result. Success starts a Graph profile request, while cancel and
     * error close any progress dialog and show a toast.
     */
    FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            // The profile arrives later in onCompleted, so nothing after executeAsync can rely on
            // the parsed fields.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(final JSONObject object, final GraphResponse response) {
                    Log.e(TAG, object.toString());
                    Log.e(TAG, response.toString());
                    try {
                        userId = object.getString("id");
                        // The picture URL is built from the Facebook id alone and asks for the
                        // large size.
                        profilePicture = "https://graph.facebook.com/" + userId + "/picture?type=large";
                        if (object.has("first_name")) name = object.getString("first_name");
                        // The last name is appended after a space; for example, first "A" and last
                        // "B" give "A B".
                        if (object.has("last_name"))
                            name = name + " " + object.getString("last_name");
                        if (object.has("email")) email = object.getString("email");
                        object.has("image");
                        // Ends the Facebook session right after the profile is read; from here on
                        // only the app's own userExist check decides the account.
                        LoginManager.getInstance().logOut();
                        // The dialog stays open until callApi's callback either dismisses it or
                        // hands off to another request.
                        Utils.progressDialog(mContext, "");
                        checkIsUserExist();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "id, first_name, last_name, email, birthday, gender");
            request.setParameters(parameters);
            // Runs off the main thread; onCompleted fires when the Graph reply comes back.
            request.executeAsync();
        }

        @Override
        public void onCancel() {
            Utils.dismissProgressDialog();
            Utils.showCenterToast(mContext, "Canceled");
        }

        @Override
        public void onError(FacebookException error) {
            Utils.dismissProgressDialog();
            error.printStackTrace();
            Utils.showCenterToast(mContext, error.getMessage());
        }
    };

    /**
     * Asks the server whether an account is linked to this Facebook id, also sending the stored
     * device token; the reply is handled under REQUESTTAG_USEREXIST.
     */
    private void checkIsUserExist() {
        UserBean userBean = new UserBean();
        userBean.setFacebookId(userId);
        userBean.setDeviceToken(SharedPref.getDeviceToken(mContext));
        String request = new Gson().toJson(userBean);
        callApi(request, "https://login.foodorder.example/rest/v1/userExist", AppUrls.REQUESTTAG_USEREXIST);
    }

    /**
     * Reads the form fields into the email and password fields and posts a login request only when
     * both pass validation.
     */
    private void loginProcess() {
        email = binding.eTextEmailLA.getText().toString();
        password = binding.eTextPassLA.getText().toString();

        // && stops at the first failure, so the password check runs only after the email or mobile
        // value is accepted.
        if (Utils.isValidEmailMobileNumber(mContext, email) && Utils.isValidPassword(mContext, password)) {

            UserBean userBean = new UserBean();
            userBean.setEmail(email);
            userBean.setPassword(password);
            userBean.setDeviceType(Constants.DEVICE_TYPE);
            // The device type, id and token go with the credentials so the server can tie the
            // session to this device.
            userBean.setDeviceId(Utils.getDeviceId(mContext));

            userBean.setDeviceToken(SharedPref.getDeviceToken(mContext));

            String request = new Gson().toJson(userBean);
            Utils.progressDialog(mContext, "");
            callApi(request, "https://login.foodorder.example/rest/v1/loginUser", AppUrls.REQUESTTAG_LOGINUSER);
        }
    }

    /**
     * Posts one JSON request and handles the reply for login, user-exist and send-OTP. The tag
     * chooses the branch, and every terminal path dismisses the progress dialog.
     */
    private void callApi(String request, String endUrl, final int requestTag) {
        try {
            NetworkManager<UserBean> manager =
                    new NetworkManager<>(UserBean.class, new NetworkManager.OnCallback<UserBean>() {
                        @Override
                        public void onSuccess(boolean isOffline, ResponseClass response, int tag) {
                            if (response.isSuccess()) {
                                // Stored in the field for every tag, including the OTP reply,
                                // before the branch runs.
                                userBean = (UserBean) response.getResponsePacket();

                                if (tag == AppUrls.REQUESTTAG_LOGINUSER) {
                                    // A verified phone completes login. The packet JSON, user id
                                    // and logged-in flag are stored first, because
                                    // callUserPresentApi reads the id back from SharedPref.
                                    if (userBean.isPhoneVerified()) {
                                        String apUserId = userBean.getApUserId();
                                        String loginUserModel = new Gson().toJson(response.getResponsePacket());
                                        SharedPref.setUserModelJSON(mContext, loginUserModel);
                                        SharedPref.setUserId(mContext, apUserId);
                                        SharedPref.setLogin(mContext, true);
                                        callUserPresentApi();
                                    } else {
                                        // An unverified phone triggers an OTP request; the
                                        // progress dialog stays open for that call.
                                        varifyMobileProcess();
                                    }
                                } else if (tag == AppUrls.REQUESTTAG_USEREXIST) {
                                    // Same rules as a form login for a known Facebook id; an
                                    // unknown id goes to registration prefilled with the Facebook
                                    // profile.
                                    if (userBean.isUserPresent()) {
                                        if (userBean.isPhoneVerified()) {
                                            String apUserId = userBean.getApUserId();
                                            String loginUserModel = new Gson().toJson(response.getResponsePacket());
                                            SharedPref.setUserModelJSON(mContext, loginUserModel);
                                            SharedPref.setUserId(mContext, apUserId);
                                            SharedPref.setLogin(mContext, true);
                                            callUserPresentApi();
                                        } else {
                                            varifyMobileProcess();
                                        }
                                    } else {
                                        Utils.dismissProgressDialog();
                                        goToRegisterScreen();
                                    }
                                } else if (tag == AppUrls.REQUESTTAG_SENDOTP) {
                                    Utils.dismissProgressDialog();
                                    Utils.showCenterToast(mContext, response.getMessage());
                                    // goToOtpScreen reads the phone number from the OTP reply now
                                    // held in userBean.
                                    goToOtpScreen();
                                }
                            } else {
                                // A reply marked unsuccessful shows the server's message for any
                                // tag.
                                Utils.dismissProgressDialog();
                                Utils.showCenterToast(mContext, response.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(boolean isOffline, String errorMessage, int tag) {
                            // Every failure shows the no-connection message; errorMessage is not
                            // shown.
                            Utils.dismissProgressDialog();
                            Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                        }
                    });
            // requestTag comes back to the callback as tag, which is how the one callback serves
            // all three requests.
            manager.callAPIJson(this, Constants.VAL_POST, endUrl, request, "Loading...", false, requestTag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens OTP entry with the phone number, leaving this screen on the back stack.
     */
    private void goToOtpScreen() {
        Intent intent = new Intent(mContext, OtpActi.class);
        intent.putExtra(Constants.FLD_MOBILE, userBean.getPhoneNumber());
        startActivity(intent);
    }

    /**
     * Opens registration prefilled with the Facebook name, email, picture URL and id; empty extras
     * for a form login.
     */
    private void goToRegisterScreen() {
        Intent intent = new Intent(mContext, RegisterActi.class);
        intent.putExtra(Constants.FLD_NAME, name);
        intent.putExtra(Constants.FLD_EMAIL, email);
        intent.putExtra(Constants.FLD_IMAGE_URL, profilePicture);
        intent.putExtra(Constants.FLD_SOCIAL_ID, userId);
        startActivity(intent);
    }

    /**
     * Builds a request holding only the phone number from the last response, which callApi has
     * just stored in the userBean field.
     */
    private void varifyMobileProcess() {
        UserBean userBean = new UserBean();
        userBean.setPhoneNumber(this.userBean.getPhoneNumber());
        String request = new Gson().toJson(userBean);
        Utils.progressDialog(mContext, "");
        callApi(request, "https://login.foodorder.example/rest/v1/sendOtp", AppUrls.REQUESTTAG_SENDOTP);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the Facebook SDK; this is what triggers callback.onSuccess, onCancel
        // or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks whether the signed-in user has an open outlet session or order. The reply becomes
     * userPresentBean, and checkUserPresendDAta routes from it.
     */
    private void callUserPresentApi() {
        PlaceOrderResponseBean placeOrderResponseBean = new PlaceOrderResponseBean();
        // Uses the id that callApi stored in SharedPref just before this call.
        placeOrderResponseBean.setApUserId(SharedPref.getUserId(mContext));
        String request = new Gson().toJson(placeOrderResponseBean);
        try {
            NetworkManager<UserPresendBean> manager =
                    new NetworkManager<>(UserPresendBean.class,
                            new NetworkManager.OnCallback<UserPresendBean>() {
                                @Override
                                public void onSuccess(boolean isOffline,
                                                      ResponseClass response,
                                                      int tag) {
                                    if (response.isSuccess()) {
                                        userPresentBean = (UserPresendBean) response.getResponsePacket();
                                        Utils.dismissProgressDialog();
                                        // With no session data, the dashboard opens and the stored
                                        // cart is cleared to an empty string.
                                        if (null != userPresentBean) {
                                            checkUserPresendDAta();
                                        } else {
                                            Utils.startActivityWithFinish(mContext, Dashboard.class);
                                            SharedPref.setCartItemsJSON(mContext, "");
                                        }
                                    } else {
                                        Utils.dismissProgressDialog();
                                        Utils.showCenterToast(mContext, response.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(boolean isOffline, String errorMessage,
                                                      int tag) {
                                    Utils.dismissProgressDialog();
                                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                                }
                            });
            manager.callAPIJson(this, Constants.VAL_POST, "https://login.foodorder.example/rest/v1/userPresent", request,
                    "Loading...", false, AppUrls.REQUESTTAG_USERPRESENT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the cart from the user-present reply and picks the next screen by outlet type and
     * order state.
     */
    private void checkUserPresendDAta() {
        // With no restaurant in the reply, the user goes straight to the dashboard.
        if (null != userPresentBean.getRestaurant()) {
            type = userPresentBean.getRestaurant().getType();
            // Loads the stored cart, or starts an empty one when none can be parsed.
            cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext),
                    PlaceOrderResponseBean.class);
            if (cartBean == null) {
                cartBean = new PlaceOrderResponseBean();
            }
            SharedPref.setWayOfPayment(mContext, userPresentBean.getRestaurant().getWayOfPaymentMode());
            String cartRecordId = cartBean.getRecordId();
            cartBean.setTableId(userPresentBean.getRestaurant().getTableId());
            cartBean.setRecordId(userPresentBean.getRestaurant().getRecordId());
            cartBean.setAddress(userPresentBean.getRestaurant().getAddress());
            cartBean.setNameOfOutlet((userPresentBean.getRestaurant().getNameOfOutlet()));
            // saveValueInSp also replaces the record id, order id and table id from
            // userPresentBean, so an open order's table id wins over the restaurant's.
            saveValueInSp(cartBean);
            // For a dine-in restaurant, the restaurant JSON is stored for later screens. An open
            // order goes straight to adding items.
            if (type.equals("Restaurant")) {
                SharedPref.setRestaurantJSON(mContext, new Gson().toJson(userPresentBean.getRestaurant()));
                if (userPresentBean.getOrder() != null) {
                    goToAddItemsActi();
                } else {
                    cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext),
                            PlaceOrderResponseBean.class);
                    if (cartBean != null) {
                        // For example, an old cart for record "R1" and a scan of "R2" clear the
                        // cart and open details. A previous empty cart has a null cartRecordId, so
                        // it also takes this branch.
                        if (!userPresentBean.getRestaurant().getRecordId().equals(cartRecordId)) {
                            SharedPref.setCartItemsJSON(mContext, "");
                            goToRestDetailActivity();
                        } else if (cartBean.getItems() != null && cartBean.getItems().size() > 0) {
                            goToAddItemsActi();
                        } else {
                            goToRestDetailActivity();
                        }
                    } else {
                        goToRestDetailActivity();
                    }
                }
            } else if (type.equals("Qsr")
                    || type.equals("FoodCourt")
                    || type.equals("Theatre")) {
                if (userPresentBean.getOrder() != null) {
                    // A status other than "Running" copies the order into the cart and opens
                    // tracking; a running order goes to the dashboard.
                    if (!userPresentBean.getOrder().getStatus().equals("Running")) {
                        saveDataInCart();
                    } else {
                        Utils.startActivityWithFinish(mContext, Dashboard.class);
                    }
                } else {
                    Utils.startActivityWithFinish(mContext, Dashboard.class);
                }
            }
        } else {
            Utils.startActivityWithFinish(mContext, Dashboard.class);
        }
    }

    /**
     * Shows the outlet's details with the explore flag off and origin "Splash", then closes the
     * login screen.
     */
    private void goToRestDetailActivity() {
        Intent i = new Intent(mContext, RestDetailActi.class);
        i.putExtra(Constants.RESTAURANT_DETAIL, userPresentBean.getRestaurant());
        i.putExtra(Constants.FLD_ISEPLORE, false);
        i.putExtra(Constants.FLD_FROM_WHICH, "Splash");
        startActivity(i);
        finish();
    }

    /**
     * Picks how to rebuild the cart from the given order's status. "Suspended" or "Paid" clears
     * it. Otherwise a cart with a matching order id is merged with the user-present order, and any
     * other cart is replaced.
     */
    private void checkRestaurantData(PlaceOrderResponseBean responseBean) {
        PlaceOrderResponseBean placeOrderResponseBean = userPresentBean.getOrder();
        if (responseBean.getStatus().equals("Suspended")
                || responseBean.getStatus().equals("Paid")) {
            SharedPref.setCartItemsJSON(mContext, "");
            Utils.startActivityWithFinish(mContext, Dashboard.class);
        } else {
            cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext),
                    PlaceOrderResponseBean.class);
            if (cartBean != null && cartBean.getZoopOrderId() != null) {
                if (cartBean.getZoopOrderId().equals(placeOrderResponseBean.getZoopOrderId())) {
                    checkAndSaveData(placeOrderResponseBean);
                } else {
                    saveAllDataInCart(placeOrderResponseBean);
                }
            } else {
                saveAllDataInCart(placeOrderResponseBean);
            }
        }
    }

    /**
     * Merges the server order's items and combos into the stored cart by refId, keeping existing
     * cart entries, then recomputes the totals and chooses the bill or items screen.
     */
    private void checkAndSaveData(PlaceOrderResponseBean placeOrderResponseBean) {
        ArrayList<CartItemsBean> items = new ArrayList<>();
        ArrayList<CartItemsBean> itemsBeans = placeOrderResponseBean.getItems();
        if (itemsBeans != null) {
            items.addAll(cartBean.getItems());
            for (CartItemsBean cartItemsBean : placeOrderResponseBean.getItems()) {
                boolean itemExist = false;
                // Linear search per incoming entry; an entry whose refId already appears is
                // skipped.
                for (int i = 0; i < items.size(); i++) {
                    if (cartItemsBean.getRefId() == items.get(i).getRefId()) {
                        itemExist = true;
                        break;
                    }
                }
                if (!itemExist) {
                    items.add(cartItemsBean);
                }
            }
        }
        // Combos are merged into the same list as the items
        if (placeOrderResponseBean.getCombos() != null) {
            items.addAll(cartBean.getCombos());
            for (CartItemsBean cartItemsBean : placeOrderResponseBean.getCombos()) {
                boolean itemExist = false;
                for (int i = 0; i < items.size(); i++) {
                    if (cartItemsBean.getRefId() == items.get(i).getRefId()) {
                        itemExist = true;
                        break;
                    }
                }
                if (!itemExist) {
                    items.add(cartItemsBean);
                }
            }
        }
        // Quantity counts every entry, but amount skips "Rejected" and "Deleted". For example, A
        // at 50 x 2 plus a rejected B at 30 x 1 gives quantity 3 and amount 100.
        double amount = 0.0;
        int quantity = 0;
        for (int i = 0; i < items.size(); i++) {
            quantity = quantity + items.get(i).getQuantity();
            if (!items.get(i).getRequestStatus().equals("Rejected")
                    && !items.get(i).getRequestStatus().equals("Deleted")) {
                amount = amount + (items.get(i).getPrice() * items.get(i).getQuantity());
            }
        }
        cartBean.setItems(items);
        cartBean.setTotalItems(quantity);
        cartBean.setTotalAmount(amount);

        // saveValueInSp may then replace this table id with the user-present order's.
        cartBean.setTableId(placeOrderResponseBean.getTableId());
        saveValueInSp(cartBean);
        // "CashPending" goes to the bill screen; every other status resumes adding items.
        if (placeOrderResponseBean.getStatus().equals("CashPending")) {
            goToBillScreen();
        } else {
            goToAddItemsActi();
        }
    }

    /**
     * Replaces the cart with a fresh copy of the server order, adding outlet details only for the
     * "Restaurant" type.
     */
    private void saveAllDataInCart(PlaceOrderResponseBean placeOrderResponseBean) {
        PlaceOrderResponseBean cart = new PlaceOrderResponseBean();
        cart.setNoOfPeople(placeOrderResponseBean.getNoOfPeople());
        cart.setZoopOrderId(placeOrderResponseBean.getZoopOrderId());
        cart.setType(type);
        cart.setTotalAmount(placeOrderResponseBean.getTotalAmount());
        if (type.equals("Restaurant")) {
            cart.setNameOfOutlet(userPresentBean.getRestaurant().getNameOfOutlet());
            cart.setRecordId(userPresentBean.getRestaurant().getRecordId());
            cart.setAddress(userPresentBean.getRestaurant().getAddress());
            cart.setImageUrl(userPresentBean.getRestaurant().getImageUrl());
        }
        ArrayList<CartItemsBean> cartItemsBeans = new ArrayList<>();
        double amount = 0.0;
        int quantity = 0;
        // Rejected items are dropped. Each kept item adds its quantity, and adds its price once
        // plus each option price to amount. For example, price 100, quantity 2 and one 20 option
        // give quantity 2 and amount 120.
        for (CartItemsBean itemsBean : placeOrderResponseBean.getItems()) {
            if (itemsBean.getRequestStatus().equals("Rejected")) {
                continue;
            } else {
                quantity = quantity + itemsBean.getQuantity();
                cartItemsBeans.add(itemsBean);
            }
            amount = amount + itemsBean.getPrice();
            if (itemsBean.getOptions() != null) {
                for (OptionsBean optionsBean : itemsBean.getOptions()) {
                    amount = amount + optionsBean.getOptionPrice();
                }
            }
        }
        cart.setItems(cartItemsBeans);
        cart.setTotalItems(quantity);
        cart.setTotalAmount(amount);
        saveValueInSp(cart);
        // "CashPending" goes to the bill screen; every other status resumes adding items.
        if (placeOrderResponseBean.getStatus().equals("CashPending")) {
            goToBillScreen();
        } else {
            goToAddItemsActi();
        }
    }

    /**
     * Opens item selection for the outlet in userPresentBean and closes the login screen. Table
     * data and party size are added only for "Restaurant".
     */
    private void goToAddItemsActi() {
        Intent intent = new Intent(mContext, AddItemsActi.class);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, userPresentBean.getRestaurant().getRecordId());
        intent.putExtra(Constants.RESTAURANT_NAME, userPresentBean.getRestaurant().getNameOfOutlet());
        intent.putExtra(Constants.FLD_RESTAURANT_ADDRESS, userPresentBean.getRestaurant().getAddress());
        intent.putExtra(Constants.FLD_RESTAURANT_IMAGE, userPresentBean.getRestaurant().getImageUrl());
        intent.putExtra(Constants.FLD_TYPE, type);
        if (type.equals("Restaurant")) {
            intent.putExtra(Constants.FLD_TABLE_NUMBER,
                    userPresentBean.getRestaurant().getTableNumber());
            intent.putExtra(Constants.FLD_TABLE_ID,
                    userPresentBean.getRestaurant().getTableId());
            if (userPresentBean.getOrder() != null) {
                // The party size is sent as a String, not a number.
                intent.putExtra(Constants.FLD_NO_OF_PEOPLE, String.valueOf(userPresentBean.getOrder().getNoOfPeople()));
            }
        }
        if (userPresentBean.getOrder() != null) {
            intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, userPresentBean.getOrder().getZoopOrderId());
        }
        // Marks the origin as "Scanned" with the explore flag on.
        intent.putExtra(Constants.FLD_FROM_WHICH, "Scanned");
        intent.putExtra(Constants.FLD_ISEPLORE, true);
        startActivity(intent);
        finish();
    }

    /**
     * Opens payment for the current order and keeps the login screen on the back stack.
     */
    private void goToBillScreen() {
        Intent intent = new Intent(mContext, PayBillActi.class);
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, userPresentBean.getOrder().getZoopOrderId());
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
    }

    /**
     * Copies the non-running order into a new stored cart, then opens order tracking and closes
     * this screen.
     */
    private void saveDataInCart() {
        PlaceOrderResponseBean cartBean = new PlaceOrderResponseBean();
        PlaceOrderResponseBean orderBean = userPresentBean.getOrder();
        cartBean.setZoopOrderId(orderBean.getZoopOrderId());
        cartBean.setType(type);
        cartBean.setTotalAmount(orderBean.getTotalAmount());
        cartBean.setImageUrl(userPresentBean.getRestaurant().getImageUrl());
        cartBean.setNameOfOutlet((userPresentBean.getRestaurant().getNameOfOutlet()));
        cartBean.setAddress(userPresentBean.getRestaurant().getAddress());
        cartBean.setTableId(userPresentBean.getOrder().getTableId());
        cartBean.setType(userPresentBean.getRestaurant().getType());
        cartBean.setItems(userPresentBean.getOrder().getItems());
        saveValueInSp(cartBean);
        Intent intent = new Intent(mContext, OrderTrackingActi.class);
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
        finish();
    }

    /**
     * Stamps the outlet record id, and the order id and table id when an order exists, onto the
     * given cart, then stores it as JSON.
     */
    private void saveValueInSp(PlaceOrderResponseBean cartBean) {
        Gson gson = new Gson();
        // With no user-present data, the cart is saved exactly as passed in.
        if (userPresentBean != null && (userPresentBean.getRestaurant() != null)) {
            cartBean.setRecordId(userPresentBean.getRestaurant().getRecordId());
            if (userPresentBean.getOrder() != null) {
                cartBean.setZoopOrderId(userPresentBean.getOrder().getZoopOrderId());
                cartBean.setTableId(userPresentBean.getOrder().getTableId());
            }
        }
        String saveValue = gson.toJson(cartBean);
        SharedPref.setCartItemsJSON(mContext, saveValue);
    }
}
