/*
 * Shows the bill of the current order and takes the guest through tip and payment. After
 * initialize fills the order id and type, the order details are fetched; setData builds the line
 * list and charge rows, and setTotal adds the tip. The pay button may first open the tip sheet,
 * then pays directly or opens the payment sheet. Cash posts to the venue type's pay-by-cash
 * endpoint. Online asks the server for a checksum, runs the Paytm transaction and reports a
 * successful one. callPayApi then moves on to rating, tracking or back.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.PayBillAdapter;
import in.kpis.zoopapp.bean.BeanPaytmTxnResponse;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.CheckSumBean;
import in.kpis.zoopapp.bean.CouponCodeBean;
import in.kpis.zoopapp.bean.OrderHistoryBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.ActivityPayBillBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bill of the current order: its lines, the charges, an optional coupon and waiter tip, and
 * payment by cash or online (Paytm). The bill is read from the order, and read again after a
 * coupon is applied or removed.
 */
public class PayBillActi extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for CouponActi; onActivityResult acts only on this code.
     */
    private static final int REQUEST_COUPON = 101;

    private ActivityPayBillBinding binding;
    private Context mContext;
    private Toolbar toolbar;
    /**
     * couponCode is set only when a coupon is applied from this screen and is cleared after a
     * removal. wayOfPayment is read once, in initialize.
     */
    private String zoopOrderId, restaurantName, type, couponCode, wayOfPayment;
    private PlaceOrderResponseBean cartBean;
    private RestaurantDetailBean restaurantBean;
    private ArrayList<CartItemsBean> list = new ArrayList<>();
    private PayBillAdapter mAdapter;
    /**
     * subTotal is the item price. billAmount is the bill before the tip. waiterTip is the tip in
     * use. totalAmount is billAmount plus waiterTip, which setTotal keeps in step and the online
     * payment charges.
     */
    private double subTotal, billAmount, waiterTip, totalAmount;
    /**
     * Turns true once the tip sheet is answered with add or skip. From then on the tip sheet is
     * not reopened, and a reloaded bill keeps the guest's tip.
     */
    private boolean isTipAsked;
    private BottomSheetBehavior tipSheet, paySheet;
    /**
     * The server's checksum reply. The gateway parameters are built from it, and a cancelled
     * transaction sends it back to the server.
     */
    private CheckSumBean checkSumBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_bill);
        if (getIntent().getExtras() != null) {
            zoopOrderId = getIntent().getStringExtra(Constants.FLD_ZOOP_ORDER_ID);
            restaurantName = getIntent().getStringExtra(Constants.RESTAURANT_NAME);
            type = getIntent().getStringExtra(Constants.FLD_TYPE);
        }
        mContext = this;
        // initialize runs first because it fills type and zoopOrderId from the stored cart, and
        // the request needs both.
        initialize();
        callOrderDetailsApi();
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
            public void onClick(View view) {
                finish();
            }
        });
        binding.toolbar.activityTitle.setText(getString(R.string.bill));

        // The stored cart is the order being billed; it fills what the intent leaves out.
        cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);
        if (cartBean != null) {
            if (type == null)
                type = cartBean.getType();
            if (TextUtils.isEmpty(zoopOrderId))
                zoopOrderId = cartBean.getZoopOrderId();
            Utils.setImage(mContext, binding.imvCartHeader, cartBean.getImageUrl());
            binding.txtRestaurantTitle.setText(cartBean.getNameOfOutlet());
        } else {
            binding.txtRestaurantTitle.setText(restaurantName);
        }
        // Set after the fallback, so the shown id is the one being billed.
        binding.txtAddress.setText(getString(R.string.order_id) + " " + zoopOrderId);

        // The waiter tip settings belong to the stored venue, and only when it is this order's.
        restaurantBean = Utils.getJsonToClassObject(SharedPref.getRestaurantJSON(mContext), RestaurantDetailBean.class);
        // The venue is dropped when there is no cart, it has no id, or its id differs from the
        // order's. A stored venue other than the order's therefore brings no tip settings, and
        // with no venue no tip is asked.
        if (restaurantBean != null && (cartBean == null || restaurantBean.getRecordId() == null
                || !restaurantBean.getRecordId().equals(cartBean.getRecordId())))
            restaurantBean = null;

        binding.rvPayBill.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.rvPayBill.setItemAnimator(new DefaultItemAnimator());
        binding.rvPayBill.setNestedScrollingEnabled(false);

        binding.llApplyCoupon.setOnClickListener(this);
        binding.txtRemoveCoupon.setOnClickListener(this);
        binding.btnPayBill.setOnClickListener(this);
        binding.txtPayAtRestaurant.setOnClickListener(this);
        binding.txtPayWithZoop.setOnClickListener(this);
        binding.bottomSheet.txtAdd1.setOnClickListener(this);
        binding.bottomSheet.txtAdd2.setOnClickListener(this);
        binding.bottomSheet.txtRoundOff.setOnClickListener(this);
        binding.bottomSheet.txtClear.setOnClickListener(this);
        binding.bottomSheet.btnAddTip.setOnClickListener(this);
        binding.bottomSheet.btnSkip.setOnClickListener(this);

        // The remove link and the tip rows appear only once setData or setTotal finds a discount
        // or a tip.
        binding.txtRemoveCoupon.setVisibility(View.GONE);
        binding.llWTip.setVisibility(View.GONE);
        binding.viewTip.setVisibility(View.GONE);
        // Both sheets sit collapsed out of sight (peek height 0) until the pay button opens them.
        tipSheet = BottomSheetBehavior.from(binding.bottomSheet.llBottomLayout);
        paySheet = BottomSheetBehavior.from(binding.llBottomSheet);

        // The venue's way of payment: "Cash" or "Online" allows only that one, anything else both.
        wayOfPayment = SharedPref.getWayOfPayment(mContext);
        // Compared ignoring case. Null or any other value keeps both options and hides the
        // message.
        if ("Cash".equalsIgnoreCase(wayOfPayment)) {
            binding.txtPayWithZoop.setVisibility(View.GONE);
            binding.txtBottomMessage.setText("Only cash payment is accepted here.");
        } else if ("Online".equalsIgnoreCase(wayOfPayment)) {
            binding.txtPayAtRestaurant.setVisibility(View.GONE);
            binding.txtBottomMessage.setText("Only online payment is accepted here.");
        } else {
            binding.txtBottomMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llApplyCoupon:
                goToCouponScreen();
                break;
            case R.id.txtRemoveCoupon:
                callRemoveCouponApi();
                break;
            case R.id.btnPayBill:
                payProcess();
                break;
            case R.id.txtPayAtRestaurant:
                // Either choice collapses the payment sheet and then pays with the totals as they
                // stand.
                paySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                callPayByCashApi();
                break;
            case R.id.txtPayWithZoop:
                paySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
                callPayByZoopApi();
                break;
            case R.id.txtAdd1:
                // restaurantBean is set here: the tip sheet is expanded only by showTipLayout,
                // which payProcess calls only when restaurantBean is non-null.
                setTipAmount(getTipAmount() + restaurantBean.getwTAddValue1());
                break;
            case R.id.txtAdd2:
                setTipAmount(getTipAmount() + restaurantBean.getwTAddValue2());
                break;
            case R.id.txtRoundOff:
                // The tip grows so that the total reaches the next multiple of 10.
                double total = billAmount + getTipAmount();
                // Example: billAmount 437.50 and a tip of 20.00 give 457.50. ceil(45.75) is 46, so
                // the tip becomes 20.00 + 2.50 = 22.50 and the total 460.00. A total already on a
                // multiple of 10 adds nothing.
                setTipAmount(getTipAmount() + Math.ceil(total / 10) * 10 - total);
                break;
            case R.id.txtClear:
                // An empty field reads as a tip of 0 in getTipAmount.
                binding.bottomSheet.etTipAmount.setText("");
                break;
            case R.id.btnAddTip:
                // Whatever the field holds, typed or adjusted by the buttons, becomes the tip.
                // Skip sets it to 0 even if the bill carried a suggested tip.
                waiterTip = getTipAmount();
                tipChosen();
                break;
            case R.id.btnSkip:
                waiterTip = 0;
                tipChosen();
                break;
        }
    }

    /**
     * Two decimals, with the default locale's symbols: 22.5 gives 22.50. The same text is sent to
     * the gateway as the amount.
     */
    private static String format(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /**
     * CartActi has just generated the bill (generateBill answers without a packet), so the bill is
     * read from the order: the venue type's getOrderMenuDetails, with the lines and the bill
     * fields (itemPrice, totalDiscount, totalTax, serviceCharge as a percentage of itemPrice,
     * restWaitingChaarges, waiterTipAmount, totalAmount) read as in OrderDetailsActi. The food
     * court answers with one part per outlet, each carrying the whole order's bill.
     */
    private void callOrderDetailsApi() {
        // The venue type picks the endpoint. Any type other than Qsr, FoodCourt or Theatre, null
        // included, uses the restaurant one. OrderTrackingActi instead defaults to Qsr.
        final boolean isFoodCourt = "FoodCourt".equals(type);
        String url;
        int requestTag;
        Class<?> packetClass = PlaceOrderResponseBean.class;
        if ("Qsr".equals(type)) {
            url = AppUrls.QST_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_QSRGETORDERMENUDETAILS;
        } else if (isFoodCourt) {
            url = AppUrls.FOOD_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_FOODGETORDERMENUDETAILS;
            // The food court packet is an array, so it is read as a plain ArrayList here and
            // parsed again below with the real element types.
            packetClass = ArrayList.class;
        } else if ("Theatre".equals(type)) {
            url = AppUrls.THEATRE_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_THEATREGETORDERMENUDETAILS;
        } else {
            url = AppUrls.GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_GETORDERMENUDETAILS;
        }

        PlaceOrderResponseBean requestBean = new PlaceOrderResponseBean();
        requestBean.setZoopOrderId(zoopOrderId);
        requestBean.setApUserId(SharedPref.getUserId(mContext));
        String params = new Gson().toJson(requestBean);

        try {
            new NetworkManager<PlaceOrderResponseBean>(packetClass, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (!responseClass.isSuccess()) {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                        return;
                    }
                    ArrayList<PlaceOrderResponseBean> orders = new ArrayList<>();
                    OrderHistoryBean bill = null;
                    Gson gson = new Gson();
                    if (isFoodCourt) {
                        Type orderType = new TypeToken<ResponseClass<ArrayList<PlaceOrderResponseBean>>>() {
                        }.getType();
                        Type billType = new TypeToken<ResponseClass<ArrayList<OrderHistoryBean>>>() {
                        }.getType();
                        // The complete reply is parsed twice: once for the order lines and once
                        // for the bill fields of the same elements. The first element's bill
                        // stands for the whole order.
                        ResponseClass<ArrayList<PlaceOrderResponseBean>> orderClass = gson.fromJson(responseClass.getCompletePacket(), orderType);
                        ResponseClass<ArrayList<OrderHistoryBean>> billClass = gson.fromJson(responseClass.getCompletePacket(), billType);
                        // An empty or missing array leaves bill null.
                        if (orderClass.getResponsePacket() != null && orderClass.getResponsePacket().size() > 0) {
                            orders.addAll(orderClass.getResponsePacket());
                            bill = billClass.getResponsePacket().get(0);
                        }
                    } else if (responseClass.getResponsePacket() != null) {
                        Type billType = new TypeToken<ResponseClass<OrderHistoryBean>>() {
                        }.getType();
                        ResponseClass<OrderHistoryBean> billClass = gson.fromJson(responseClass.getCompletePacket(), billType);
                        orders.add((PlaceOrderResponseBean) responseClass.getResponsePacket());
                        bill = billClass.getResponsePacket();
                    }
                    // Without a bill nothing is redrawn, so the screen keeps what it showed
                    // before. This also holds for a reload after a coupon change.
                    if (bill != null)
                        setData(orders, bill);
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, params, "Loading...", true, requestTag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void setData(ArrayList<PlaceOrderResponseBean> orders, OrderHistoryBean bill) {
        // Cleared because setData runs again after every coupon change.
        list.clear();
        for (PlaceOrderResponseBean order : orders) {
            if (order.getItems() != null)
                list.addAll(order.getItems());
            if (order.getCombos() != null)
                list.addAll(order.getCombos());
        }
        // Only the lines the bill counts are listed: none rejected or deleted, and in a restaurant none still pending.
        for (int i = list.size() - 1; i >= 0; i--) {
            String status = list.get(i).getRequestStatus();
            // Example: lines Approved, Rejected and Pending leave only the Approved one in a
            // Restaurant, while in a Qsr the Pending line stays.
            if ("Rejected".equals(status) || "Deleted".equals(status) || ("Restaurant".equals(type) && "Pending".equals(status)))
                list.remove(i);
        }
        // A fresh adapter over the same list on every call.
        mAdapter = new PayBillAdapter(mContext, list, false);
        binding.rvPayBill.setAdapter(mAdapter);

        subTotal = bill.getItemPrice();
        // serviceCharge is a percentage of itemPrice. Example: itemPrice 400.00 and serviceCharge
        // 5 give 20.00. With totalAmount 378.00 and a waiting charge of 10.00, billAmount is
        // 408.00.
        double serviceCharges = (bill.getServiceCharge() * bill.getItemPrice()) / 100;
        // totalAmount is the items after discount and tax; the charges are added on top.
        billAmount = bill.getTotalAmount() + serviceCharges + bill.getRestWaitingChaarges();
        // Until the guest has chosen a tip here, the bill's tip is the venue's suggestion.
        if (!isTipAsked)
            waiterTip = bill.getWaiterTipAmount();

        binding.txtSubTotal.setText(getString(R.string.Rs) + format(subTotal));

        if (bill.getTotalDiscount() > 0) {
            binding.llDiscount.setVisibility(View.VISIBLE);
            binding.txtDiscount.setText("-" + getString(R.string.Rs) + format(bill.getTotalDiscount()));
            // The remove link follows the discount: any discount above 0 shows it, whether or not
            // couponCode is known here.
            binding.txtRemoveCoupon.setVisibility(View.VISIBLE);
        } else {
            binding.llDiscount.setVisibility(View.GONE);
            binding.txtRemoveCoupon.setVisibility(View.GONE);
        }

        if (bill.getTotalTax() > 0) {
            binding.llTax.setVisibility(View.VISIBLE);
            binding.txtTax.setText(getString(R.string.Rs) + format(bill.getTotalTax()));
        } else
            binding.llTax.setVisibility(View.GONE);

        if (serviceCharges > 0) {
            binding.llServiceCharges.setVisibility(View.VISIBLE);
            binding.txtServiceCharges.setText(getString(R.string.Rs) + format(serviceCharges));
        } else
            binding.llServiceCharges.setVisibility(View.GONE);

        if (bill.getRestWaitingChaarges() > 0) {
            binding.llWaitingCharges.setVisibility(View.VISIBLE);
            binding.txtWaitingCharges.setText(getString(R.string.Rs) + format(bill.getRestWaitingChaarges()));
        } else
            binding.llWaitingCharges.setVisibility(View.GONE);

        // The tip row and total are redrawn last, from the billAmount just computed.
        setTotal();
    }

    private void setTotal() {
        // Called after setData and after a tip choice. Example: billAmount 408.00 and tip 22.00
        // give 430.00.
        totalAmount = billAmount + waiterTip;
        // A zero tip hides both its row and its divider.
        if (waiterTip > 0) {
            binding.llWTip.setVisibility(View.VISIBLE);
            binding.viewTip.setVisibility(View.VISIBLE);
            binding.txtWTip.setText(getString(R.string.Rs) + format(waiterTip));
        } else {
            binding.llWTip.setVisibility(View.GONE);
            binding.viewTip.setVisibility(View.GONE);
        }
        binding.txtTotal.setText(getString(R.string.Rs) + format(totalAmount));
    }

    //Coupon
    private void goToCouponScreen() {
        Intent intent = new Intent(mContext, CouponActi.class);
        intent.putExtra(Constants.ORDER_ID, zoopOrderId);
        // Without a stored cart the vendor id sent is null.
        intent.putExtra(Constants.FLD_VENDOR_ID, cartBean == null ? null : cartBean.getRecordId());
        intent.putExtra(Constants.FLD_VENDOR_TYPE, type);
        startActivityForResult(intent, REQUEST_COUPON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CouponActi has applied the coupon on the server, so the bill is asked for again.
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK && data != null) {
            // Kept so the same code can be sent to removeCouponCode later.
            couponCode = data.getStringExtra("CouponCode");
            callOrderDetailsApi();
        }
    }

    /**
     * Same body as applyCouponCode. The code is known only when it was applied from this screen.
     */
    private void callRemoveCouponApi() {
        CouponCodeBean couponCodeBean = new CouponCodeBean();
        couponCodeBean.setZoopOrderId(zoopOrderId);
        couponCodeBean.setApUserId(SharedPref.getUserId(mContext));
        couponCodeBean.setCouponCode(couponCode);
        couponCodeBean.setVendorId(cartBean == null ? null : cartBean.getRecordId());
        couponCodeBean.setVendorType(type);
        String params = new Gson().toJson(couponCodeBean);

        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // The server's message is shown for success and failure replies alike. Only a
                    // success clears the code and reloads the bill.
                    Utils.showCenterToast(mContext, responseClass.getMessage());
                    if (responseClass.isSuccess()) {
                        couponCode = null;
                        callOrderDetailsApi();
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, AppUrls.REMOVE_COUPON_CODE, params, "Loading...", true, AppUrls.REQUESTTAG_REMOVECOUPONCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //Waiter tip and payment choice
    /**
     * A venue with waiter tips enabled asks for the tip once before the payment choice.
     */
    private void payProcess() {
        // The tip is asked at most once: after add or skip, isTipAsked leads straight to the
        // payment choice. A venue without waiter tips, or with no matching stored venue, never
        // asks.
        if (!isTipAsked && restaurantBean != null && restaurantBean.getwTEnabled()) {
            showTipLayout();
            return;
        }
        choosePayment();
    }

    /**
     * The suggested tip is wTValue, as a percentage of the subtotal when wTType is "Percentage"
     * and as an amount otherwise. The two quick-add buttons add wTAddValue1 and wTAddValue2.
     */
    private void showTipLayout() {
        binding.bottomSheet.txtTipTitle.setText(restaurantBean.getwTTitle());
        binding.bottomSheet.txtTipMsg.setText(restaurantBean.getwTMessage());
        double suggested = restaurantBean.getwTValue();
        if ("Percentage".equalsIgnoreCase(restaurantBean.getwTType()))
            suggested = subTotal * restaurantBean.getwTValue() / 100;
        setTipAmount(suggested);

        binding.bottomSheet.txtAdd1.setText("+ " + getString(R.string.Rs) + format(restaurantBean.getwTAddValue1()));
        // A quick-add value of 0 or less hides its button.
        binding.bottomSheet.txtAdd1.setVisibility(restaurantBean.getwTAddValue1() > 0 ? View.VISIBLE : View.GONE);
        binding.bottomSheet.txtAdd2.setText("+ " + getString(R.string.Rs) + format(restaurantBean.getwTAddValue2()));
        binding.bottomSheet.txtAdd2.setVisibility(restaurantBean.getwTAddValue2() > 0 ? View.VISIBLE : View.GONE);

        // Opening the sheet leaves waiterTip unchanged; only add or skip sets it.
        tipSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private double getTipAmount() {
        // Trimmed first. Empty text gives 0, and text that is not a number, such as "12,5", also
        // gives 0 instead of raising an error.
        String text = binding.bottomSheet.etTipAmount.getText().toString().trim();
        if (TextUtils.isEmpty(text))
            return 0;
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void setTipAmount(double amount) {
        // Always written with two decimals, so each quick-add rewrites the field: 20 becomes
        // 20.00.
        binding.bottomSheet.etTipAmount.setText(format(amount));
    }

    private void tipChosen() {
        // Order matters. The flag and setTotal run before choosePayment, so an online payment
        // charges the total including the chosen tip.
        isTipAsked = true;
        tipSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        setTotal();
        choosePayment();
    }

    /**
     * A venue taking only cash or only online payment goes straight to it; otherwise the sheet
     * offers both.
     */
    private void choosePayment() {
        // Uses the same rule initialize uses to hide options. A cash-only or online-only venue
        // starts its payment request at once, with no sheet.
        if ("Cash".equalsIgnoreCase(wayOfPayment))
            callPayByCashApi();
        else if ("Online".equalsIgnoreCase(wayOfPayment))
            callPayByZoopApi();
        else
            paySheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onBackPressed() {
        // Back closes whichever sheet is open before it leaves the screen.
        if (tipSheet.getState() == BottomSheetBehavior.STATE_EXPANDED)
            tipSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else if (paySheet.getState() == BottomSheetBehavior.STATE_EXPANDED)
            paySheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else
            super.onBackPressed();
    }

    /**
     * Body for payOrderByCash and payOrderByPaytm: the order id, the user id and the chosen tip.
     */
    private JSONObject createPayCmd() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.FLD_AP_USER_ID, SharedPref.getUserId(mContext));
            jsonObject.put(Constants.FLD_ZOOP_ORDER_ID, zoopOrderId);
            // waiterTip is the tip chosen here, or the bill's own tip when none was asked.
            jsonObject.put("waiterTipAmount", waiterTip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    //Cash
    private void callPayByCashApi() {
        String url;
        int requestTag;
        // Same venue-type choice as the details request: anything not Qsr, FoodCourt or Theatre
        // pays through the restaurant endpoint.
        if ("Qsr".equals(type)) {
            url = AppUrls.QSR_PAY_ORDER_BYCASH;
            requestTag = AppUrls.REQUESTTAG_QSRPAYORDERBYCASH;
        } else if ("FoodCourt".equals(type)) {
            url = AppUrls.FOOD_PAY_ORDER_BYCASH;
            requestTag = AppUrls.REQUESTTAG_FOODPAYORDERBYCASH;
        } else if ("Theatre".equals(type)) {
            url = AppUrls.THEATRE_PAY_ORDER_BYCASH;
            requestTag = AppUrls.REQUESTTAG_THEATREPAYORDERBYCASH;
        } else {
            url = AppUrls.PAY_ORDER_BYCASH;
            requestTag = AppUrls.REQUESTTAG_PAYORDERBYCASH;
        }
        // isPaid is false because cash has not yet been handed over when this request is made.
        callPayApi(url, createPayCmd().toString(), requestTag, false);
    }

    /**
     * A paid order goes to rating (Restaurant) or tracking (other venues). A Restaurant cash
     * payment waits at the counter: back to the cart, whose order sync reports when it is paid.
     * Other venues track their order, whose lines stay "Payment Pending" until the counter takes
     * the cash.
     */
    private void callPayApi(String url, String params, int requestTag, final boolean isPaid) {
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // The server's message is shown on every reply. The next screen is chosen only
                    // on success, from type and isPaid.
                    Utils.showCenterToast(mContext, responseClass.getMessage());
                    if (responseClass.isSuccess()) {
                        // Example: a Qsr cash or online payment goes to tracking. A Restaurant
                        // online payment goes to rating. A Restaurant cash payment only finishes
                        // this screen.
                        if (!"Restaurant".equals(type))
                            goToTrackingScreen();
                        else if (isPaid)
                            goToRatingScreen();
                        else
                            finish();
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, params, "Loading...", true, requestTag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void goToRatingScreen() {
        Intent intent = new Intent(mContext, RatingActi.class);
        // Task cleared, so back on the rating screen does not return to the bill.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, cartBean == null ? null : cartBean.getRecordId());
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, zoopOrderId);
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
        finish();
    }

    private void goToTrackingScreen() {
        Intent intent = new Intent(mContext, OrderTrackingActi.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // These keys match what OrderTrackingActi reads: FLD_TYPE and ORDER_ID. The task is
        // cleared here too.
        intent.putExtra(Constants.FLD_TYPE, type);
        intent.putExtra(Constants.ORDER_ID, zoopOrderId);
        startActivity(intent);
        finish();
    }

    //Online (Paytm)
    /**
     * Asks the server for the payment checksum of the bill total, as ScanQRFrag does for the
     * waiting fee.
     */
    private void callPayByZoopApi() {
        UserBean userBean = Utils.getJsonToClassObject(SharedPref.getUserModelJSON(mContext), UserBean.class);
        // The gateway order id is the user id followed by the current time in milliseconds. Each
        // attempt made at a different millisecond therefore gets a different id.
        String orderId = SharedPref.getUserId(mContext) + new Date().getTime();
        CheckSumBean requestBean = new CheckSumBean();
        requestBean.setMid(Constants.PAYTM_MID);
        requestBean.setCallbackUrl("");
        requestBean.setOrderId(orderId);
        requestBean.setChannelId("WAP");
        requestBean.setCustId(SharedPref.getUserId(mContext));
        // Without a stored user, the phone and email are left unset.
        if (userBean != null) {
            requestBean.setPhone(userBean.getPhoneNumber());
            requestBean.setEmail(userBean.getEmail());
        }
        // The amount is the current totalAmount in two decimals, such as 430.00. The tip must be
        // settled before this call, which tipChosen ensures.
        requestBean.setTxnAmount(format(totalAmount));
        requestBean.setWebsite("APPPROD");
        requestBean.setIndustryTypeId("Retail109");
        requestBean.setType("Order");
        requestBean.setVendorId(cartBean == null ? null : cartBean.getRecordId());
        String params = new Gson().toJson(requestBean);

        try {
            new NetworkManager<CheckSumBean>(CheckSumBean.class, new NetworkManager.OnCallback<CheckSumBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // Kept for paymentProcess and for a later cancel request.
                        checkSumBean = (CheckSumBean) responseClass.getResponsePacket();
                        paymentProcess();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, AppUrls.PG_REDIRECT, params, "Loading...", true, AppUrls.REQUESTTAG_PGREDIRECT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void paymentProcess() {
        if (checkSumBean == null)
            return;
        HashMap<String, String> parseMap = new HashMap<>();
        parseMap.put("MID", checkSumBean.getMid());
        // Every gateway parameter comes from the server's reply, not from the request that was
        // sent. The gateway ORDER_ID is the reply's txnId.
        parseMap.put("ORDER_ID", checkSumBean.getTxnId());
        // Hyphens are removed from the customer id before it goes to the gateway.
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

        PaytmOrder paytmOrder = new PaytmOrder(parseMap);
        // The production gateway is used. The null passed to initialize is the client certificate
        // argument.
        PaytmPGService service = PaytmPGService.getProductionService();
        service.initialize(paytmOrder, null);
        service.startPaymentTransaction(this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void someUIErrorOccurred(String inErrorMessage) {
                Toast.makeText(mContext, "UI Error " + inErrorMessage, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                // Only the status TXN_SUCCESS is reported to the server. Any other status just
                // shows a failure toast, and the bill stays on screen.
                if ("TXN_SUCCESS".equals(inResponse.getString("STATUS"))) {
                    Toast.makeText(mContext, "Payment Successful ", Toast.LENGTH_LONG).show();
                    callPayByPaytmApi(getDataFromPaytm(inResponse));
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

            @Override
            public void onBackPressedCancelTransaction() {
                Toast.makeText(mContext, "Transaction cancelled", Toast.LENGTH_LONG).show();
                // Only a cancel made by the back button notifies the server; onTransactionCancel
                // below only shows a toast.
                callCancelTransactionApi();
            }

            @Override
            public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                Toast.makeText(mContext, "Transaction Cancelled", Toast.LENGTH_LONG).show();
            }
        });
    }

    private BeanPaytmTxnResponse getDataFromPaytm(Bundle inResponse) {
        // Copies the gateway's reply key by key. A missing key becomes null through
        // Bundle.getString.
        BeanPaytmTxnResponse txnResponse = new BeanPaytmTxnResponse();
        txnResponse.setSTATUS(inResponse.getString("STATUS"));
        txnResponse.setCHECKSUMHASH(inResponse.getString("CHECKSUMHASH"));
        txnResponse.setBANKNAME(inResponse.getString("BANKNAME"));
        txnResponse.setORDERID(inResponse.getString("ORDERID"));
        txnResponse.setTXNAMOUNT(inResponse.getString("TXNAMOUNT"));
        txnResponse.setTXNDATE(inResponse.getString("TXNDATE"));
        txnResponse.setMID(inResponse.getString("MID"));
        txnResponse.setTXNID(inResponse.getString("TXNID"));
        txnResponse.setRESPCODE(inResponse.getString("RESPCODE"));
        txnResponse.setPAYMENTMODE(inResponse.getString("PAYMENTMODE"));
        txnResponse.setBANKTXNID(inResponse.getString("BANKTXNID"));
        txnResponse.setCURRENCY(inResponse.getString("CURRENCY"));
        txnResponse.setGATEWAYNAME(inResponse.getString("GATEWAYNAME"));
        txnResponse.setRESPMSG(inResponse.getString("RESPMSG"));
        return txnResponse;
    }

    /**
     * The pay body plus the gateway's reply under "txnResponse".
     */
    private void callPayByPaytmApi(BeanPaytmTxnResponse txnResponse) {
        String url;
        int requestTag;
        if ("Qsr".equals(type)) {
            url = AppUrls.QSR_PAY_ORDER_BY_PAYTM;
            requestTag = AppUrls.REQUESTTAG_QSRPAYORDERBYPAYTM;
        } else if ("FoodCourt".equals(type)) {
            url = AppUrls.FOODCOURT_PAY_ORDER_BY_PAYTM;
            requestTag = AppUrls.REQUESTTAG_FOODCOURTPAYORDERBYPAYTM;
        } else if ("Theatre".equals(type)) {
            url = AppUrls.THEATRE_PAY_ORDER_BY_PAYTM;
            requestTag = AppUrls.REQUESTTAG_THEATREPAYORDERBYPAYTM;
        } else {
            url = AppUrls.PAY_ORDER_BY_PAYTM;
            requestTag = AppUrls.REQUESTTAG_PAYORDERBYPAYTM;
        }
        JSONObject jsonObject = createPayCmd();
        try {
            // The bean is converted to JSON by Gson and nested as an object, not as a string,
            // under txnResponse.
            jsonObject.put("txnResponse", new JSONObject(new Gson().toJson(txnResponse)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // isPaid is true because the gateway has already reported success.
        callPayApi(url, jsonObject.toString(), requestTag, true);
    }

    private void callCancelTransactionApi() {
        // The body is the whole checksum reply as Gson serializes it. This is reached only from a
        // transaction started with checkSumBean set.
        String params = new Gson().toJson(checkSumBean);
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // Only a message is shown. The screen stays on the bill, so payment can be
                    // started again.
                    Utils.showCenterToast(mContext, responseClass.getMessage());
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, AppUrls.CANCEL_TRANSACTION, params, "Loading...", true, AppUrls.REQUESTTAG_CANCELTRANSACTION);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
