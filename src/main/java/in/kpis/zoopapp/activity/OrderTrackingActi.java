/*
 * Shows the live progress of an order after checkout. The order id and venue type come from the
 * intent or, failing that, from the stored cart. onResume posts a self-repeating Runnable on a
 * main-thread Handler and onPause removes it; each run sends one order-details request unless one
 * is still pending. Each reply is flattened into item and combo lines and the list is redrawn only
 * when those lines changed; the status message and totals follow every reply. Rating leads to
 * RatingActi with a cleared task.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.PayBillAdapter;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.OrderHistoryBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.databinding.ActivityOrderTrackingBinding;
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

/**
 * Live state of a Qsr, food court or theatre order: each line's state (payment pending, being
 * prepared, ready at the counter, delivered) and the totals. The order is asked for every 10
 * seconds while the screen is shown; once every line is delivered the order can be rated.
 */
public class OrderTrackingActi extends AppCompatActivity {

    /**
     * Delay in milliseconds (10000, that is 10 s) between one run of pollRunnable and the next.
     */
    private static final long POLL_INTERVAL = 10000;

    private ActivityOrderTrackingBinding binding;
    private Context mContext;
    private Toolbar toolbar;
    /**
     * linesJson is the Gson form of the last lines drawn. It stays null until the first reply that
     * yields lines, which also decides the flag passed to callAPIJson.
     */
    private String type, zoopOrderId, recordId, linesJson;
    private ArrayList<CartItemsBean> list = new ArrayList<>();
    private PayBillAdapter mAdapter;
    /**
     * True while a request is in flight. Polls that fire meanwhile send nothing, so slow replies
     * cannot pile requests up.
     */
    private boolean isBusy;
    /**
     * Created while the activity is constructed on the main thread, so the polled runs and the
     * view updates they trigger happen on that thread.
     */
    private Handler handler = new Handler();
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The run reschedules itself after sending, so once posted the chain continues until
            // removeCallbacks. The request is asynchronous, so the 10 s count from when it is
            // sent, not from when it is answered.
            callOrderDetailsApi();
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_tracking);
        // Both extras may be missing; initialize fills them from the stored cart.
        if (getIntent().getExtras() != null) {
            type = getIntent().getStringExtra(Constants.FLD_TYPE);
            zoopOrderId = getIntent().getStringExtra(Constants.ORDER_ID);
        }
        mContext = this;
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
            public void onClick(View view) {
                goToBackScreen();
            }
        });
        binding.toolbar.activityTitle.setText(getString(R.string.track_order));

        // The stored cart holds the order (SplashActi and PayBillActi save it before opening this
        // screen); it fills what the intent leaves out.
        PlaceOrderResponseBean cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);
        if (cartBean != null) {
            // The cart's type is used only when the intent gave none, and its order id only when
            // the intent's was null or empty. Otherwise the intent's values win.
            if (type == null)
                type = cartBean.getType();
            if (TextUtils.isEmpty(zoopOrderId))
                zoopOrderId = cartBean.getZoopOrderId();
            // recordId comes only from the cart and is what the rating screen later receives as
            // the restaurant id. Without a stored cart it stays null.
            recordId = cartBean.getRecordId();
            Utils.setImage(mContext, binding.imvRestaurantImage, cartBean.getImageUrl());
            binding.txtRestaurantTitle.setText(cartBean.getNameOfOutlet());
        }
        // Set after the fallback, so the label shows the id that will actually be polled.
        binding.txtAddress.setText(getString(R.string.order_id) + " " + zoopOrderId);

        binding.rvOrderDetails.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        binding.rvOrderDetails.setItemAnimator(new DefaultItemAnimator());
        binding.rvOrderDetails.setNestedScrollingEnabled(false);

        // The rating row and the rate button stay hidden until setOrderState sees every active
        // line delivered.
        binding.llRating.setVisibility(View.GONE);
        binding.btnRateNow.setVisibility(View.GONE);
        binding.btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToRatingScreen();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post rather than postDelayed, so the first request goes out as soon as the screen is
        // shown. This also restarts polling after a return to the screen, even if setOrderState
        // had stopped it.
        handler.post(pollRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the scheduled runs while the screen is not in the foreground.
        handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onBackPressed() {
        goToBackScreen();
    }

    /**
     * The order stays stored, so the dashboard's cart (and the next start) lead back to it.
     */
    private void goToBackScreen() {
        Utils.startActivityWithFinish(mContext, Dashboard.class);
    }

    /**
     * The endpoint follows the venue type as in RatingActi; the food court answers with one order
     * per outlet.
     */
    private void callOrderDetailsApi() {
        // Skipped while a reply is pending or when no order id is known. The Runnable still
        // reschedules itself, so polling resumes once the flag clears.
        if (isBusy || TextUtils.isEmpty(zoopOrderId))
            return;

        // Restaurant, Theatre and FoodCourt have their own endpoints. Any other type, Qsr or even
        // null, falls to the Qsr endpoint.
        final boolean isFoodCourt = "FoodCourt".equals(type);
        String url;
        int requestTag;
        Class<?> packetClass = PlaceOrderResponseBean.class;
        if ("Restaurant".equals(type)) {
            url = AppUrls.GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_GETORDERMENUDETAILS;
        } else if ("Theatre".equals(type)) {
            url = AppUrls.THEATRE_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_THEATREGETORDERMENUDETAILS;
        } else if (isFoodCourt) {
            url = AppUrls.FOOD_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_FOODGETORDERMENUDETAILS;
            // The food court packet is a JSON array of per-outlet orders. It is read as a plain
            // ArrayList here and parsed again below with the real element types.
            packetClass = ArrayList.class;
        } else {
            url = AppUrls.QST_GET_ORDER_MENU_DETAILS;
            requestTag = AppUrls.REQUESTTAG_QSRGETORDERMENUDETAILS;
        }

        PlaceOrderResponseBean requestBean = new PlaceOrderResponseBean();
        requestBean.setZoopOrderId(zoopOrderId);
        requestBean.setApUserId(SharedPref.getUserId(mContext));
        String params = new Gson().toJson(requestBean);

        // Set just before the call and cleared on every outcome: success, failure reply and
        // encoding error.
        isBusy = true;
        try {
            new NetworkManager<PlaceOrderResponseBean>(packetClass, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // Cleared first, so even an unsuccessful reply lets the next poll send its
                    // request.
                    isBusy = false;
                    if (!responseClass.isSuccess()) {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                        return;
                    }
                    // The lines are read as orders and the bill fields as OrderHistoryBean, from
                    // the same reply.
                    ArrayList<PlaceOrderResponseBean> orders = new ArrayList<>();
                    ArrayList<OrderHistoryBean> bills = new ArrayList<>();
                    Gson gson = new Gson();
                    if (isFoodCourt) {
                        Type orderType = new TypeToken<ResponseClass<ArrayList<PlaceOrderResponseBean>>>() {
                        }.getType();
                        Type billType = new TypeToken<ResponseClass<ArrayList<OrderHistoryBean>>>() {
                        }.getType();
                        // The complete reply is parsed twice with two TypeTokens, because each
                        // element carries both the order lines and the bill fields.
                        ResponseClass<ArrayList<PlaceOrderResponseBean>> orderClass = gson.fromJson(responseClass.getCompletePacket(), orderType);
                        ResponseClass<ArrayList<OrderHistoryBean>> billClass = gson.fromJson(responseClass.getCompletePacket(), billType);
                        // A null packet leaves both lists empty, and then nothing on screen
                        // changes.
                        if (orderClass.getResponsePacket() != null) {
                            orders.addAll(orderClass.getResponsePacket());
                            bills.addAll(billClass.getResponsePacket());
                        }
                    } else if (responseClass.getResponsePacket() != null) {
                        Type billType = new TypeToken<ResponseClass<OrderHistoryBean>>() {
                        }.getType();
                        ResponseClass<OrderHistoryBean> billClass = gson.fromJson(responseClass.getCompletePacket(), billType);
                        // The cast relies on the packetClass handed to NetworkManager above. Only
                        // the bill view needs the extra parse.
                        orders.add((PlaceOrderResponseBean) responseClass.getResponsePacket());
                        bills.add(billClass.getResponsePacket());
                    }
                    if (!orders.isEmpty())
                        setData(orders, bills);
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    isBusy = false;
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, params, "Loading...", linesJson == null, requestTag);
        } catch (UnsupportedEncodingException e) {
            isBusy = false;
            e.printStackTrace();
        }
    }

    /**
     * Always two decimals: 12.5 gives 12.50 and 3 gives 3.00. The separators follow the default
     * locale's symbols.
     */
    private static String format(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    private void setData(ArrayList<PlaceOrderResponseBean> orders, ArrayList<OrderHistoryBean> bills) {
        ArrayList<CartItemsBean> lines = new ArrayList<>();
        // Items and combos of every order, or of every food court outlet, become one flat list in
        // reply order.
        for (PlaceOrderResponseBean order : orders) {
            if (order.getItems() != null)
                lines.addAll(order.getItems());
            if (order.getCombos() != null)
                lines.addAll(order.getCombos());
        }
        // Tracking rows need a state; a line without one is left out.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i).getRequestStatus() == null)
                lines.remove(i);
        }

        // The list is rebuilt only when a line changed, so an unchanged poll does not redraw it.
        String json = new Gson().toJson(lines);
        if (!json.equals(linesJson)) {
            linesJson = json;
            list.clear();
            list.addAll(lines);
            // A new adapter is attached on each change, over the same list instance.
            mAdapter = new PayBillAdapter(mContext, list, true);
            binding.rvOrderDetails.setAdapter(mAdapter);
        }

        // Totals as in OrderDetailsActi. Each food court part carries the whole order's bill.
        OrderHistoryBean bill = bills.isEmpty() ? null : bills.get(0);
        if (bill != null) {
            // serviceCharge is a percentage of itemPrice: 5 on 400.00 gives 20.00. With
            // totalAmount 420.00, no waiting charge and a 10.00 tip, the total shown is 450.00.
            double serviceCharges = (bill.getServiceCharge() * bill.getItemPrice()) / 100;
            double total = bill.getTotalAmount() + serviceCharges + bill.getRestWaitingChaarges() + bill.getWaiterTipAmount();
            binding.txtSubTotal.setText(getString(R.string.Rs) + format(bill.getItemPrice()));
            binding.llDiscount.setVisibility(bill.getTotalDiscount() > 0 ? View.VISIBLE : View.GONE);
            // The texts are set even when their rows are hidden, so a row that reappears never
            // shows a stale amount.
            binding.txtDiscount.setText("-" + getString(R.string.Rs) + format(bill.getTotalDiscount()));
            binding.llTax.setVisibility(bill.getTotalTax() > 0 ? View.VISIBLE : View.GONE);
            binding.txtTax.setText(getString(R.string.Rs) + format(bill.getTotalTax()));
            binding.llServiceCharges.setVisibility(serviceCharges > 0 ? View.VISIBLE : View.GONE);
            binding.txtServiceCharges.setText(getString(R.string.Rs) + format(serviceCharges));
            binding.llWaitingCharges.setVisibility(bill.getRestWaitingChaarges() > 0 ? View.VISIBLE : View.GONE);
            binding.txtWaitingCharges.setText(getString(R.string.Rs) + format(bill.getRestWaitingChaarges()));
            binding.txtTotal.setText(getString(R.string.Rs) + format(total));
        }

        // Runs on every reply, changed or not, so the message and rating state follow the latest
        // statuses. With no bill, the order counts as not yet rated.
        setOrderState(lines, bill);
    }

    /**
     * The message follows the most pressing line state: ready at the counter, then payment
     * pending, then being prepared. When every line that is not deleted is delivered, the rating
     * is shown if the order has one, else the rate button, and polling stops.
     */
    private void setOrderState(ArrayList<CartItemsBean> lines, OrderHistoryBean bill) {
        boolean pending = false, preparing = false, ready = false;
        int active = 0, delivered = 0;
        for (CartItemsBean line : lines) {
            String status = line.getRequestStatus();
            // A Deleted line is skipped before counting, so it neither blocks delivery nor counts
            // toward it.
            if (status.equals("Deleted"))
                continue;
            active++;
            if (status.equals("Pending"))
                pending = true;
            else if (status.equals("Approved"))
                preparing = true;
            else if (status.equals("DishReady"))
                ready = true;
            else if (status.equals("Delivered"))
                delivered++;
        }
        // Needs at least one active line, so an empty order, or one with only deleted lines, never
        // counts as delivered and polling goes on. Example: three active lines, two Delivered and
        // one DishReady, give 2 of 3, which is not all delivered.
        boolean allDelivered = active > 0 && delivered == active;

        // Checked in this order, so a ready line outranks the rest: DishReady plus Pending shows
        // the ready message. If no case matches, for example only statuses not named here, the
        // previous message stays.
        if (ready)
            binding.txtBottomMsg.setText("Your order is ready. Please collect it from the counter.");
        else if (pending)
            binding.txtBottomMsg.setText("Please pay at the counter to get your order prepared.");
        else if (preparing)
            binding.txtBottomMsg.setText("Your order is being prepared.");
        else if (allDelivered)
            binding.txtBottomMsg.setText("Your order has been delivered. Enjoy your meal!");

        if (allDelivered) {
            // Stops further polls, but onResume starts them again if the screen comes back.
            handler.removeCallbacks(pollRunnable);
            // An order already rated shows its stars instead of the rate button.
            if (bill != null && bill.getRating() != null) {
                binding.llRating.setVisibility(View.VISIBLE);
                binding.rbRating.setRating(bill.getRating().getRating());
                binding.btnRateNow.setVisibility(View.GONE);
            } else {
                binding.llRating.setVisibility(View.GONE);
                binding.btnRateNow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The rating screen ends the session: it clears the stored cart.
     */
    private void goToRatingScreen() {
        Intent intent = new Intent(mContext, RatingActi.class);
        // Clearing the task means back on the rating screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // recordId is null when there was no stored cart.
        intent.putExtra(Constants.FLD_RESTAURANT_ID, recordId);
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, zoopOrderId);
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
        finish();
    }
}
