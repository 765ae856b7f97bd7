/*
 * Runs the app's startup screen, which decides the first screen to open. Once all runtime
 * permissions are granted (or on devices below Android M), it waits two seconds on a background
 * thread, then on the UI thread loads or fetches credentials and posts the app version to the
 * server. A newer server version opens an update dialog; otherwise a logged-in user's presence at
 * an outlet is fetched. That answer, merged with the cart JSON kept in SharedPref, picks the next
 * screen. The fields userPresentBean, cartBean and type are shared by the later steps, so those
 * steps only work after the presence call has filled userPresentBean.
 */
package in.kpis.zoopapp.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.CodeVersionBean;
import in.kpis.zoopapp.bean.CredentialsBean;
import in.kpis.zoopapp.bean.ItemsListBean;
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.UserPresendBean;
import in.kpis.zoopapp.custome.TextViewRegular;
import in.kpis.zoopapp.databinding.VersionCodeLayoutBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * Implements OnClickListener so the update dialog's OK and Cancel views can route their clicks to
 * onClick below.
 */
public class SplashActi extends AppCompatActivity implements View.OnClickListener {

    private GoogleApiClient mGoogleApiClient;
    /**
     * Request code for the location-settings resolution dialog; onActivityResult matches it before
     * continuing or closing.
     */
    static final int REQUEST_CHECK_SETTINGS = 199;
    private Context mContext;
    private ArrayList<ItemsListBean> list;
    private double cartTotal;
    private int totalItems;
    /**
     * Working copy of the stored cart; it is reassigned each time the cart JSON is re-read from
     * SharedPref, so its value depends on which step ran last.
     */
    private PlaceOrderResponseBean cartBean;
    private ProgressBar pbSplash;
    private Dialog alert;
    private TextViewRegular txtPopOk, txtPopCancel;
    /**
     * Set in callCheckVersion and read again inside that call's success callback to compare with
     * the server's version.
     */
    private long versionCode;
    private View.OnClickListener updeteAppClick;
    /**
     * Filled by the userPresent response; the navigation and save methods below dereference it
     * without their own null check on the bean itself.
     */
    private UserPresendBean userPresentBean;
    /**
     * Outlet type taken from the presence response; the branches below compare it against
     * "Restaurant", "Qsr", "FoodCourt" and "Theatre".
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mContext = this;
        // Called after setContentView because initialize looks up the progress bar in the inflated
        // layout.
        initialize();

    }

    private void initialize() {
        pbSplash = findViewById(R.id.pbSplash);

        printKeyhash();

        // Runtime permission prompts exist only from Android M; on older versions permissions are
        // granted at install, so the flow starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //does not have permission
            if (!hasPermissions(mContext, PERMISSIONS)) {
                // The answer comes back in onRequestPermissionsResult with PERMISSION_ALL, which
                // starts the delayed flow only when every permission was granted.
                ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
            } else {
                thread();
            }
        } else {
            thread();
        }


        updeteAppClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
    }

    /**
     * Logs a Base64 SHA digest of each signing certificate. A 20-byte SHA-1 digest becomes 28
     * characters, and Base64.DEFAULT adds a trailing newline. Any failure is only logged.
     */
    private void printKeyhash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("KeyHash:", "printHashKey() Hash Key: " + new String(Base64.encode(md.digest(), Base64.DEFAULT)));
            }
        } catch (Exception e) {
            Log.e("KeyHash:", "printHashKey()", e);
        }
    }

    /**
     * Returns false at the first permission not granted and true otherwise; it also returns true
     * below Android M, when context or permissions is null, or for an empty list.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Request code shared by the first request and the Snackbar retry, so both answers are handled
     * by the same branch.
     */
    public static final int PERMISSION_ALL = 1;
    /**
     * The order matters: onRequestPermissionsResult reads grantResults by index, with 0 as
     * storage, 1 and 2 as location, and 3 as camera.
     */
    String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        String message = "";
        // grantResults is empty when the request is interrupted; nothing is shown then and the
        // splash waits.
        if (requestCode == PERMISSION_ALL && grantResults.length > 0) {
            boolean check = true;
            // Counts denials so that more than one denial gets a single combined message.
            int count = 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    check = false;
                    count++;
                }
            }
            if (check) {
                thread();
            } else {
                // Example: only camera denied gives count 1, indexes 0 to 2 granted, index 3
                // denied, so the camera message is shown; storage and camera denied gives count 2
                // and the combined message.
                if (count > 1) {
                    message = "Please grant camera, location and media access permissions to continue.";
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    message = "Please grant permission to access media.";
                } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    message = "Please grant permission to access device’s location.";
                } else if (grantResults[3] != PackageManager.PERMISSION_GRANTED) {
                    message = "Please grant camera permissions to Scan QR codes.";
                }

                // The Snackbar stays until acted on; ENABLE repeats the full request, and its
                // answer comes back into this same method.
                Snackbar snackbar = Snackbar
                        .make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                        .setAction("ENABLE", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(PERMISSIONS, PERMISSION_ALL);
                                }
                            }
                        });

                snackbar.show();
            }
        }
    }

    /**
     * Sleeps 2000 ms off the UI thread so the splash stays visible without blocking it, then posts
     * checkData to the UI thread because it changes a view and starts the network calls. If the
     * sleep is interrupted, checkData is never called.
     */
    private void thread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    Utils.setDeviceSreenH(SplashActi.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            checkData();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /*
    * enable gps
    * */
    private void enableGps() {
        mGoogleApiClient = null;
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addApi(LocationServices.API).build();
            mGoogleApiClient.connect();

            // Asks for high accuracy with a 30 s interval and a 5 s fastest interval;
            // setAlwaysShow makes the settings dialog appear even when location was turned down
            // before.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    // Only RESOLUTION_REQUIRED opens the system dialog, whose result returns
                    // through onActivityResult; every other status code goes straight on to
                    // checkData.
                    if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            status.startResolutionForResult(SplashActi.this, REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException e) {
                        }
                    } else {
                        Log.d("Location", "Default in");
                        checkData();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED continues the startup flow, while cancelling the
        // location dialog closes the splash.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode != RESULT_CANCELED) {
                checkData();
            } else {
                finish();
            }
        }
    }

    /**
     * Parses the stored credentials JSON; a null result means nothing is stored yet. The progress
     * bar is shown before either network call starts.
     */
    private void checkData() {

        /*get credentials*/
        CredentialsBean bean = Utils.getJsonToClassObject(SharedPref.getCredentialJSON(mContext), CredentialsBean.class);
        pbSplash.setVisibility(View.VISIBLE);

        // the credentials call checks the version itself once it finishes
        if (bean == null) {
            callCredentialsApi();
        } else {
            callCheckVersion();
        }
    }

    /*
    * call credentials api
    * */
    private void callCredentialsApi() {
        // Posts an empty JSON object. callCheckVersion follows on success, on a server error and
        // on network failure alike, so the version check never waits on credentials. On success
        // the packet is stored as JSON, so the next launch skips this call. An encoding exception
        // from callAPIJson is only printed, and no version check follows.
        try {
            new NetworkManager<CredentialsBean>(CredentialsBean.class, new NetworkManager.OnCallback<CredentialsBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass response, int requestTag) {
                    if (response.isSuccess()) {

                        String credentialsJson = new Gson().toJson(response.getResponsePacket());
                        SharedPref.setCredentialJSON(mContext, credentialsJson);
                        callCheckVersion();
                    } else {
                        Utils.showCenterToast(mContext, response.getMessage());
                        callCheckVersion();
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                    callCheckVersion();
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.ordering.example/rest/v1/credentialList", "{}", "Loading...", false, AppUrls.REQUESTTAG_CREDENTIALLIST);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /*
    * check version api
    * */
    private void callCheckVersion() {
        // The fixed value 11 is sent with device type "ANDROID" as the installed version and is
        // also the value compared in the callback.
        versionCode = 11;
        CodeVersionBean codeVersionBean = new CodeVersionBean();
        codeVersionBean.setUserAppVersion(versionCode);
        codeVersionBean.setDeviceType("ANDROID");
        String codeVersion = new Gson().toJson(codeVersionBean);

        try {
            new NetworkManager<CodeVersionBean>(CodeVersionBean.class, new NetworkManager.OnCallback<CodeVersionBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass response, int requestTag) {
                    // On a server error or network failure only a toast is shown, and the splash
                    // stays with its progress bar.
                    if (response.isSuccess()) {
                        CodeVersionBean bean = (CodeVersionBean) response.getResponsePacket();
                        // Example: server version 12 is greater than 11, so the update dialog
                        // opens; a server version of 11 or lower goes on to checkLogin.
                        if (bean.getVersion() > versionCode) {
                            showPopUp(bean.isForceUpdate());
                        } else {
                            checkLogin();
                        }
                    } else {
                        Utils.showCenterToast(mContext, response.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.ordering.example/rest/v1/checkVersion", codeVersion, "Loading...", false, AppUrls.REQUESTTAG_CHECKVERSION);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * pop up asking to update the app
     */
    private void showPopUp(boolean isForceUpdate) {
        // Both buttons route to this activity's onClick. Cancelable is false, so back or an
        // outside touch cannot dismiss the dialog, and a forced update leaves OK as the only way
        // out.
        alert = new Dialog(mContext);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));

        VersionCodeLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.version_code_layout, null, false);
        alert.setContentView(binding.getRoot());

        /*a forced update can't be skipped*/
        if (isForceUpdate) {
            binding.txtPopCancel.setVisibility(View.GONE);
        } else
            binding.txtPopCancel.setVisibility(View.VISIBLE);

        binding.txtPopCancel.setOnClickListener(this);
        binding.txtPopOk.setOnClickListener(this);

        // The animation style is set on the window attributes before show so that the opening uses
        // it.
        alert.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog;
        alert.setCancelable(false);
        alert.show();
    }

    /*
    * call user present api
    * */
    private void callUserPresentApi() {
        // The request body is an order bean with only the user id set, serialized by Gson.
        PlaceOrderResponseBean presentBean = new PlaceOrderResponseBean();
        presentBean.setApUserId(SharedPref.getUserId(mContext));

        String user = new Gson().toJson(presentBean);
        try {
            new NetworkManager<UserPresendBean>(UserPresendBean.class, new NetworkManager.OnCallback<UserPresendBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass response, int requestTag) {
                    // A successful response with a null packet opens the Dashboard, and the cart
                    // JSON is cleared after that start call.
                    if (response.isSuccess()) {
                        userPresentBean = (UserPresendBean) response.getResponsePacket();
                        if (userPresentBean != null) {
                            checkUserPresendDAta();
                        } else {
                            Utils.startActivityWithFinish(SplashActi.this, Dashboard.class);
                            SharedPref.setCartItemsJSON(mContext, "");
                        }
                    } else {
                        Utils.showCenterToast(mContext, response.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.ordering.example/rest/v1/userPresent", user, "Loading...", false, AppUrls.REQUESTTAG_USERPRESENT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes by the outlet in the presence response: no restaurant opens the Dashboard. Otherwise
     * the stored cart, or a new one, is stamped with the restaurant's table, record id, address
     * and name and saved, and then the type chooses between the add-items, detail, tracking and
     * Dashboard screens.
     */
    private void checkUserPresendDAta() {

        if (userPresentBean.getRestaurant() != null) {
            type = userPresentBean.getRestaurant().getType();

            // A missing or unparsable cart JSON gives null, which is replaced by an empty bean so
            // the setters below can run.
            cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);

            if (cartBean == null) {
                cartBean = new PlaceOrderResponseBean();

            }
            SharedPref.setWayOfPayment(mContext, userPresentBean.getRestaurant().getWayOfPaymentMode());
            String cartRecordId = cartBean.getRecordId();
            cartBean.setTableId(userPresentBean.getRestaurant().getTableId());
            cartBean.setRecordId(userPresentBean.getRestaurant().getRecordId());
            cartBean.setAddress(userPresentBean.getRestaurant().getAddress());
            cartBean.setNameOfOutlet(userPresentBean.getRestaurant().getNameOfOutlet());
            // The restaurant's recordId is written into the stored cart here; the cart's own
            // recordId is kept above to tell whether it belongs to another restaurant.
            saveValueInSp(cartBean);


            // For a Restaurant, the restaurant JSON is stored first. An existing order goes
            // straight to adding items; otherwise the cart just saved is read back and checked
            // against the restaurant's record id.
            if (type.equals("Restaurant")) {
                SharedPref.setRestaurantJSON(mContext, new Gson().toJson(userPresentBean.getRestaurant()));
                if (userPresentBean.getOrder() != null) {
                    goToAddItemsActi();
                } else {
                    cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);
                    if (cartBean != null) {
                        // Compares with the record id the cart had before it was stamped. Example:
                        // a new cart has a null record id, equals returns false, so the cart is
                        // cleared and the detail screen opens. A matching id with at least one
                        // item resumes adding items.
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
            } else if (type.equals("Qsr") || type.equals("FoodCourt") || type.equals("Theatre")) {
                // For these types, an order whose status is not "Running" is copied into the cart
                // for tracking; a running order or no order opens the Dashboard.
                if (userPresentBean.getOrder() != null) {
                    if (!userPresentBean.getOrder().getStatus().equals("Running")) {
                        saveDataInCart();
                    } else {
                        Utils.startActivityWithFinish(this, Dashboard.class);
                    }
                } else {
                    Utils.startActivityWithFinish(this, Dashboard.class);
                }
            }
        } else {
            Utils.startActivityWithFinish(this, Dashboard.class);
        }

    }

    /**
     * Opens the restaurant detail screen with explore set to false and the source marked as
     * "Splash", then finishes so back does not return to the splash.
     */
    private void goToRestDetailActivity() {
        Intent intent = new Intent(mContext, RestDetailActi.class);
        intent.putExtra(Constants.RESTAURANT_DETAIL, userPresentBean.getRestaurant());
        intent.putExtra(Constants.FLD_ISEPLORE, false);
        intent.putExtra(Constants.FLD_FROM_WHICH, "Splash");
        startActivity(intent);
        finish();
    }

    /**
     * An order marked "Suspended" or "Paid" clears the cart and opens the Dashboard. Otherwise, a
     * stored cart with the same order id is merged with the server order, and a cart with no order
     * id or a different one is rebuilt from the server order.
     */
    private void checkRestaurantData(PlaceOrderResponseBean bean) {

        PlaceOrderResponseBean response = userPresentBean.getOrder();

        if (bean.getStatus().equals("Suspended") || bean.getStatus().equals("Paid")) {
            SharedPref.setCartItemsJSON(mContext, "");
            Utils.startActivityWithFinish(mContext, Dashboard.class);
        } else {
            cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);
            if (cartBean != null && cartBean.getZoopOrderId() != null) {
                if (cartBean.getZoopOrderId().equals(response.getZoopOrderId())) {
                    checkAndSaveData(response);
                } else {
                    saveAllDataInCart(response);
                }
            } else {
                saveAllDataInCart(response);
            }
        }

    }

    /**
     * Merges local and server lines: the stored cart's items come first, and each server item is
     * added only if no line already in the list has its refId; combos are handled the same way and
     * go into the same list.
     */
    private void checkAndSaveData(PlaceOrderResponseBean response) {
        ArrayList<CartItemsBean> itemList = new ArrayList<>();

        if (response.getItems() != null) {
            itemList.addAll(cartBean.getItems());
            for (CartItemsBean bean : response.getItems()) {
                boolean found = false;
                for (int j = 0; j < itemList.size(); j++) {
                    if (bean.getRefId() == itemList.get(j).getRefId()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    itemList.add(bean);
                }
            }
        }

        if (response.getCombos() != null) {
            itemList.addAll(cartBean.getCombos());
            for (CartItemsBean bean : response.getCombos()) {
                boolean found = false;
                for (int j = 0; j < itemList.size(); j++) {
                    if (bean.getRefId() == itemList.get(j).getRefId()) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    itemList.add(bean);
                }
            }
        }


        // Quantity counts every line, but price skips "Rejected" and "Deleted" lines. Example: one
        // line at 50 with quantity 2 that is accepted and one at 30 with quantity 1 that is
        // rejected give quantity 3 and price 100.
        double price = 0;
        int quantity = 0;
        for (int i = 0; i < itemList.size(); i++) {
            quantity += itemList.get(i).getQuantity();
            if (!itemList.get(i).getRequestStatus().equals("Rejected") && !itemList.get(i).getRequestStatus().equals("Deleted")) {
                price += (itemList.get(i).getPrice() * itemList.get(i).getQuantity());
            }

        }


        cartBean.setItems(itemList);
        cartBean.setTotalItems(quantity);
        cartBean.setTotalAmount(price);
        // The table id comes from the server order; saveValueInSp then writes the record id, order
        // id and table id from userPresentBean again.
        cartBean.setTableId(response.getTableId());

        saveValueInSp(cartBean);

        // A "CashPending" order opens the bill screen; any other status resumes adding items.
        if (response.getStatus().equals("CashPending")) {
            goToBillScreen();
        } else {
            goToAddItemsActi();
        }
    }

    /**
     * Builds a new cart from the server order. The outlet fields are set only for the Restaurant
     * type. Lines marked "Rejected" are dropped, quantities are summed, and the amount adds each
     * line's price once plus each of its option prices. Example: a line priced 100 with quantity 2
     * and one option of 20 gives 2 items and an amount of 120.
     */
    private void saveAllDataInCart(PlaceOrderResponseBean bean) {
        PlaceOrderResponseBean cart = new PlaceOrderResponseBean();
        cart.setNoOfPeople(bean.getNoOfPeople());
        cart.setZoopOrderId(bean.getZoopOrderId());
        cart.setType(type);
        cart.setTotalAmount(bean.getTotalAmount());

        if (type.equals("Restaurant")) {
            cart.setNameOfOutlet(userPresentBean.getRestaurant().getNameOfOutlet());
            cart.setRecordId(userPresentBean.getRestaurant().getRecordId());
            cart.setAddress(userPresentBean.getRestaurant().getAddress());
            cart.setImageUrl(userPresentBean.getRestaurant().getImageUrl());
        }
        ArrayList<CartItemsBean> list = new ArrayList<>();
        int totalQuant = 0;
        double totalPrice = 0;
        for (CartItemsBean items : bean.getItems()) {
            if (items.getRequestStatus().equals("Rejected")) continue;
            totalQuant = totalQuant + items.getQuantity();
            list.add(items);

            totalPrice = totalPrice + items.getPrice();

            if (items.getOptions() != null)
                for (OptionsBean optionBean : items.getOptions()) {
                    totalPrice = totalPrice + optionBean.getOptionPrice();
                }
        }

        cart.setItems(list);
        cart.setTotalItems(totalQuant);
        cart.setTotalAmount(totalPrice);

        saveValueInSp(cart);
        if (bean.getStatus().equals("CashPending")) {
            goToBillScreen();
        } else {
            goToAddItemsActi();
        }
    }

    /*
    * go to add items activity
    * */
    private void goToAddItemsActi() {
        // Passes the outlet's id, name, address, image and type. Table number, table id and party
        // size are added only for a Restaurant (party size only when an order exists), the order
        // id only when an order exists, and the screen is marked as reached from "Scanned" in
        // explore mode.
        Intent intent = new Intent(mContext, AddItemsActi.class);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, userPresentBean.getRestaurant().getRecordId());
        intent.putExtra(Constants.RESTAURANT_NAME, userPresentBean.getRestaurant().getNameOfOutlet());
        intent.putExtra(Constants.FLD_RESTAURANT_ADDRESS, userPresentBean.getRestaurant().getAddress());
        intent.putExtra(Constants.FLD_RESTAURANT_IMAGE, userPresentBean.getRestaurant().getImageUrl());
        intent.putExtra(Constants.FLD_TYPE, type);

        if (type.equals("Restaurant")) {
            intent.putExtra(Constants.FLD_TABLE_NUMBER, userPresentBean.getRestaurant().getTableNumber());
            intent.putExtra(Constants.FLD_TABLE_ID, userPresentBean.getRestaurant().getTableId());
            if (userPresentBean.getOrder() != null) {
                intent.putExtra(Constants.FLD_NO_OF_PEOPLE, String.valueOf(userPresentBean.getOrder().getNoOfPeople()));
            }
        }

        if (userPresentBean.getOrder() != null)
            intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, userPresentBean.getOrder().getZoopOrderId());

        intent.putExtra(Constants.FLD_FROM_WHICH, "Scanned");
        intent.putExtra(Constants.FLD_ISEPLORE, true);
        startActivity(intent);
        finish();
    }

    /*
    * go to bill screen
    * */
    private void goToBillScreen() {
        // Reads the order id from userPresentBean, so an order must be present; both callers reach
        // this only with the server order's status in hand.
        Intent intent = new Intent(mContext, PayBillActi.class);
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, userPresentBean.getOrder().getZoopOrderId());
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
    }

    /*
    * save data for qsr, foodCourt and theatre
    * */
    private void saveDataInCart() {
        // Copies the running order into a new cart for the tracking screen. The type is set first
        // from the field and then from the restaurant, which is where the field got its value. The
        // server's item list is stored as it is, without recomputing totals.
        PlaceOrderResponseBean orderBean = new PlaceOrderResponseBean();
        PlaceOrderResponseBean response = userPresentBean.getOrder();
        orderBean.setZoopOrderId(response.getZoopOrderId());
        orderBean.setType(type);
        orderBean.setTotalAmount(response.getTotalAmount());
        orderBean.setImageUrl(userPresentBean.getRestaurant().getImageUrl());
        orderBean.setNameOfOutlet(userPresentBean.getRestaurant().getNameOfOutlet());
        orderBean.setAddress(userPresentBean.getRestaurant().getAddress());
        orderBean.setTableId(userPresentBean.getOrder().getTableId());
        orderBean.setType(userPresentBean.getRestaurant().getType());
        orderBean.setItems(userPresentBean.getOrder().getItems());

        saveValueInSp(orderBean);
        Intent intent = new Intent(mContext, OrderTrackingActi.class);
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
        finish();
    }

    /*
    * save value in sp
    * */
    private void saveValueInSp(PlaceOrderResponseBean bean) {
        // When a restaurant is present, its record id replaces the bean's, and when an order is
        // present, the order's id and table id replace the bean's as well. Values callers set for
        // these fields can therefore be overwritten before the JSON is written.
        Gson gson = new Gson();
        if (userPresentBean != null && userPresentBean.getRestaurant() != null) {
            bean.setRecordId(userPresentBean.getRestaurant().getRecordId());
            if (userPresentBean.getOrder() != null) {
                bean.setZoopOrderId(userPresentBean.getOrder().getZoopOrderId());
                bean.setTableId(userPresentBean.getOrder().getTableId());
            }
        }

        String cartStr = gson.toJson(bean);
        SharedPref.setCartItemsJSON(mContext, cartStr);
    }

    @Override
    public void onClick(View v) {
        // OK closes the dialog and opens the app's store listing through the store app's URI
        // scheme, falling back to the web listing when no app can handle it, then finishes. Cancel
        // closes the dialog and continues with the login check.
        switch (v.getId()) {
            case R.id.txtPopOk:
                alert.cancel();
                String appPackageName = mContext.getPackageName();

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                finish();
                break;

            case R.id.txtPopCancel:
                alert.cancel();
                checkLogin();

                break;
        }
    }

    /*
    * check user is login or not
    * */
    private void checkLogin() {
        // A logged-in user goes on to the presence call; anyone else is sent to the login screen,
        // and the splash is finished.
        if (SharedPref.isLogin(this)) {
            if (SharedPref.isLogin(this)) {
                callUserPresentApi();
            }
        } else {
            Utils.startActivityWithFinish(this, LoginActi.class);
        }
    }
}
