/*
 * Shows one venue's details and leads the user on to the item ordering screen. onCreate reads the
 * serialized venue bean, the origin tag and, for theatres, seat and screen numbers. initialize
 * then sets up the toolbar and lists, fills the header through setData, opens a party-size dialog
 * for restaurants and requests the coupon list. The party size from that dialog, or an order id
 * that arrives by local broadcast while the activity is resumed, goes to AddItemsActi as extras.
 * Back navigation depends on venue type: restaurants confirm and release the table on the server,
 * QSR venues confirm, and other types need a second press within two seconds.
 */
package in.kpis.zoopapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.CouponAdapter;
import in.kpis.zoopapp.adapter.FriendsAdapter;
import in.kpis.zoopapp.bean.CouponListBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.cmd.CmdFactory;
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.databinding.ActivityRestDetialBinding;
import in.kpis.zoopapp.databinding.BuyPopupLayoutBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;
import in.kpis.zoopapp.util.recycler_view_utilities.DividerItemDecorationGray;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RestDetailActi extends AppCompatActivity {

    private ActivityRestDetialBinding binding;
    private RecyclerView rvFriends;
    private FriendsAdapter mAdapter;
    private ArrayList<String> friendsList = new ArrayList<>();
    private RestaurantDetailBean restaurantDetailBean;
    private Context mContext;
    private Toolbar toolbar;
    /**
     * noOfSeats comes from the party-size dialog and feeds goToNextScreen, while noOfPeople comes
     * from the status-change broadcast and feeds goToAddItemsActi; they are separate values for
     * separate paths.
     */
    private String noOfSeats, noOfPeople, seatNo, screenNo, zoopOrderId;
    private boolean isExplore;
    private EditTextViewRegular eTextNoOfSeats;
    /**
     * Created only in showPopUp, yet the dialog buttons and the broadcast receiver all use this
     * same instance.
     */
    private Dialog alert;
    private BuyPopupLayoutBinding popBinding;
    /**
     * When this holds "Splash", leaving the screen opens Dashboard and finishes this activity
     * instead of just finishing it.
     */
    private String fromWhich;
    private CouponAdapter couponAdapter;
    private ArrayList<CouponListBean> couponList;
    /**
     * Set by the first back press in backCountToExit and reset by a delayed task two seconds
     * later.
     */
    private boolean doubleBackToExitPressedOnce = false;

    // Receives the order id and party size once the table status changes, then moves on to ordering
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the action registered in onResume is acted on; any other action is ignored.
            if (intent.getAction().equals(Constants.LOCAL_INTENT_STATUS_CHANGE)) {
                zoopOrderId = intent.getStringExtra(Constants.FLD_ZOOP_ORDER_ID);
                noOfPeople = intent.getStringExtra(Constants.FLD_NO_OF_PEOPLE);
                // The party-size dialog is closed before navigating so it does not remain over
                // this screen when the user comes back.
                alert.cancel();
                goToAddItemsActi();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registration here and removal in onPause are paired, so status broadcasts are handled
        // only while this activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter(Constants.LOCAL_INTENT_STATUS_CHANGE));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
    }

    /**
     * Takes venue fields from the nested getRestaurantDetail() object, not the top-level fields
     * used by goToNextScreen, and always tags the origin as "Scanned".
     */
    private void goToAddItemsActi() {
        Intent intent = new Intent(mContext, AddItemsActi.class);
        intent.putExtra(Constants.RESTAURANT_NAME, restaurantDetailBean.getRestaurantDetail().getNameOfOutlet());
        intent.putExtra(Constants.FLD_RESTAURANT_ID, restaurantDetailBean.getRestaurantDetail().getRecordId());
        intent.putExtra(Constants.FLD_RESTAURANT_ADDRESS, restaurantDetailBean.getRestaurantDetail().getAddress());
        intent.putExtra(Constants.FLD_RESTAURANT_IMAGE, restaurantDetailBean.getRestaurantDetail().getImageUrl());
        intent.putExtra(Constants.FLD_TYPE, restaurantDetailBean.getRestaurantDetail().getType());
        intent.putExtra(Constants.FLD_NO_OF_PEOPLE, noOfPeople);
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, zoopOrderId);
        intent.putExtra(Constants.FLD_FROM_WHICH, "Scanned");
        intent.putExtra(Constants.FLD_FROM_DETAIL_PAGE, true);
        intent.putExtra(Constants.FLD_TABLE_ID, restaurantDetailBean.getRestaurantDetail().getTableId());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initialize and setData run, because both read views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rest_detial);
        // The venue bean is a precondition: initialize, setData, onBackPressed and both API calls
        // call methods on it.
        if (getIntent().getExtras() != null) {
            restaurantDetailBean = (RestaurantDetailBean) getIntent().getSerializableExtra(Constants.RESTAURANT_DETAIL);
            isExplore = getIntent().getBooleanExtra(Constants.FLD_ISEPLORE, false);
            // fromWhich is assigned only when the extra is non-empty and otherwise stays null,
            // which the "Splash" checks allow for.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(Constants.FLD_FROM_WHICH))) {
                fromWhich = getIntent().getStringExtra(Constants.FLD_FROM_WHICH);
            }

            // The type check is exact and case-sensitive, so seat and screen numbers are read only
            // for the value "Theatre".
            if (restaurantDetailBean.getType().equals("Theatre")) {
                seatNo = getIntent().getStringExtra(Constants.FLD_SEAT_NO);
                screenNo = getIntent().getStringExtra(Constants.FLD_SCREEN_NO);
            }
        }
        // mContext is assigned after the extras are read but before the stored-request check and
        // initialize, since both use it.
        mContext = this;

        // If any request data is stored, a separate popup activity is launched before this
        // screen's own setup runs.
        if (!TextUtils.isEmpty(SharedPref.getRequestData(mContext))) {
            Utils.showPopUpActivity(mContext);
        }
        initialize();
    }

    private void initialize() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The title is shown through the bound toolbar view because the default action bar title
        // is switched off above.
        binding.toolbar.activityTitle.setText(getString(R.string.welcome_to));

        rvFriends = binding.rvFriends;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvFriends.setLayoutManager(mLayoutManager);
        rvFriends.setItemAnimator(new DefaultItemAnimator());
        binding.rvFriends.addItemDecoration(new DividerItemDecorationGray(mContext));

        LinearLayoutManager couponsLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvCoupons.setLayoutManager(couponsLayoutManager);
        binding.rvCoupons.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling off, the coupon list scrolls as part of the page rather than on
        // its own.
        binding.rvCoupons.setNestedScrollingEnabled(false);
        setData();
        // For restaurants only, the party-size dialog opens after a 500 ms delay on the main
        // thread.
        if (restaurantDetailBean.getType().equals("Restaurant")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPopUp();
                }
            }, 500);
        }
        // Coupons are requested for every venue type, not just restaurants.
        callCouponCodeApi();
    }

    private void setData() {
        // A saved cart is cleared when it belongs to another venue. For example, a cart with
        // record id 12 opened on venue 15 is wiped, while a cart for venue 15 is kept.
        PlaceOrderResponseBean placeOrderBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);
        if (placeOrderBean != null && !placeOrderBean.getRecordId().equals(restaurantDetailBean.getRecordId())) {
            SharedPref.setCartItemsJSON(mContext, "");
        }
        binding.txtRestaurantName.setText(restaurantDetailBean.getNameOfOutlet());
        binding.txtAddress.setText(restaurantDetailBean.getAddress());
        binding.txtRestType.setText(restaurantDetailBean.getTypeOfOutlet());
        // The service charge line appears only for restaurants with a charge above zero. A charge
        // of 10 gives "<outlet> levies a 10% service charge."
        if (restaurantDetailBean.getType().equals("Restaurant") && restaurantDetailBean.getServiceCharge() > 0) {
            binding.txtServiceCharges.setText(restaurantDetailBean.getNameOfOutlet() + " levies a " + restaurantDetailBean.getServiceCharge() + "% service charge.");
            binding.txtServiceCharges.setVisibility(View.VISIBLE);
        }
        // With an empty image URL, a fixed fallback image address is loaded instead.
        if (TextUtils.isEmpty(restaurantDetailBean.getImageUrl()))
            Utils.setImage(mContext, binding.imvRestaurant, "https://www.omnihotels.com/-/media/images/hotels/homrst/restaurants/homrst-omni-homestead-resort-jeffersons-restaurant-2.jpg");
        else Utils.setImage(mContext, binding.imvRestaurant, restaurantDetailBean.getImageUrl());
    }

    /**
     * Appends four fixed names to friendsList and binds them. The list is never cleared, so each
     * further call adds the same four entries again.
     */
    private void prepareFriendsData() {
        friendsList.add("Pat Brook");
        friendsList.add("Lee Stone");
        friendsList.add("Kim Stone");
        friendsList.add("Sam Stone");

        mAdapter = new FriendsAdapter(mContext, friendsList);
        rvFriends.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The dialog cannot be cancelled by back press or by touching outside it. Cancel dismisses it
     * and releases the table on the server. OK closes it only when setNumberOfPeoples accepts the
     * input.
     */
    private void showPopUp() {
        alert = new Dialog(mContext);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.buy_popup_layout, null, false);
        alert.setContentView(popBinding.getRoot());
        eTextNoOfSeats = popBinding.eTextPop;
        popBinding.txtPopCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alert.dismiss();
                callUnblockTable("https://api.ordering.example/rest/v1/unblockTable", AppUrls.REQUESTTAG_UNBLOCKTABLE);
            }
        });
        popBinding.txtPopOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNumberOfPeoples();
            }
        });
        // The window animation is set through the window attributes before show() so that the
        // dialog opens with it.
        alert.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog;
        alert.setCancelable(false);
        alert.show();
    }

    private void setNumberOfPeoples() {
        // Accepts a positive whole number. "0" or empty text shows a toast and leaves the dialog
        // open, while "3" stores "3". Integer.parseInt throws NumberFormatException for text that
        // is not a decimal int, such as a value above 2147483647.
        if (!TextUtils.isEmpty(eTextNoOfSeats.getText()) && Integer.parseInt(eTextNoOfSeats.getText().toString()) > 0) {
            noOfSeats = eTextNoOfSeats.getText().toString();
            // Only stores the count and closes the dialog; moving to the next screen happens
            // separately through goToNextScreen.
            alert.dismiss();
        } else {
            Utils.showCenterToast(mContext, getString(R.string.please_enter_no_of_peoples_first));
        }
    }


    /**
     * Its single View parameter matches the signature of a click handler declared in a layout.
     * Fields come from the top-level bean, and the table number is added for restaurants only.
     */
    public void goToNextScreen(View view) {
        Intent intent = new Intent(mContext, AddItemsActi.class);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, restaurantDetailBean.getRecordId());
        intent.putExtra(Constants.RESTAURANT_NAME, restaurantDetailBean.getNameOfOutlet());
        intent.putExtra(Constants.FLD_RESTAURANT_ADDRESS, restaurantDetailBean.getAddress());
        intent.putExtra(Constants.FLD_RESTAURANT_IMAGE, restaurantDetailBean.getImageUrl());
        intent.putExtra(Constants.FLD_TYPE, restaurantDetailBean.getType());
        intent.putExtra(Constants.FLD_TABLE_ID, restaurantDetailBean.getTableId());
        if (restaurantDetailBean.getType().equals("Restaurant")) {
            intent.putExtra(Constants.FLD_TABLE_NUMBER, restaurantDetailBean.getTableNumber());
        }

        if (restaurantDetailBean.getType().equals("Theatre")) {
            intent.putExtra(Constants.FLD_SEAT_NO, seatNo);
            intent.putExtra(Constants.FLD_SCREEN_NO, screenNo);
        } else {
            // For non-theatre venues this sends noOfSeats, which stays null until the dialog's OK
            // accepts a count.
            intent.putExtra(Constants.FLD_NO_OF_PEOPLE, noOfSeats);
        }
        intent.putExtra(Constants.FLD_FROM_WHICH, "Scanned");
        intent.putExtra(Constants.FLD_FROM_DETAIL_PAGE, true);
        intent.putExtra(Constants.FLD_ISEPLORE, isExplore);
        startActivity(intent);
    }

    /**
     * Posts the table id and user id to the given URL. Navigation happens only after the server
     * reports success: Dashboard when the origin is "Splash" in any letter case, otherwise
     * goToBackScreen. A server error shows its message, and a failed request shows a no-connection
     * toast.
     */
    private void callUnblockTable(final String url, int requestTag) {
        JSONObject parameters = CmdFactory.unblockTable(restaurantDetailBean.getTableId(), SharedPref.getUserId(mContext));
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass rc, int requestTag) {
                    if (rc.isSuccess()) {
                        // The check here ignores case, but goToBackScreen compares "Splash"
                        // exactly, so the two paths can behave differently for other casings.
                        if (!TextUtils.isEmpty(fromWhich) && fromWhich.equalsIgnoreCase("Splash"))
                            Utils.startActivityWithFinish(mContext, Dashboard.class);
                        else
                            goToBackScreen();
                    } else {
                        Utils.showCenterToast(mContext, rc.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, parameters.toString(), "Loading...", true, requestTag);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only logged; no request is sent and the screen stays open.
            e.printStackTrace();
        }
    }

    private void callCouponCodeApi() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.FLD_VENDOR_ID, restaurantDetailBean.getRecordId());
            // If building the body throws JSONException, the error is only logged and the request
            // still goes out with whatever fields were added.
            jsonObject.put(Constants.FLD_VENDOR_TYPE, restaurantDetailBean.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The client is created raw with ArrayList.class. On success the complete packet is
            // therefore parsed again with a TypeToken, so the list items are CouponListBean
            // objects rather than the generic maps Gson builds for an untyped list.
            new NetworkManager(ArrayList.class, new NetworkManager.OnCallback<CouponListBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass rc, int requestTag) {
                    if (rc.isSuccess()) {
                        Type type = new TypeToken<ResponseClass<ArrayList<CouponListBean>>>() {
                        }.getType();
                        ResponseClass responseClass = new Gson().fromJson(rc.getCompletePacket(), type);
                        couponList = (ArrayList<CouponListBean>) responseClass.getResponsePacket();
                        // The adapter is built only after the parsed list has been stored in
                        // couponList, which setCouponCodeList reads.
                        setCouponCodeList();
                    } else {
                        Utils.showCenterToast(mContext, rc.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.ordering.example/rest/v1/couponListForUser", jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_COUPONLISTFORUSER);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * A non-empty list makes the coupon list visible with a new adapter. A null or empty list
     * shows the empty-state text instead. Neither view is hidden again here.
     */
    private void setCouponCodeList() {
        if (couponList != null && couponList.size() > 0) {
            binding.rvCoupons.setVisibility(View.VISIBLE);
            couponAdapter = new CouponAdapter(mContext, couponList, false);
            binding.rvCoupons.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();
        } else {
            binding.txtNoCouponCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        if (restaurantDetailBean.getType().equals("Restaurant")) {
            PlaceOrderResponseBean placeOrderBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);

            // A saved cart that carries an order id means an order is in progress. The alert shown
            // has only an OK button and no action, so the user stays on this screen.
            if (placeOrderBean != null && placeOrderBean.getZoopOrderId() != null) {
                Utils.retryAlertDialog(mContext, getString(R.string.app_name), getString(R.string.you_are_in_middle_of_an_order), getString(R.string.Ok), "", null);
            } else {
                showBackAlert(getString(R.string.do_you_want_to_leave_this_table), true);
            }
        } else if (restaurantDetailBean.getType().equals("Qsr")) {
            // The exit prompt for QSR venues appends the outlet name, and confirming leaves
            // without any server call.
            showBackAlert(getString(R.string.do_you_want_to_exit) + " " + restaurantDetailBean.getNameOfOutlet(), false);
        } else {
            // Any type other than "Restaurant" or "Qsr", including theatres, uses the double-press
            // exit.
            backCountToExit();
        }
    }

    /**
     * On Yes, fromRestaurant decides the route: true releases the table first and navigates only
     * after the server succeeds, false leaves at once. The alert is dismissed right after the
     * request is started, without waiting for its result.
     */
    private void showBackAlert(String message, boolean fromRestaurant) {
        Utils.retryAlertDialog(mContext, getString(R.string.app_name), message, getString(R.string.no), getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromRestaurant) {
                    callUnblockTable("https://api.ordering.example/rest/v1/unblockTable", AppUrls.REQUESTTAG_UNBLOCKTABLE);
                } else {
                    goToBackScreen();
                }
                Utils.dismissRetryAlert();
            }
        });
    }

    /**
     * Finishes this screen, or opens Dashboard in its place when the origin is exactly "Splash".
     */
    private void goToBackScreen() {
        if (!TextUtils.isEmpty(fromWhich) && fromWhich.equals("Splash"))
            Utils.startActivityWithFinish(mContext, Dashboard.class);
        else
            finish();
    }

    /**
     * The first press sets the flag and shows a toast. A second press within 2000 ms leaves
     * through goToBackScreen. After that window the delayed task clears the flag, and the next
     * press starts over.
     */
    private void backCountToExit() {
        if (doubleBackToExitPressedOnce) {
            goToBackScreen();
            return;
        }

        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getString(R.string.Please_BACK_again_to_exit), Toast.LENGTH_SHORT).show();

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
