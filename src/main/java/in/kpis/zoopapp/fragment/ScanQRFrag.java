/*
 * Drives a scan-to-seat screen: a QR code read by the camera, or typed into a field, is posted to
 * the server, and the returned venue detail decides the next step. Waiting venues ask for a party
 * size and then either join a free queue or, when paid, offer cash or online payment through the
 * payment SDK, whose success result is posted back before the waiting screen opens. Restaurant,
 * Qsr and Theatre venues open the item list, and FoodCourt venues open their outlet list. A table
 * already held by someone else can request the holder's order, after which a local status
 * broadcast carrying an order id opens the add items screen. Fields such as detailBean, noOfSeats,
 * paymentType and alert carry state between these asynchronous steps, so each dialog and call
 * relies on an earlier step having filled them.
 */
package in.kpis.zoopapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.AddItemsActi;
import in.kpis.zoopapp.activity.Dashboard;
import in.kpis.zoopapp.activity.FoodCourtListActi;
import in.kpis.zoopapp.activity.RestDetailActi;
import in.kpis.zoopapp.activity.WaitingActi;
import in.kpis.zoopapp.bean.AddWaitingWithZoopBean;
import in.kpis.zoopapp.bean.BeanPaytmTxnResponse;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.CheckSumBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.cmd.CmdFactory;
import in.kpis.zoopapp.custome.EditTextViewRegular;
import in.kpis.zoopapp.databinding.BuyPopupLayoutBinding;
import in.kpis.zoopapp.databinding.FragmentScanQrBinding;
import in.kpis.zoopapp.databinding.PaymentAlertDialogBinding;
import in.kpis.zoopapp.databinding.RequestPopupLayoutBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick switch serves the proceed button, the bottom
 * sheet texts and the buttons of every popup this fragment inflates; each popup wires its buttons
 * to this.
 */
public class ScanQRFrag extends Fragment implements View.OnClickListener {
    private View view;
    private FragmentScanQrBinding binding;
    private Activity activity;
    private Context mContext;
    /**
     * Venue detail from the last scan response, set before checkType runs. Every later popup,
     * payment and navigation step reads it, so those steps need a successful scan first.
     */
    private RestaurantDetailBean detailBean;
    private BottomSheetBehavior sheetBehavior;
    private LinearLayout bottomSheet;
    private CodeScanner mCodeScanner;
    private CodeScannerView scannerView;
    private String qrCode;
    /**
     * Party size or seat number typed in the popup. Both waiting calls and the online payment
     * record send it, and it is passed on as the seat number for Theatre venues.
     */
    private String noOfSeats;
    /**
     * Set to "1" by setSeatNo when still null, then passed to the item list for Theatre venues.
     */
    private String screenNo;
    /**
     * Either "Paid" or "Free", set by checkType for Waiting venues. setNumberOfPeoples reads it to
     * choose between the payment popup and the free waiting call.
     */
    private String paymentType;
    /**
     * Shared by the people/seat popup and the request popup. Whichever was created last is the one
     * the popup buttons dismiss and the broadcast receiver cancels.
     */
    private Dialog alert;
    private EditTextViewRegular eTextNoOfSeats;
    private PlaceOrderResponseBean responseBean;
    private BeanPaytmTxnResponse beanPaytmTxnResponse;
    /**
     * Checksum response from the server. It fills the payment order and is resent as JSON when the
     * user backs out of the payment page.
     */
    private CheckSumBean checkSumBean;
    private View.OnClickListener yesButtonClickListener;
    private View.OnClickListener tableBookedClick;
    /**
     * Order id from the last status broadcast, read by goToAddItemsActi, callMenuDetailsApi and
     * saveDataInCart together with noOfPeople.
     */
    private String zoopOrderId;
    private String noOfPeople;
    private Dialog paymentAlert;
    private RadioGroup rgPayment;
    private RadioButton rbPayCash, rbPayTM;

    public ScanQRFrag() {
        // Required empty public constructor
    }

    /**
     * Inflates through data binding and keeps the activity as both activity and context before
     * initialize wires everything. The scanner preview itself starts only in onResume, once the
     * camera permission is held.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_qr, container, false);
        view = binding.getRoot();
        activity = getActivity();
        mContext = getActivity();
        initialize();
        return view;
    }

    /**
     * Builds the scanner over the bound view and sets up all listeners. The decode result is
     * posted to the UI thread before qrCode is set and the scan API is called.
     */
    private void initialize() {
        sheetBehavior = BottomSheetBehavior.from(binding.llBottomSheet);
        scannerView = binding.scannerView;
        mCodeScanner = new CodeScanner(activity, scannerView);
        mCodeScanner.setAutoFocusEnabled(true);
        scannerView.setAutoFocusButtonVisible(false);
        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull final Result result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // qrCode is shared with the typed code path; whichever path ran last sets
                        // the code that is sent.
                        qrCode = result.getText();
                        if (Utils.isValidCode(mContext, qrCode)) {
                            callScanQrCodeApi();
                        }
                    }
                });
            }
        });
        // Tapping the scanner view calls startPreview again, so the user can restart the camera by
        // hand.
        scannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCodeScanner.startPreview();
            }
        });
        // Confirm button of the paid-waiting fee dialog. It closes that dialog, clears
        // Utils.isShown, then asks for the party size.
        yesButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissRetryAlert();
                Utils.isShown = false;
                showPopUp();
            }
        };
        binding.btnProceedQR.setOnClickListener(this);
        binding.txtPayAtRestaurant.setOnClickListener(this);
        binding.txtPayWithZoop.setOnClickListener(this);
        // Yes button of the table-booked dialog. It closes the dialog and asks the server for the
        // current holder's order details.
        tableBookedClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.isShown = false;
                Utils.dismissRetryAlert();
                callRequestOrderDetailsApi();
            }
        };
        setBottomSheet();
    }


    private void setBottomSheet() {
        // Every state case only breaks and onSlide is empty, so this callback changes nothing. In
        // code, the sheet is moved only by toggleBottomSheet.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {

                /**
                 * bottom sheet state is changed
                 */
                switch (newState) {
                    case BottomSheetBehavior.STATE_EXPANDED: {

                        break;
                    }
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        break;
                    }
                    case BottomSheetBehavior.STATE_DRAGGING: {
                        break;
                    }
                    case BottomSheetBehavior.STATE_SETTLING: {
                        break;
                    }
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        break;
                    }
                }

            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {

                /**
                 * bottom sheet is sliding
                 */
            }
        });

    }

    /** toggles the sheet between expanded and collapsed
     *
     */
    private void toggleBottomSheet() {
        // Any state other than expanded, including dragging or settling, expands the sheet; only
        // an expanded sheet collapses.
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        ((Dashboard) getActivity()).setDashboardTitle(getString(R.string.scan_qr));
        // When the camera permission is missing, the check requests it and skips both the preview
        // and the receiver. onRequestPermissionsResult starts both if the permission is then
        // granted.
        if (checkAndRequestPermissions()) {
            mCodeScanner.startPreview();
            // A grant at the prompt has registered the receiver already; it is registered once.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                    new IntentFilter(Constants.LOCAL_INTENT_STATUS_CHANGE));
        }
    }

    @Override
    public void onPause() {
        // Releasing the scanner here pairs with startPreview in onResume, so the camera is freed
        // whenever the screen leaves the foreground. The receiver is unregistered as well, so
        // status broadcasts are handled only while the fragment is resumed.
        mCodeScanner.releaseResources();
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnProceedQR:
                // Typed-code path: it overwrites qrCode with the field's text and goes through the
                // same validation and scan call as a camera decode.
                qrCode = binding.eTextCodeQR.getText().toString();
                if (Utils.isValidCode(mContext, qrCode)) {
                    callScanQrCodeApi();
                }
                break;

            // OK in the people/seat popup: Theatre venues read a seat number, and every other type
            // reads a party size.
            case R.id.txtPopOk:
                if (detailBean.getType().equals("Theatre")) {
                    setSeatNo();
                } else {
                    setNumberOfPeoples();
                }
                break;

            // Both popup cancel buttons dismiss whatever popup the shared alert field holds at
            // that moment.
            case R.id.txtPopCancel:
                alert.dismiss();
                break;

            case R.id.txtPopRequestCancel:
                alert.dismiss();
                break;

            case R.id.txtPayWithZoop:
                callPayByZoopApi();
                break;

            // Pay-at-restaurant joins the cash waiting list with the current noOfSeats and then
            // toggles the bottom sheet.
            case R.id.txtPayAtRestaurant:
                callAddUserInWaitingApi("https://api.backend.example/rest/v1/addUserInCashWaiting", AppUrls.REQUESTTAG_ADDUSERINCASHWAITING);
                toggleBottomSheet();
                break;
            case R.id.txtPAProceed:
                // Acts on whichever radio button is checked. If neither is checked, no call is
                // made, but the payment popup still closes below.
                switch (rgPayment.getCheckedRadioButtonId()) {
                    case R.id.rbPayCash:
                        callAddUserInWaitingApi("https://api.backend.example/rest/v1/addUserInCashWaiting", AppUrls.REQUESTTAG_ADDUSERINCASHWAITING);
                        break;

                    case R.id.rbPayTM:
                        callPayByZoopApi();
                        break;
                }
                // The popup is dismissed after the chosen call has been started, for both choices.
                paymentAlert.dismiss();
                break;

            case R.id.txtPACancel:
                paymentAlert.dismiss();
                break;
        }
    }

    /**
     * An empty field shows a toast and leaves the popup open. Otherwise screenNo defaults to "1"
     * when unset, the popup closes and the item list opens with the seat and screen numbers.
     */
    private void setSeatNo() {
        if (!TextUtils.isEmpty(eTextNoOfSeats.getText())) {
            noOfSeats = eTextNoOfSeats.getText().toString();
            if (screenNo == null) {
                screenNo = "1";
            }
            alert.dismiss();
            if (detailBean.getType().equals("Theatre")) {
                goToItemListScreen();
            }
            Utils.hideKeyboard(getActivity());
        } else {
            Utils.showCenterToast(mContext, getString(R.string.please_enter_seats_no));
        }
    }

    /**
     * An empty field shows a toast and leaves the popup open. Otherwise paymentType "Paid" leads
     * to the payment choice, and any other value, including "Free", joins the free waiting list.
     */
    private void setNumberOfPeoples() {
        if (!TextUtils.isEmpty(eTextNoOfSeats.getText())) {
            noOfSeats = eTextNoOfSeats.getText().toString();
            alert.dismiss();
            Utils.hideKeyboard(getActivity(), view);
            if (paymentType.equals("Paid")) {
                showPaymentPopUp();
            } else {
                callAddUserInWaitingApi("https://api.backend.example/rest/v1/addUserInFreeWaiting", AppUrls.REQUESTTAG_ADDUSERINFREEWAITING);
            }
        } else {
            Utils.showCenterToast(mContext, getString(R.string.please_enter_no_of_seats));
        }
    }


    /**
     * request sever - scan code api
     * return RestaurantDetail if success
     */
    private void callScanQrCodeApi() {
        // Sends the user id with the code. A successful response's packet becomes detailBean and
        // drives checkType.
        JSONObject postData = CmdFactory.createScanQRCodeCmd(SharedPref.getUserId(mContext), qrCode);

        try {
            new NetworkManager<RestaurantDetailBean>(RestaurantDetailBean.class, new NetworkManager.OnCallback<RestaurantDetailBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // On success, a non-null packet goes to checkType; a null packet does nothing.
                    if (responseClass.isSuccess()) {
                        detailBean = (RestaurantDetailBean) responseClass.getResponsePacket();
                        if (detailBean != null) {
                            checkType();
                        }
                    } else {
                        String message;
                        // Only the exact message "Table is already booked" gets special handling.
                        // Every failure, the booked case included, also shows the server message
                        // as a toast below.
                        if (responseClass.getMessage().equals("Table is already booked")) {
                            detailBean = (RestaurantDetailBean) responseClass.getResponsePacket();
                            // Trace: table number "5" gives "Table 5", then a space and the booked
                            // text from resources, whose "_" placeholders are replaced by the
                            // holding user's name. An empty table number leaves "Table " followed
                            // by the added space.
                            message = !TextUtils.isEmpty(detailBean.getRestaurantDetail().getTableNumber()) ? "Table " + detailBean.getRestaurantDetail().getTableNumber() : "Table ";
                            message = message + " " + mContext.getString(R.string.table_is_booked_msg);
                            message = message.replace("_", detailBean.getUserDetail().getName());
                            Utils.retryAlertDialog(mContext, "", message, mContext.getString(R.string.no), mContext.getString(R.string.yes), tableBookedClick);
                        }
                        Toast.makeText(mContext, responseClass.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(boolean isCache, String message, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.backend.example/rest/v1/scanQrCode", postData.toString(), "Loading...", true, AppUrls.REQUESTTAG_SCANQRCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * request Server - Add user in free and paid waiting call
     *
     * @param url
     * @param tag
     */
    private void callAddUserInWaitingApi(final String url, final int tag) {
        // Body is built from the venue record id, the user id and noOfSeats. The url and tag
        // select the cash or free list, and both lists share this callback.
        JSONObject postData = CmdFactory.createAddInWaitingCmd(detailBean.getRecordId(), SharedPref.getUserId(mContext), noOfSeats);
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // Error code 9 is handled the same as success and also opens the waiting
                    // screen; any other error shows the server message.
                    if (responseClass.isSuccess() || responseClass.getErrorCode() == 9) {
                        goToWaitingScreen();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String message, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, postData.toString(), "Loading...", true, tag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * request Server - Request order details
     */
    private void callRequestOrderDetailsApi() {

        // Sends the holding user's id from the booked-table response together with this user's id.
        // Success shows the request popup, which stays open until it is cancelled or a status
        // broadcast cancels it.
        JSONObject postData = CmdFactory.createRequestOrderDetailsCmd(detailBean.getUserDetail().getApUserId(), SharedPref.getUserId(mContext));
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        showRequestPopUp();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String message, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.backend.example/rest/v1/requestOrderDetails", postData.toString(),
                    "Loading...", false, AppUrls.REQUESTTAG_REQUESTORDERDETAILS);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * API call - get list of menus of a restaurant
     */
    private void callMenuDetailsApi() {
        // Request body is a PlaceOrderResponseBean carrying only the broadcast's order id and the
        // user id, serialized with Gson.
        PlaceOrderResponseBean beanMenu = new PlaceOrderResponseBean();
        beanMenu.setZoopOrderId(zoopOrderId);
        beanMenu.setApUserId(SharedPref.getUserId(mContext));
        String jsonParams = new Gson().toJson(beanMenu);
        try {
            new NetworkManager<PlaceOrderResponseBean>(PlaceOrderResponseBean.class, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // A non-null packet is kept in responseBean and passed on to
                        // saveDataInCart; a null packet does nothing.
                        responseBean = (PlaceOrderResponseBean) responseClass.getResponsePacket();
                        if (responseBean != null) {
                            saveDataInCart();
                        }
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String message, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.backend.example/rest/v1/getOrderMenuDetails", jsonParams, "Loading...", true, AppUrls.REQUESTTAG_GETORDERMENUDETAILS);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * request Server - create unique order id and request the payment checksum
     */
    private void callPayByZoopApi() {
        // The user profile is read back from the JSON stored in SharedPref, and the phone and
        // email come from it.
        UserBean userBean = Utils.getJsonToClassObject(SharedPref.getUserModelJSON(mContext), UserBean.class);
        Date date = new Date();
        long timeMillis = date.getTime();
        // The order id is the user id followed by the current epoch milliseconds; for example,
        // user "u7" at 123456 ms gives "u7123456". Two orders by one user therefore differ unless
        // they start in the same millisecond.
        String orderId = SharedPref.getUserId(mContext) + timeMillis;
        CheckSumBean requestBean = new CheckSumBean();
        requestBean.setMid(Constants.PAYTM_MID);
        requestBean.setCallbackUrl("");
        requestBean.setOrderId(orderId);
        requestBean.setChannelId("WAP");
        requestBean.setCustId(SharedPref.getUserId(mContext));
        requestBean.setPhone(userBean.getPhoneNumber());
        requestBean.setEmail(userBean.getEmail());
        // The amount is the venue's waiting fee, turned into text by concatenation with an empty
        // string.
        requestBean.setTxnAmount(detailBean.getPaymentTypeAmount() + "");
        requestBean.setWebsite("APPPROD");
        requestBean.setIndustryTypeId("Retail109");
        requestBean.setType("Other");
        requestBean.setVendorId(detailBean.getRecordId());
        String jsonParams = new Gson().toJson(requestBean);
        try {
            new NetworkManager<CheckSumBean>(CheckSumBean.class, new NetworkManager.OnCallback<CheckSumBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // The returned checksum bean is kept for paymentProcess and for a later
                        // cancel call.
                        checkSumBean = (CheckSumBean) responseClass.getResponsePacket();
                        paymentProcess();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String message, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.backend.example/paytm/pgRedirect", jsonParams, "Loading...", true, AppUrls.REQUESTTAG_PGREDIRECT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * request Server- Add user in waiting after online payment
     *
     * @param addInWaitingWithZoopBean
     */
    private void callAddUserInOnlineWaiting(AddWaitingWithZoopBean addInWaitingWithZoopBean) {
        // Posts the Gson JSON of the bean built by sendPaymentDataOnServer. Success opens the
        // waiting screen, and an error shows the server message.
        String jsonParams = new Gson().toJson(addInWaitingWithZoopBean);
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        goToWaitingScreen();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String message, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.backend.example/rest/v1/addUserInOnlineWaiting", jsonParams, "Loading...", true, AppUrls.REQUESTTAG_ADDUSERINONLINEWAITING);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * request Server - Cancel the payment transaction
     */
    private void callCancelTransactionApi() {
        // Resends the whole stored checksum bean as the cancel body. Success and error both just
        // show the server's message.
        String jsonParams = new Gson().toJson(checkSumBean);
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String message, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.backend.example/paytm/cancelTransaction", jsonParams, "Loading...", true, AppUrls.REQUESTTAG_CANCELTRANSACTION);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    /**
     * api call for paytm payment
     */
    private void paymentProcess() {
        // A null checksum bean skips the payment entirely, with no message shown.
        if (checkSumBean != null) {
            //first we will create a paytm order object that contains the required parameters of the user's order
            Map<String, String> parseMap = new HashMap<>();
            // Values come from the server's checksum response, not from the request built in
            // callPayByZoopApi; ORDER_ID is taken from its txn id field.
            parseMap.put("MID", checkSumBean.getMid());
            parseMap.put("ORDER_ID", checkSumBean.getTxnId());
            // Hyphens are stripped from the customer id; for example, "ab-12" becomes "ab12".
            parseMap.put("CUST_ID", checkSumBean.getCustId().replace("-", ""));
            parseMap.put("MOBILE_NO", checkSumBean.getPhone());
            parseMap.put("EMAIL", checkSumBean.getEmail());
            parseMap.put("CHANNEL_ID", checkSumBean.getChannelId());
            parseMap.put("TXN_AMOUNT", checkSumBean.getTxnAmount());
            parseMap.put("WEBSITE", checkSumBean.getWebsite());
            parseMap.put("MERC_UNQ_REF", checkSumBean.getMercunqref());
            parseMap.put("INDUSTRY_TYPE_ID", checkSumBean.getIndustryTypeId());
            parseMap.put("CALLBACK_URL", checkSumBean.getCallbackUrl());
            parseMap.put("CHECKSUMHASH", checkSumBean.getChecksumhash());


            // The cast holds because parseMap was created as a HashMap.
            PaytmOrder paytmOrder = new PaytmOrder((HashMap<String, String>) parseMap);
            PaytmPGService Service = PaytmPGService.getProductionService();
            //we will call the initilize method of the PaymentGatewayPaytmService by passing the paytm order object.
            Service.initialize(paytmOrder, null);
            //after initializing it we will call the startpayment transaction method,
            // in that we need to pass object of PaytmPaymentTransactionCallback interface.
            Service.startPaymentTransaction(getActivity(), true, true, new PaytmPaymentTransactionCallback() {

                //All these overrided method will notify you for the transaction completion, on the basis of it you can show the transaction, failure or cancel status to the user.
                @Override
                public void someUIErrorOccurred(String inErrorMessage) {
                    Toast.makeText(mContext, "UI Error " + inErrorMessage, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onTransactionResponse(Bundle inResponse) {
                    // Any status other than TXN_SUCCESS is reported as a failure, and nothing is
                    // sent to the server.
                    if (inResponse.getString("STATUS").equals("TXN_SUCCESS")) {
                        getDataFromPaytm(inResponse);
                        Toast.makeText(mContext, "Payment Successful " , Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "Payment Failed", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void networkNotAvailable() {
                    Toast.makeText(mContext, "Network connection error: Check your internet connectivity", Toast.LENGTH_LONG).show();
                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    Toast.makeText(mContext, "Authentication failed: Server error" + inErrorMessage, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                    Toast.makeText(mContext, "Unable to load webpage " + inErrorMessage, Toast.LENGTH_LONG).show();
                }

                // Backing out of the payment page is the only cancel path that also tells the
                // server, by resending the checksum bean.
                @Override
                public void onBackPressedCancelTransaction() {
                    Toast.makeText(mContext, "Transaction cancelled", Toast.LENGTH_LONG).show();
                    callCancelTransactionApi();
                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    Toast.makeText(mContext, "Transaction Cancelled", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * After successful payment call this method to get data from response
     *
     * @param inResponse response from payment
     */
    private void getDataFromPaytm(Bundle inResponse) {
        // Copies the SDK response keys one for one into a bean, then sends it. A key missing from
        // the bundle is stored as null, since Bundle.getString returns null for absent keys.
        beanPaytmTxnResponse = new BeanPaytmTxnResponse();
        beanPaytmTxnResponse.setSTATUS(inResponse.getString("STATUS"));
        beanPaytmTxnResponse.setCHECKSUMHASH(inResponse.getString("CHECKSUMHASH"));
        beanPaytmTxnResponse.setBANKNAME(inResponse.getString("BANKNAME"));
        beanPaytmTxnResponse.setORDERID(inResponse.getString("ORDERID"));
        beanPaytmTxnResponse.setTXNAMOUNT(inResponse.getString("TXNAMOUNT"));
        beanPaytmTxnResponse.setTXNDATE(inResponse.getString("TXNDATE"));
        beanPaytmTxnResponse.setMID(inResponse.getString("MID"));
        beanPaytmTxnResponse.setTXNID(inResponse.getString("TXNID"));
        beanPaytmTxnResponse.setRESPCODE(inResponse.getString("RESPCODE"));
        beanPaytmTxnResponse.setPAYMENTMODE(inResponse.getString("PAYMENTMODE"));
        beanPaytmTxnResponse.setBANKTXNID(inResponse.getString("BANKTXNID"));
        beanPaytmTxnResponse.setCURRENCY(inResponse.getString("CURRENCY"));
        beanPaytmTxnResponse.setGATEWAYNAME(inResponse.getString("GATEWAYNAME"));
        beanPaytmTxnResponse.setRESPMSG(inResponse.getString("RESPMSG"));
        sendPaymentDataOnServer();
    }

    /**
     * Send payment details on server
     */
    private void sendPaymentDataOnServer() {
        // Combines the venue id, the user id, the party size typed before payment and the
        // transaction response. noOfSeats must still hold that earlier value when this runs.
        AddWaitingWithZoopBean addWaitingWithZoopBean = new AddWaitingWithZoopBean();
        addWaitingWithZoopBean.setRestaurantId(detailBean.getRecordId());
        addWaitingWithZoopBean.setApUserId(SharedPref.getUserId(mContext));
        addWaitingWithZoopBean.setNoOfPeople(noOfSeats);
        addWaitingWithZoopBean.setTxnResponse(beanPaytmTxnResponse);
        callAddUserInOnlineWaiting(addWaitingWithZoopBean);
    }

    /**
     * Builds a cart bean from the order and restaurant details
     */
    private void saveDataInCart() {
        PlaceOrderResponseBean beanCart = new PlaceOrderResponseBean();
        // parseInt needs noOfPeople, taken from the last status broadcast, to be a decimal
        // integer; otherwise it throws NumberFormatException.
        beanCart.setNoOfPeople(Integer.parseInt(noOfPeople));
        beanCart.setZoopOrderId(zoopOrderId);
        beanCart.setType("Restaurant");
        beanCart.setTotalAmount(responseBean.getTotalAmount());

        beanCart.setNameOfOutlet(detailBean.getNameOfOutlet());
        beanCart.setRecordId(detailBean.getRecordId());
        beanCart.setAddress(detailBean.getAddress());
        beanCart.setImageUrl(detailBean.getImageUrl());
        // This setType replaces the "Restaurant" set above with the venue's own type.
        beanCart.setType(detailBean.getType());
        ArrayList<CartItemsBean> listCartItemsBeans = new ArrayList<>();
        if (responseBean.getItems() != null && responseBean.getItems().size() > 0) {
            for (CartItemsBean itemBean : responseBean.getItems()) {
            }

        }
    }

    /**
     * Popup for number of people or seat number
     */
    private void showPopUp() {
        // A new dialog is built on every call and stored in alert, the field that the popup's
        // Cancel and OK handlers dismiss.
        alert = new Dialog(mContext);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        BuyPopupLayoutBinding buyPopupLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.buy_popup_layout, null, false);
        alert.setContentView(buyPopupLayoutBinding.getRoot());
        eTextNoOfSeats = buyPopupLayoutBinding.eTextPop;
        // Theatre venues get a seat-number heading and free text input; other venues keep the
        // layout's default heading and input type.
        if (detailBean.getType().equals("Theatre")) {
            buyPopupLayoutBinding.txtPopHeading.setText(mContext.getString(R.string.seat_no));
            eTextNoOfSeats.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        buyPopupLayoutBinding.txtPopCancel.setOnClickListener(this);
        buyPopupLayoutBinding.txtPopOk.setOnClickListener(this);
        alert.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog;
        // Not cancelable, so the popup closes only through its buttons, a successful OK, or a
        // status broadcast.
        alert.setCancelable(false);
        alert.show();

    }

    /**
     * Show payment process Popup
     */
    private void showPaymentPopUp() {
        // Payment choice popup. Its radio group is kept in a field so the Proceed handler in
        // onClick can read which button is checked.
        paymentAlert = new Dialog(mContext);
        paymentAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        paymentAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        PaymentAlertDialogBinding paymentAlertBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.payment_alert_dialog, null, false);
        paymentAlert.setContentView(paymentAlertBinding.getRoot());
        rgPayment = paymentAlertBinding.rgPayment;
        rbPayCash = paymentAlertBinding.rbPayCash;
        rbPayTM = paymentAlertBinding.rbPayTM;
        paymentAlertBinding.txtPAProceed.setOnClickListener(this);
        paymentAlertBinding.txtPACancel.setOnClickListener(this);
        paymentAlert.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog;
        paymentAlert.setCancelable(false);
        paymentAlert.show();

    }

    /**
     * Popup - show Request order details
     */
    private void showRequestPopUp() {
        // Reuses the alert field, so the status broadcast that cancels alert closes this popup
        // when an answer arrives.
        alert = new Dialog(mContext);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RequestPopupLayoutBinding requestPopupLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.request_popup_layout, null, false);
        alert.setContentView(requestPopupLayoutBinding.getRoot());
        ProgressBar pbPopRequest = requestPopupLayoutBinding.pbPopRequest;
        requestPopupLayoutBinding.txtPopRequestCancel.setOnClickListener(this);
        alert.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog;
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Dispatches on the venue type string with case-sensitive comparisons; a type matching none of
     * the five names does nothing.
     */
    private void checkType() {
        if (detailBean.getType().equals("Waiting")) {
            if (detailBean.getPaymentType().equals("Paid")) {
                paymentType = "Paid";
                // The "_" in the fee message is replaced by the currency string, a space and the
                // amount, and the outlet name is put in front; for example, outlet "Cafe" with
                // amount 50 gives "Cafe " plus the message with "_" replaced by that currency text
                // and " 50".
                String msg = mContext.getString(R.string.charges_a_waiting_fee);
                msg = msg.replace("_", mContext.getString(R.string.Rs) + " " + detailBean.getPaymentTypeAmount());
                msg = detailBean.getNameOfOutlet() + " " + msg;
                Utils.retryAlertDialog(mContext, mContext.getString(R.string.app_name), msg, mContext.getString(R.string.no), mContext.getString(R.string.yes), yesButtonClickListener);
            } else {
                paymentType = "Free";
                showPopUp();
            }
        } else if (detailBean.getType().equals("Restaurant")) {
            goToItemListScreen();
        } else if (detailBean.getType().equals("Qsr")) {
            goToItemListScreen();
        } else if (detailBean.getType().equals("Theatre")) {
            showPopUp();

        } else if (detailBean.getType().equals("FoodCourt")) {
            // FoodCourt stores the payment mode and venue JSON like the item-list path, then
            // passes the whole bean under the "QSRLIST" extra.
            savePaymentMode();
            Intent intent = new Intent(mContext, FoodCourtListActi.class);
            intent.putExtra("QSRLIST", detailBean);
            startActivity(intent);
        }
    }

    /**
     * Save payment mode and whole restaurant bean in shared pref.
     */
    private void savePaymentMode() {
        // Stores the venue's payment mode and its full Gson JSON in SharedPref for the screens
        // opened next.
        SharedPref.setWayOfPayment(mContext, detailBean.getWayOfPaymentMode());
        SharedPref.setRestaurantJSON(mContext, new Gson().toJson(detailBean));
    }

    /**
     * Item list path for Restaurant, Qsr and Theatre venues. Seat and screen numbers are added
     * only for Theatre, and FLD_ISEPLORE is always false here.
     */
    private void goToItemListScreen() {
        savePaymentMode();
        Intent intent = new Intent(mContext, RestDetailActi.class);
        intent.putExtra(Constants.RESTAURANT_DETAIL, detailBean);
        intent.putExtra(Constants.FLD_ISEPLORE, false);
        if (detailBean.getType().equals("Theatre")) {
            intent.putExtra(Constants.FLD_SEAT_NO, noOfSeats);
            intent.putExtra(Constants.FLD_SCREEN_NO, screenNo);
        }
        startActivity(intent);
    }

    private void goToWaitingScreen() {
        // The waiting screen receives the scanned venue bean as its only extra.
        Intent intent = new Intent(mContext, WaitingActi.class);
        intent.putExtra(Constants.RESTAURANT_DETAIL, detailBean);
        startActivity(intent);
    }

    /**
     * Opens the add items screen with the zoop order id and number of people
     * received by the status change broadcast.
     */
    private void goToAddItemsActi() {
        // Unlike savePaymentMode, this stores the nested restaurant detail from the booked-table
        // response, because that nested detail is where the table and outlet fields sent below are
        // read from.
        SharedPref.setWayOfPayment(mContext, detailBean.getRestaurantDetail().getWayOfPaymentMode());
        SharedPref.setRestaurantJSON(mContext, new Gson().toJson(detailBean.getRestaurantDetail()));
        Intent addItemsIntent = new Intent(mContext, AddItemsActi.class);
        addItemsIntent.putExtra(Constants.RESTAURANT_NAME, detailBean.getRestaurantDetail().getNameOfOutlet());
        addItemsIntent.putExtra(Constants.FLD_RESTAURANT_ID, detailBean.getRestaurantDetail().getRecordId());
        addItemsIntent.putExtra(Constants.FLD_RESTAURANT_ADDRESS, detailBean.getRestaurantDetail().getAddress());
        addItemsIntent.putExtra(Constants.FLD_RESTAURANT_IMAGE, detailBean.getRestaurantDetail().getImageUrl());
        addItemsIntent.putExtra(Constants.FLD_TYPE, detailBean.getRestaurantDetail().getType());
        addItemsIntent.putExtra(Constants.FLD_NO_OF_PEOPLE, noOfPeople);
        addItemsIntent.putExtra(Constants.FLD_ZOOP_ORDER_ID, zoopOrderId);
        addItemsIntent.putExtra(Constants.FLD_FROM_WHICH, "Scanned");
        addItemsIntent.putExtra(Constants.FLD_TABLE_ID, detailBean.getRestaurantDetail().getTableId());
        addItemsIntent.putExtra(Constants.FLD_TABLE_NUMBER, detailBean.getRestaurantDetail().getTableNumber());
        addItemsIntent.putExtra(Constants.IS_SLAVE_USER, true);
        startActivity(addItemsIntent);
    }

    /**
     * Listens for LOCAL_INTENT_STATUS_CHANGE and is registered only while the fragment is resumed
     * and the camera permission is held.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            if (intent.getAction().equals(Constants.LOCAL_INTENT_STATUS_CHANGE)) {
                // Both extras must be non-empty to update the stored order; otherwise the previous
                // zoopOrderId is cleared, so only this broadcast's order opens the add items screen.
                if (!TextUtils.isEmpty(intent.getStringExtra(Constants.FLD_ZOOP_ORDER_ID)) && !TextUtils.isEmpty(intent.getStringExtra(Constants.FLD_NO_OF_PEOPLE))) {
                    zoopOrderId = intent.getStringExtra(Constants.FLD_ZOOP_ORDER_ID);
                    noOfPeople = intent.getStringExtra(Constants.FLD_NO_OF_PEOPLE);
                } else {
                    zoopOrderId = null;
                }
                // Whatever popup alert last held is cancelled before deciding, whether that is the
                // request popup or an earlier people/seat popup.
                String msg = intent.getStringExtra(Constants.FLD_RESPONSE_MESSAGE);
                if (alert != null) {
                    alert.cancel();
                }
                // A non-empty order id opens the add items screen when a held table's request
                // is pending (its restaurant is in getRestaurantDetail()); otherwise the
                // broadcast's message is only shown as a toast.
                if (!TextUtils.isEmpty(zoopOrderId) && detailBean != null && detailBean.getRestaurantDetail() != null) {
                    goToAddItemsActi();
                } else {
                    Utils.showCenterToast(mContext, msg);
                }
            }
        }
    };

    /*****Below code is related to camera******/
    private int requestPermissionForCamera = 115;

    /**
     * Returns true only when the camera permission is granted. When it is missing, API 23 and
     * above ask through the fragment's requestPermissions, so the answer arrives in this
     * fragment's onRequestPermissionsResult; below that, the method just returns false.
     */
    private boolean checkAndRequestPermissions() {
        int cameraPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), requestPermissionForCamera);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // perms starts with the camera marked granted. An empty grantResults, as with an
        // interrupted request, skips everything, so neither the preview nor the receiver starts.
        if (requestCode == requestPermissionForCamera) {
            Map<String, Integer> perms = new HashMap<>();
            // Initial
            perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
            if (grantResults.length > 0) {
                // Each permission is paired with the result at the same index, which overrides the
                // initial granted value.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                // The Integer from the map is unboxed for the comparison, and the camera key is
                // always present because of the initial put.
                if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {

                    // main logic
                    mCodeScanner.startPreview();
                    LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                            new IntentFilter(Constants.LOCAL_INTENT_STATUS_CHANGE));

                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                    // A denial with no rationale to show, typically after the user chose not to be
                    // asked again, only gets a toast pointing to settings. A denial that still has
                    // a rationale shows nothing.
                    Toast.makeText(mContext, "Go to settings and enable permissions", Toast.LENGTH_LONG)
                            .show();
                }
            }
        }
    }

    /**
     * OK and Cancel share one listener, which can tell them apart by the which argument it
     * receives.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }
}
