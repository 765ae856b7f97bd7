/*
 * Shows the stored cart in three lists by request status (lines still to order, lines sent and
 * awaiting a decision, approved lines), lets the user change quantities, and posts orders, bills,
 * comments and waiter calls to the server. The cart lives as JSON in SharedPref. setData parses it
 * into cartBean, quantity changes and server answers edit cartBean and write it back through
 * saveValueInSP, and checkAcceptStatus reads the same JSON again to move approved, rejected or
 * deleted entries between the lists. While resumed, the screen is bound to the OrderSync service
 * through Messengers, and that service's messages trigger a reload, a suspended-session dialog or
 * the rating screen. initialize runs from onResume, so views, adapters and totals are rebuilt on
 * every resume.
 */
package in.kpis.zoopapp.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.CartAdapter;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.FoodCourtBean;
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.bean.PlaceOrderBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.cmd.CmdFactory;
import in.kpis.zoopapp.databinding.ActivityCartBinding;
import in.kpis.zoopapp.databinding.CommentPopupLayoutBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.service.OrderSync;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the cart state in fields that all methods share. cartBean is the parsed cart and list is
 * its item list. orderList, pendingList and acceptedList hold those same item objects grouped by
 * status, so changing an item through any of them changes the cart that saveValueInSP writes.
 */
public class CartActi extends AppCompatActivity {
    private ActivityCartBinding binding;
    private Context mContext;
    private Toolbar toolbar;
    private RecyclerView rvOrder, rvPending, rvAccepted;
    /**
     * fromWhich and type come from intent extras. setData replaces type with the stored cart's
     * type whenever a cart exists. Most branches below call equals on both, so both must be set
     * before initialize runs.
     */
    private String fromWhich, type, restaurantName, tableId;
    private PlaceOrderResponseBean cartBean;
    /**
     * Once setData runs, list is the same object as cartBean's item list. The other three lists
     * are refilled from it by filterListData with the same item objects, not copies.
     */
    private ArrayList<CartItemsBean> list = new ArrayList<>(), orderList = new ArrayList<>(), pendingList = new ArrayList<>(), acceptedList = new ArrayList<>();
    private CartAdapter orderAdapter, pendingAdapter, acceptedAdapter;
    private Timer timer;
    /**
     * cartTotal and totalItems are kept in step with cartBean's stored totals on each quantity
     * change. The figure on screen comes from setTotal, which sums list instead.
     */
    private double cartTotal;
    private int totalItems;
    /**
     * firstClick blocks a second placeOrderProcess until the order request answers. isApproved
     * turns true once any item or combo is seen as Approved and is never cleared in this class, so
     * the bill button stays enabled.
     */
    private boolean firstClick = true, isApproved;
    private int orderCount;
    private Handler handler;
    private Runnable myRunnable;
    private ImageView imvCallWaiter;
    private PlaceOrderResponseBean responseBean;
    private Dialog alert;
    private View.OnClickListener closeSessionClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cart);

        // Extras are read only when present. With none, fromWhich stays null, and type stays null
        // unless setData fills it from the stored cart.
        if (getIntent().getExtras() != null) {
            fromWhich = getIntent().getStringExtra("FromWhich");
            type = getIntent().getStringExtra("type");
            restaurantName = getIntent().getStringExtra(Constants.RESTAURANT_NAME);
            tableId = getIntent().getStringExtra(Constants.FLD_TABLE_ID);
        }

        mContext = this;

        // A non-empty stored request hands off to Utils.showPopUpActivity. The cart itself is
        // built later, in onResume through initialize.
        if (!TextUtils.isEmpty(SharedPref.getRequestData(mContext))) {
            Utils.showPopUpActivity(mContext);
        }

    }

    /**
     * Runs on every onResume. It resets the toolbar, picks the visible buttons from fromWhich and
     * type, and gives each RecyclerView a fresh layout manager. It then reloads the cart with
     * setData and reconciles statuses with checkAcceptStatus.
     */
    private void initialize() {
        //Toolbar Clicks
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow only closes this screen; quantity changes are already stored as they
        // happen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        imvCallWaiter = binding.toolbar.toolbarWaiter;
        // Only a Restaurant reached with fromWhich Scanned gets the waiter button made visible.
        // callWaiterApi sends the tableId that came in the intent extras.
        if (type != null && type.equals("Restaurant") && fromWhich.equals("Scanned"))
            imvCallWaiter.setVisibility(View.VISIBLE);

        imvCallWaiter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. The listener handed to the dialog dismisses it and
                // only then sends the waiter request.
                Utils.retryAlertDialog(mContext, getString(R.string.app_name), getString(R.string.you_want_to_call_Waiter), getString(R.string.no), getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.dismissRetryAlert();
                        callWaiterApi();
                    }
                });
            }
        });

        // Which buttons and title are shown depends on fromWhich and type. Cart and SavedOrders
        // show the proceed button. A scanned Restaurant shows the place-order bar. Any other
        // fromWhich falls to the last branch, which handles only Restaurant and Qsr.
        if (fromWhich.equals("Cart")) {
            binding.toolbar.activityTitle.setText(getString(R.string.my_cart));
            binding.btnProceed.setVisibility(View.VISIBLE);
            binding.llPlaceOrder.setVisibility(View.GONE);
        } else {
            if (fromWhich.equals("Scanned")) {
                // Within Scanned, FoodCourt and Theatre get the same buttons as Qsr. Any other
                // type leaves both buttons untouched but still gets the place-order title and
                // comment icon.
                if (type.equals("Restaurant")) {
                    binding.llPlaceOrder.setVisibility(View.VISIBLE);
                    binding.btnProceed.setVisibility(View.GONE);
                } else if (type.equals("Qsr")) {
                    binding.llPlaceOrder.setVisibility(View.GONE);
                    binding.btnProceed.setVisibility(View.VISIBLE);
                } else if (type.equals("FoodCourt") || type.equals("Theatre")) {
                    binding.llPlaceOrder.setVisibility(View.GONE);
                    binding.btnProceed.setVisibility(View.VISIBLE);
                }

                binding.toolbar.activityTitle.setText(getString(R.string.place_order));
                binding.toolbar.toolbarComment.setVisibility(View.VISIBLE);
            } else if (fromWhich.equals("SavedOrders")) {
                binding.toolbar.activityTitle.setText(getString(R.string.saved_order));
                binding.btnProceed.setVisibility(View.VISIBLE);
                binding.btnProceed.setText(getString(R.string.save_order));
                binding.llPlaceOrder.setVisibility(View.GONE);
            } else {
                // Here a Restaurant gets the save label on the proceed button. This matches
                // goToHomeScreen, which for NotScanned places an order only when the type is Qsr.
                if (type.equals("Restaurant")) {
                    binding.toolbar.activityTitle.setText(getString(R.string.saved_order));
                    binding.btnProceed.setVisibility(View.VISIBLE);
                    binding.btnProceed.setText(getString(R.string.save_order));
                    binding.llPlaceOrder.setVisibility(View.GONE);
                } else if (type.equals("Qsr")) {
                    binding.llPlaceOrder.setVisibility(View.GONE);
                    binding.btnProceed.setVisibility(View.VISIBLE);
                    binding.toolbar.activityTitle.setText(getString(R.string.place_order));
                    binding.toolbar.toolbarComment.setVisibility(View.VISIBLE);
                }
            }
        }

        rvOrder = binding.rvOrder;
        rvPending = binding.rvPending;
        rvAccepted = binding.rvAccepted;

        // Each RecyclerView gets its own LayoutManager, since one LayoutManager can be attached to
        // only one RecyclerView. Nested scrolling is turned off so scrolling is left to the
        // enclosing layout.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvOrder.setLayoutManager(mLayoutManager);
        rvOrder.setItemAnimator(new DefaultItemAnimator());
        rvOrder.setNestedScrollingEnabled(false);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvPending.setLayoutManager(mLayoutManager);
        rvPending.setItemAnimator(new DefaultItemAnimator());
        rvPending.setNestedScrollingEnabled(false);

        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvAccepted.setLayoutManager(mLayoutManager);
        rvAccepted.setItemAnimator(new DefaultItemAnimator());
        rvAccepted.setNestedScrollingEnabled(false);

        // setData must run before checkAcceptStatus. It fills cartBean and the three lists that
        // checkAcceptStatus compares against and writes back to.
        setData();
        checkAcceptStatus();

        // Used by the suspended-session dialog in IncomingHandler. It resets Utils.isShown and
        // wipes the stored cart and current order info before opening Dashboard, so the next visit
        // starts with no cart.
        closeSessionClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.isShown = false;
                SharedPref.setCartItemsJSON(mContext, "");
                SharedPref.setCurrentOrderInfo(mContext, "");
                Utils.dismissRetryAlert();
                Utils.startActivityWithFinish(mContext, Dashboard.class);
            }
        };

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding to OrderSync is made here and dropped in onPause, so service messages reach
        // IncomingHandler only while this screen is resumed.
        initialize();
        doBindService();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes the binding made in onResume; see doUnbindService.
        doUnbindService();
    }

    /**
     * Rebuilds the screen from the JSON stored in SharedPref. When the parse yields null, only the
     * no-items message is shown, and the three lists keep whatever they held before.
     */
    private void setData() {
        cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);

        if (cartBean != null) {
            // The stored cart's type overrides the intent's type. list now aliases cartBean's
            // items, so edits to list and to its items are saved together with cartBean.
            type = cartBean.getType();
            list = cartBean.getItems();

            binding.txtNoItemsFound.setVisibility(View.GONE);
            binding.cartLayout.setVisibility(View.VISIBLE);

            Utils.setImage(mContext, binding.imvCartHeader, cartBean.getImageUrl());

            binding.txtRestaurantTitle.setText(cartBean.getNameOfOutlet());
            // The order id line appears only once the cart holds an order id. createdAt goes to
            // Date as milliseconds, and a value of 0 or less omits the placed-at time.
            if (!TextUtils.isEmpty(cartBean.getZoopOrderId())) {
                if (cartBean.getCreatedAt() > 0) {
                    String placedAt = DateFormat.format("hh:mm aa dd/MM/yyyy", new Date(cartBean.getCreatedAt())).toString();
                    binding.txtAddress.setText(getString(R.string.order_id) + " " + cartBean.getZoopOrderId() + "\n" + getString(R.string.order_placed_at) + " " + placedAt);
                } else
                    binding.txtAddress.setText(getString(R.string.order_id) + " " + cartBean.getZoopOrderId());
            }
            // cartTotal and totalItems start from the stored totals. setTotal then shows a total
            // recomputed from the items, which need not equal cartTotal.
            cartTotal = cartBean.getTotalAmount();
            totalItems = cartBean.getTotalItems();
            setTotal();

            // filterListData splits list into the three status lists, builds the adapters and
            // saves the cart back.
            filterListData();
        } else {
            binding.txtNoItemsFound.setVisibility(View.VISIBLE);
            binding.cartLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Creates a new CartAdapter on each call instead of updating the old one, and passes a label
     * for each list. An empty list hides its RecyclerView and leaves the previous adapter in its
     * field.
     */
    private void setAdapters() {
        if (orderList.size() > 0) {
            orderAdapter = new CartAdapter(mContext, orderList, "Order");
            rvOrder.setAdapter(orderAdapter);
            rvOrder.setVisibility(View.VISIBLE);
            orderAdapter.notifyDataSetChanged();
        } else
            rvOrder.setVisibility(View.GONE);

        if (pendingList.size() > 0) {
            pendingAdapter = new CartAdapter(mContext, pendingList, "Pending");
            rvPending.setAdapter(pendingAdapter);
            rvPending.setVisibility(View.VISIBLE);
            pendingAdapter.notifyDataSetChanged();
        } else
            rvPending.setVisibility(View.GONE);

        if (acceptedList.size() > 0) {
            acceptedAdapter = new CartAdapter(mContext, acceptedList, "Accepted");
            rvAccepted.setAdapter(acceptedAdapter);
            rvAccepted.setVisibility(View.VISIBLE);
            acceptedAdapter.notifyDataSetChanged();
        } else
            rvAccepted.setVisibility(View.GONE);

        // With nothing left to order, the place-order button is hidden and the go-to-menu button
        // shown. This method never switches them back.
        if (orderList.size() == 0) {
            binding.btnPlaceOrder.setVisibility(View.GONE);
            binding.btnGoToMenu.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Proceed-button handler. Example: fromWhich NotScanned with type Qsr places the order at
     * once. NotScanned with type Restaurant hides the button and shows the scan-QR prompt. Any
     * fromWhich other than Scanned or NotScanned also shows that prompt.
     */
    public void goToHomeScreen(View view) {
        if (fromWhich.equals("Scanned"))
            placeOrderProcess(view);
        else if (fromWhich.equals("NotScanned")) {
            if (type.equals("Qsr"))
                placeOrderProcess(view);
            else {
                binding.btnProceed.setVisibility(View.GONE);
                binding.llShowScanQR.setVisibility(View.VISIBLE);
            }
        } else {
            binding.btnProceed.setVisibility(View.GONE);
            binding.llShowScanQR.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the stored cart untouched and just opens Dashboard, closing this screen.
     */
    public void saveOrderProcess(View view) {
        Utils.startActivityWithFinish(mContext, Dashboard.class);
    }

    /**
     * Recomputes the shown total from the item list, not from cartTotal, and skips Rejected and
     * Deleted items. Only options marked added count. Example: price 100, quantity 2, options 10
     * and 5 gives 200 + 15 * 2 = 230, shown as the Rs string followed by "230.0".
     */
    private void setTotal() {
        double total = 0;
        for (int i = 0; i < list.size(); i++) {
            // equals is called on getRequestStatus, so every item in list needs a non-null status.
            if (!list.get(i).getRequestStatus().equals("Rejected") && !list.get(i).getRequestStatus().equals("Deleted")) {

                total = total + list.get(i).getPrice() * list.get(i).getQuantity();

                if (list.get(i).getOptions() != null) {
                    double optionsTotal = 0;
                    for (OptionsBean optionsBean : list.get(i).getOptions())
                        if (optionsBean.isAdded())
                            optionsTotal += optionsBean.getOptionPrice();

                    total = total + (optionsTotal * list.get(i).getQuantity());
                }
            }
        }

        binding.txtCartTotal.setText(getString(R.string.Rs) + total);
    }

    /**
     * Each call counts as one more item. totalItems rises by one, cartTotal rises by basePrice,
     * and quantity becomes the stored quantity of the orderList line at pos. pos indexes
     * orderList, not list. Example: cartTotal 230, basePrice 115 and totalItems 2 become 345 and
     * 3.
     */
    public void addItemCount(int pos, int quantity, double basePrice) {
        cartTotal = cartTotal + basePrice;
        // refId is read before any change so the FoodCourt loop below can find the matching nested
        // item.
        long refId = orderList.get(pos).getRefId();

        orderList.get(pos).setQuantity(quantity);
        totalItems++;

        // For FoodCourt the same quantity is copied into the nested per-outlet list, matched by
        // refId. That nested list is what placeOrderProcess sends for FoodCourt.
        if (type.equals("FoodCourt")) {
            boolean isPresent = false;
            ArrayList<FoodCourtBean> foodList = cartBean.getFoodCourtQsrOrderList();
            // The search stops at the first nested item with the same refId. Outlets with a null
            // or empty item list are skipped.
            for (FoodCourtBean foodCourtBean : foodList) {
                if (foodCourtBean.getItems() != null && foodCourtBean.getItems().size() > 0) {
                    for (CartItemsBean cartItemsBean : foodCourtBean.getItems()) {
                        if (cartItemsBean.getRefId() == refId) {
                            cartItemsBean.setQuantity(quantity);
                            isPresent = true;
                            break;
                        }
                    }
                    if (isPresent)
                        break;
                }
            }
        }

        // The totals are written into cartBean before saveValueInSP, so the stored JSON carries
        // them.
        cartBean.setTotalItems(totalItems);
        cartBean.setTotalAmount(cartTotal);

        saveValueInSP();

        setTotal();
    }

    /**
     * The counterpart of addItemCount, one unit less. At quantity 0 the line is dropped from list,
     * from orderList and, for FoodCourt, from the nested outlet list. Example: cartTotal 345,
     * basePrice 115 and totalItems 3 become 230 and 2.
     */
    public void removeItemCount(int pos, int quantity, double basePrice) {
        cartTotal = cartTotal - basePrice;

        long refId = orderList.get(pos).getRefId();
        if (quantity == 0) {
            // The tapped line itself is removed from list, even when another line shares its recordId.
            list.remove(orderList.get(pos));

            // list is trimmed by object and orderList by index. Both hold the same object, so the
            // line leaves the stored cart and the visible order list together.
            if (orderList != null && orderList.size() > 0)
                orderList.remove(pos);

            if (orderAdapter != null)
                orderAdapter.notifyDataSetChanged();
        } else {
            orderList.get(pos).setQuantity(quantity);
        }

        if (orderList.size() == 0) {
            binding.btnPlaceOrder.setVisibility(View.GONE);
            binding.btnGoToMenu.setVisibility(View.VISIBLE);
        }

        // Example for FoodCourt at quantity 0: if the outlet holding refId 7 has items [7], the
        // whole outlet entry is removed, so placeOrderProcess sends nothing for that outlet. If it
        // has [7, 9], only item 7 is removed.
        if (type != null && type.equals("FoodCourt")) {
            boolean isPresent = false;
            ArrayList<FoodCourtBean> foodList = cartBean.getFoodCourtQsrOrderList();
            for (int i = 0; i < foodList.size(); i++) {
                if (foodList.get(i).getItems() != null && foodList.get(i).getItems().size() > 0) {
                    ArrayList<CartItemsBean> foodItemList = foodList.get(i).getItems();

                    for (int j = 0; j < foodItemList.size(); j++) {
                        if (foodItemList.get(j).getRefId() == refId) {
                            if (quantity == 0) {
                                if (foodItemList.size() == 1)
                                    foodList.remove(i);
                                else
                                    foodItemList.remove(j);
                            } else
                                foodItemList.get(j).setQuantity(quantity);

                            isPresent = true;
                            break;
                        }
                    }

                    if (isPresent)
                        break;
                }
            }
        }

        // totalItems drops by exactly one per call, also when the line is removed at quantity 0,
        // matching the one-unit step of addItemCount.
        totalItems--;

        cartBean.setTotalItems(totalItems);
        cartBean.setTotalAmount(cartTotal);

        saveValueInSP();

        setTotal();
    }

    /**
     * Serialises the whole cartBean back to SharedPref, with items, totals, order id and comment.
     * The stored JSON is what setData, checkAcceptStatus and goToRatingScreen read back.
     */
    private void saveValueInSP() {

        Gson gson = new Gson();
        String cartItemsJSON = gson.toJson(cartBean);
        SharedPref.setCartItemsJSON(mContext, cartItemsJSON);

    }

    /**
     * Builds a PlaceOrderBean from cartBean and orderList and posts it through
     * callGenerateOrderApi. An empty orderList returns without sending. firstClick then stays
     * false only until the request's callback sets it back to true.
     */
    public void placeOrderProcess(View view) {
        if (firstClick) {
            if (orderList != null && orderList.size() > 0) {
                firstClick = false;
            } else
                return;
        } else
            return;

        PlaceOrderBean placeOrderBean = new PlaceOrderBean();
        placeOrderBean.setApUserId(SharedPref.getUserId(mContext));
        // For each type, a different id field carries cartBean.getRecordId(): restaurant, QSR,
        // theatre or food-court id.
        if (type.equals("Restaurant")) {
            placeOrderBean.setRestaurantId(cartBean.getRecordId());
            placeOrderBean.setTableId(cartBean.getTableId());
            placeOrderBean.setNoOfPeople("" + cartBean.getNoOfPeople());
            // The running order id comes from the cart's order id or, failing that, from the
            // stored current order info. With neither, no running order id is set.
            if (!TextUtils.isEmpty(cartBean.getZoopOrderId()))
                placeOrderBean.setRunningOrderId(cartBean.getZoopOrderId());
            else {
                Gson gson = new Gson();
                PlaceOrderResponseBean orderResponseBean = gson.fromJson(SharedPref.getCurrentOrderInfo(mContext), PlaceOrderResponseBean.class);
                if (orderResponseBean != null && orderResponseBean.getZoopOrderId() != null)
                    placeOrderBean.setRunningOrderId(orderResponseBean.getZoopOrderId());
            }
        } else if (type.equals("Qsr"))
            placeOrderBean.setQsrId(cartBean.getRecordId());
        else if (type.equals("Theatre")) {
            placeOrderBean.setTheatreId(cartBean.getRecordId());
            placeOrderBean.setSeatNumber(cartBean.getSeatNo());
            placeOrderBean.setScreenNumber(cartBean.getScreenNo());
        } else if (type.equals("FoodCourt")) {
            placeOrderBean.setFoodCourtId(cartBean.getRecordId());

            // For FoodCourt, the nested per-outlet list is built as well as the flat itemArr
            // below. Each outlet item carries only its added options, and combos get no special
            // handling here.
            ArrayList<PlaceOrderBean.FoodSendBean> foodCourtQsrOrderList = new ArrayList<>();
            for (FoodCourtBean foodCourtBean : cartBean.getFoodCourtQsrOrderList()) {
                ArrayList<PlaceOrderBean.ItemArrBean> itemArr = new ArrayList<>();
                for (CartItemsBean cartItemsBean : foodCourtBean.getItems()) {
                    if (cartItemsBean.getOptions() != null && cartItemsBean.getOptions().size() > 0) {
                        PlaceOrderBean.ItemArrBean item = null;
                        ArrayList<OptionsBean> optionList = new ArrayList<>();

                        ArrayList<OptionsBean> options = cartItemsBean.getOptions();
                        if (options != null && options.size() > 0) {
                            for (int i = 0; i < options.size(); i++) {
                                if (options.get(i).isAdded())
                                    optionList.add(options.get(i));
                            }
                        }

                        item = new PlaceOrderBean.ItemArrBean(cartItemsBean.getRecordId(), cartItemsBean.getQuantity(), cartItemsBean.getRefId(), optionList, cartItemsBean.getQsrName(), cartItemsBean.getQsrId());

                        itemArr.add(item);

                    } else {
                        itemArr.add(new PlaceOrderBean.ItemArrBean(cartItemsBean.getRecordId(), cartItemsBean.getQuantity(), cartItemsBean.getRefId(), new ArrayList<OptionsBean>(), cartItemsBean.getQsrName(), cartItemsBean.getQsrId()));
                    }
                }
                foodCourtQsrOrderList.add(new PlaceOrderBean.FoodSendBean(foodCourtBean.getFoodCourtQsrId(), itemArr));
            }

            placeOrderBean.setFoodCourtQsrOrderList(foodCourtQsrOrderList);
        }

        // Every type sends orderList as itemArr and comboArr. orderList holds only Order-status
        // lines, so lines already sent, approved or rejected are not sent again.
        ArrayList<PlaceOrderBean.ItemArrBean> itemArr = new ArrayList<>();
        ArrayList<PlaceOrderBean.ComboArrBean> comboArr = new ArrayList<>();
        for (CartItemsBean cartItemsBean : orderList) {

            // An item with options always goes to itemArr, even when it is a combo; only
            // option-less combos go to comboArr. Example: a combo with one of two options added is
            // sent in itemArr with that one option.
            if (cartItemsBean.getOptions() != null && cartItemsBean.getOptions().size() > 0) {
                PlaceOrderBean.ItemArrBean item = null;
                ArrayList<OptionsBean> optionList = new ArrayList<>();
                ArrayList<OptionsBean> options = cartItemsBean.getOptions();
                if (options != null && options.size() > 0) {
                    for (int i = 0; i < options.size(); i++) {
                        if (options.get(i).isAdded())
                            optionList.add(options.get(i));
                    }
                }

                item = new PlaceOrderBean.ItemArrBean(cartItemsBean.getRecordId(), cartItemsBean.getQuantity(), cartItemsBean.getRefId(), optionList, cartItemsBean.getQsrName(), cartItemsBean.getQsrId());

                itemArr.add(item);

            } else {
                if (cartItemsBean.isCombo())
                    comboArr.add(new PlaceOrderBean.ComboArrBean(cartItemsBean.getRecordId(), cartItemsBean.getQuantity(), cartItemsBean.getRefId(), new ArrayList<OptionsBean>(), cartItemsBean.getQsrName(), cartItemsBean.getQsrId()));
                else
                    itemArr.add(new PlaceOrderBean.ItemArrBean(cartItemsBean.getRecordId(), cartItemsBean.getQuantity(), cartItemsBean.getRefId(), new ArrayList<OptionsBean>(), cartItemsBean.getQsrName(), cartItemsBean.getQsrId()));
            }
        }

        // The stored comment travels with the order, so a comment saved by showCommentPopUp before
        // any order id existed still reaches the server here.
        if (!TextUtils.isEmpty(cartBean.getOrderComment()))
            placeOrderBean.setOrderComment(cartBean.getOrderComment());

        placeOrderBean.setItemArr(itemArr);
        placeOrderBean.setComboArr(comboArr);

        Gson gson = new Gson();
        String json = gson.toJson(placeOrderBean);

        callGenerateOrderApi(json);
    }

    /**
     * Asks the server for a bill on the cart's order id. The endpoint and request tag depend on
     * type; with any other type the url stays empty and the tag 0. The view argument is not read.
     * Only a success response opens the bill screen; otherwise the server's message is toasted.
     */
    public void callGenerateBillApi(View view) {
        int REQUEST_TAG = 0;
        String url = "";
        if (type.equals("Restaurant")) {
            url = "https://login.foodorders.example/rest/v1/generateBill";
            REQUEST_TAG = AppUrls.REQUESTTAG_GENERATEBILL;
        } else if (type.equals("Qsr")) {
            url = "https://login.foodorders.example/rest/v1/qsr/generateBill";
            REQUEST_TAG = AppUrls.REQUESTTAG_QSRGENERATEBILL;
        } else if (type.equals("FoodCourt")) {
            url = "https://login.foodorders.example/rest/v1/foodCourt/generateBill";
            REQUEST_TAG = AppUrls.REQUESTTAG_FOODGENERATEBILL;
        } else if (type.equals("Theatre")) {
            url = "https://login.foodorders.example/rest/v1/theatre/generateBill";
            REQUEST_TAG = AppUrls.REQUESTTAG_THEATREGENERATEBILL;
        }

        // Only the order id and user id are sent, packed into a PlaceOrderResponseBean used as the
        // request body.
        PlaceOrderResponseBean orderResponseBean = new PlaceOrderResponseBean();
        orderResponseBean.setZoopOrderId(cartBean.getZoopOrderId());
        orderResponseBean.setApUserId(SharedPref.getUserId(mContext));

        Gson gson = new Gson();
        String json = gson.toJson(orderResponseBean);

        try {
            NetworkManager<String> networkManager = new NetworkManager<>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {

                    if (responseClass.isSuccess()) {
                        goToBillScreen();
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            });
            networkManager.callAPIJson(mContext, Constants.VAL_POST, url, json, "Loading...", true, REQUEST_TAG);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts the comment for an existing order, identified by user id, order id, vendor id and
     * vendor type. A JSONException keeps the keys put so far, and the request is still sent.
     * Success and failure messages from the server are both shown as toasts.
     */
    public void callAddCommentApi(String comment) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constants.FLD_AP_USER_ID, SharedPref.getUserId(mContext));
            jsonObject.put(Constants.FLD_ORDER_COMMENT, comment);
            jsonObject.put(Constants.FLD_VENDOR_TYPE, type);
            jsonObject.put(Constants.FLD_ZOOP_ORDER_ID, cartBean.getZoopOrderId());
            jsonObject.put(Constants.FLD_VENDOR_ID, cartBean.getRecordId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            NetworkManager<String> networkManager = new NetworkManager<>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {

                    if (responseClass.isSuccess()) {

                        Utils.showCenterToast(mContext, responseClass.getMessage());

                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            });
            networkManager.callAPIJson(mContext, Constants.VAL_POST, "https://login.foodorders.example/rest/v1/addCommentToOrder", jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_ADDCOMMENTTOORDER);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends the user id and the tableId from the intent extras, as built by
     * CmdFactory.createCallWaiterCmd. Success shows a dialog with an OK label and no listener;
     * failure shows a toast.
     */
    private void callWaiterApi() {

        JSONObject jsonObject = CmdFactory.createCallWaiterCmd(SharedPref.getUserId(mContext), tableId);

        try {
            NetworkManager<String> networkManager = new NetworkManager<>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {

                    if (responseClass.isSuccess()) {
                        Utils.retryAlertDialog(mContext, getString(R.string.app_name), getString(R.string.waiter_will_be_at_your_table_soon), getString(R.string.Ok), "", null);
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            });
            networkManager.callAPIJson(mContext, Constants.VAL_POST, "https://login.foodorders.example/rest/v1/callWaiter", jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_CALLWAITER);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored cart again into responseBean and reconciles it with the lists built by
     * filterListData. An approved entry moves from pending to accepted, or is appended to accepted
     * and to the cart when its refId is in neither list. Rejected and deleted pending entries are
     * marked and their price taken off the stored total. Ends by rebuilding the adapters and
     * saving.
     */
    private void checkAcceptStatus() {
        responseBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);

        if (responseBean != null) {

            boolean isExist = true;
            if (responseBean.getItems() != null) {
                for (CartItemsBean cartItemsBean : responseBean.getItems()) {
                    if (cartItemsBean.getRequestStatus().equals("Approved")) {
                        isExist = true;
                        isApproved = true;
                        // A pending entry with the same refId is set to Approved in place and
                        // moved across. That object is also in cartBean's list, so the new status
                        // is saved.
                        for (int j = 0; j < pendingList.size(); j++) {
                            if (cartItemsBean.getRefId() == pendingList.get(j).getRefId()) {
                                isExist = false;
                                pendingList.get(j).setRequestStatus("Approved");
                                acceptedList.add(pendingList.get(j));
                                pendingList.remove(j);
                                break;
                            }
                        }

                        if (isExist) {
                            boolean doAdd = true;
                            for (int i = 0; i < acceptedList.size(); i++) {
                                if (cartItemsBean.getRefId() == acceptedList.get(i).getRefId()) {
                                    doAdd = false;
                                    break;
                                }
                            }
                            if (doAdd) {
                                acceptedList.add(cartItemsBean);
                                // Adding to cartBean.getItems() also adds to list, which setTotal
                                // sums, so the new item counts in the shown total at once.
                                // setTotal ignores the stored amount, so calling it before
                                // setTotalAmount changes nothing. Example: stored amount 300,
                                // price 50 and quantity 2 give cartTotal 400 and raise totalItems
                                // by 2.
                                cartBean.getItems().add(cartItemsBean);
                                cartTotal = cartBean.getTotalAmount() + (cartItemsBean.getPrice() * cartItemsBean.getQuantity());
                                setTotal();

                                int quantity = cartBean.getTotalItems();
                                quantity += cartItemsBean.getQuantity();
                                cartBean.setTotalItems(quantity);

                                cartBean.setTotalAmount(cartTotal);
                            }
                        }
                    } else {
                        if (cartItemsBean.getRequestStatus().equals("Rejected")) {
                            for (int j = 0; j < pendingList.size(); j++) {
                                // The status check stops the same refId from being subtracted
                                // twice when checkAcceptStatus runs again. Example: stored amount
                                // 400, price 50 and quantity 2 give 300 and lower totalItems by 2.
                                if (cartItemsBean.getRefId() == pendingList.get(j).getRefId() && !pendingList.get(j).getRequestStatus().equals("Rejected")) {
                                    pendingList.get(j).setRequestStatus("Rejected");
                                    cartTotal = cartBean.getTotalAmount() - (cartItemsBean.getPrice() * cartItemsBean.getQuantity());

                                    int quantity = cartBean.getTotalItems();
                                    quantity -= cartItemsBean.getQuantity();
                                    cartBean.setTotalItems(quantity);

                                    cartBean.setTotalAmount(cartTotal);
                                    setTotal();
                                    break;
                                }
                            }
                        } else if (cartItemsBean.getRequestStatus().equals("Deleted")) {
                            // Deleted is handled like Rejected. setTotal then skips the entry
                            // because of its new status.
                            for (int j = 0; j < pendingList.size(); j++) {
                                if (cartItemsBean.getRefId() == pendingList.get(j).getRefId() && !pendingList.get(j).getRequestStatus().equals("Deleted")) {
                                    pendingList.get(j).setRequestStatus("Deleted");
                                    cartTotal = cartBean.getTotalAmount() - (cartItemsBean.getPrice() * cartItemsBean.getQuantity());

                                    int quantity = cartBean.getTotalItems();
                                    quantity -= cartItemsBean.getQuantity();
                                    cartBean.setTotalItems(quantity);

                                    cartBean.setTotalAmount(cartTotal);
                                    setTotal();
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // Combos come from a separate stored list and never pass through filterListData, so
            // each is flagged as a combo here. An approved combo not yet in acceptedList is added
            // to it and to cartBean's items. Combos have a Rejected branch but no Deleted branch.
            if (responseBean.getCombos() != null) {
                for (CartItemsBean cartItemsBean : responseBean.getCombos()) {
                    cartItemsBean.setCombo(true);
                    if (cartItemsBean.getRequestStatus().equals("Approved")) {
                        isExist = true;
                        isApproved = true;
                        for (int j = 0; j < pendingList.size(); j++) {
                            if (cartItemsBean.getRefId() == pendingList.get(j).getRefId()) {
                                isExist = false;
                                pendingList.get(j).setRequestStatus("Approved");
                                acceptedList.add(pendingList.get(j));
                                pendingList.remove(j);
                                break;
                            }
                        }

                        if (isExist) {
                            boolean doAdd = true;
                            for (int i = 0; i < acceptedList.size(); i++) {
                                if (cartItemsBean.getRefId() == acceptedList.get(i).getRefId()) {
                                    doAdd = false;
                                    break;
                                }
                            }
                            if (doAdd) {
                                acceptedList.add(cartItemsBean);
                                cartBean.getItems().add(cartItemsBean);
                                cartTotal = cartBean.getTotalAmount() + (cartItemsBean.getPrice() * cartItemsBean.getQuantity());
                                setTotal();

                                int quantity = cartBean.getTotalItems();
                                quantity += cartItemsBean.getQuantity();
                                cartBean.setTotalItems(quantity);

                                cartBean.setTotalAmount(cartTotal);
                            }
                        }
                    } else if (cartItemsBean.getRequestStatus().equals("Rejected")) {
                        for (int j = 0; j < pendingList.size(); j++) {
                            if (cartItemsBean.getRefId() == pendingList.get(j).getRefId() && !pendingList.get(j).getRequestStatus().equals("Rejected")) {
                                pendingList.get(j).setRequestStatus("Rejected");
                                cartTotal = cartBean.getTotalAmount() - (cartItemsBean.getPrice() * cartItemsBean.getQuantity());

                                int quantity = cartBean.getTotalItems();
                                quantity -= cartItemsBean.getQuantity();
                                cartBean.setTotalItems(quantity);

                                cartBean.setTotalAmount(cartTotal);
                                setTotal();
                                break;
                            }
                        }
                    }
                }
            }

            // isApproved is a field, so an approval seen in this call or any earlier one enables
            // the bill button with the active background.
            if (isApproved) {
                binding.btnGenerateBill.setBackground(getResources().getDrawable(R.drawable.login_signup_btn_bg));
                binding.btnGenerateBill.setEnabled(true);
            }

            // setAdapters shows the moved entries, and saveValueInSP stores the new statuses,
            // totals and added combo items.
            setAdapters();
            saveValueInSP();
        }
    }

    /**
     * Clears the three lists in place and refills them from list by status. Order goes to
     * orderList; Pending, Rejected and Deleted go to pendingList; Approved goes to acceptedList.
     * Any other status goes to none of them.
     */
    private void filterListData() {
        if (orderList != null && orderList.size() > 0)
            orderList.clear();
        if (pendingList != null && pendingList.size() > 0)
            pendingList.clear();
        if (acceptedList != null && acceptedList.size() > 0)
            acceptedList.clear();

        if (list != null && list.size() > 0) {
            for (CartItemsBean cartItemsBean : list) {
                if (cartItemsBean.getRequestStatus().equals("Order")) {
                    orderList.add(cartItemsBean);
                } else if (cartItemsBean.getRequestStatus().equals("Pending") || cartItemsBean.getRequestStatus().equals("Rejected") || cartItemsBean.getRequestStatus().equals("Deleted")) {
                    pendingList.add(cartItemsBean);
                } else if (cartItemsBean.getRequestStatus().equals("Approved")) {
                    acceptedList.add(cartItemsBean);
                }
            }
        }

        setAdapters();
        saveValueInSP();
        if (orderList.size() == 0) {
            binding.btnPlaceOrder.setVisibility(View.GONE);
            binding.btnGoToMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens PayBillActi on top of this screen, which stays in the back stack. It passes the order
     * id, the restaurant name from the intent extras and the type.
     */
    private void goToBillScreen() {
        Intent intent = new Intent(mContext, PayBillActi.class);
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, cartBean.getZoopOrderId());
        intent.putExtra(Constants.RESTAURANT_NAME, restaurantName);
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
    }


    /**
     * Posts the order JSON to the endpoint chosen by type, and both callbacks set firstClick back
     * to true so placeOrderProcess can run again. For a Restaurant, changeDataStatus marks the
     * sent lines Pending. Other types save the returned order id and request the bill at once,
     * passing btnProceed as the view argument.
     */
    private void callGenerateOrderApi(String json) {
        int REQUEST_TAG = 0;
        String url = "";
        if (type.equals("Restaurant")) {
            url = "https://login.foodorders.example/rest/v1/generateUpdateLiveOrder";
            REQUEST_TAG = AppUrls.REQUESTTAG_GENERATEUPDATELIVEORDER;
        } else if (type.equals("Qsr")) {
            url = "https://login.foodorders.example/rest/v1/qsr/generateUpdateLiveOrder";
            REQUEST_TAG = AppUrls.REQUESTTAG_QSRGENERATEUPDATELIVEORDER;
        } else if (type.equals("FoodCourt")) {
            url = "https://login.foodorders.example/rest/v1/foodCourt/generateUpdateLiveOrder";
            REQUEST_TAG = AppUrls.REQUESTTAG_FOODGENERATEUPDATELIVEORDER;
        } else if (type.equals("Theatre")) {
            url = "https://login.foodorders.example/rest/v1/theatre/generateUpdateLiveOrder";
            REQUEST_TAG = AppUrls.REQUESTTAG_THEATREGENERATEUPDATELIVEORDER;
        }
        try {

            NetworkManager<PlaceOrderResponseBean> networkManager = new NetworkManager<>(PlaceOrderResponseBean.class, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    firstClick = true;
                    if (responseClass.isSuccess()) {
                        responseBean = (PlaceOrderResponseBean) responseClass.getResponsePacket();
                        if (type.equals("Restaurant")) {
                            changeDataStatus();
                        } else {
                            cartBean.setZoopOrderId(responseBean.getZoopOrderId());
                            saveValueInSP();
                            callGenerateBillApi(binding.btnProceed);
                        }
                    } else {
                        // The released-table case is recognised only by this exact server message,
                        // compared ignoring case. It gets a dialog leading to Dashboard; any other
                        // failure gets a toast.
                        if (responseClass.getMessage().equalsIgnoreCase("Table has been released by manager! Kindly scan the QR code once again!")) {
                            showTableReleasedDialog(responseClass.getMessage());
                        } else
                            Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    firstClick = true;
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            });
            networkManager.callAPIJson(mContext, Constants.VAL_POST, url, json, "Loading...", true, REQUEST_TAG);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog's single listener closes this screen and opens Dashboard. An empty string is
     * passed for the other button label.
     */
    private void showTableReleasedDialog(String message) {
        Utils.retryAlertDialog(mContext, getString(R.string.app_name), message, "", getString(R.string.Ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.startActivityWithFinish(mContext, Dashboard.class);
            }
        });
    }

    /**
     * Stores the returned order id and status in cartBean and marks every orderList line Pending;
     * these are the same objects as in list. It then saves, and filterListData moves the lines
     * into pendingList. Example: two Order lines become two Pending lines, orderList ends empty,
     * and go-to-menu replaces place-order.
     */
    private void changeDataStatus() {

        cartBean.setZoopOrderId(responseBean.getZoopOrderId());
        cartBean.setStatus(responseBean.getStatus());

        if (orderList != null && orderList.size() > 0) {
            for (CartItemsBean cartItemsBean : orderList) {
                cartItemsBean.setRequestStatus("Pending");
            }
        }

        // Written directly here; filterListData below saves the same cart again through
        // saveValueInSP.
        Gson gson = new Gson();
        String cartItemsJSON = gson.toJson(cartBean);
        SharedPref.setCartItemsJSON(mContext, cartItemsJSON);

        binding.btnPlaceOrder.setVisibility(View.GONE);
        binding.btnGoToMenu.setVisibility(View.VISIBLE);

        filterListData();
    }

    /**
     * Closes the screen, as the toolbar arrow does.
     */
    public void goToBackScreen(View v) {
        this.finish();
    }


    // Handles messages sent back by the OrderSync service
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message 4 reloads the cart from storage and reconciles statuses. Message 5 shows the
            // suspended-session dialog, whose button runs closeSessionClick. Message 6 shows a
            // paid toast and opens the rating screen. Any other value goes to Handler's default
            // handling.
            switch (msg.what) {
                case 4:
                    Toast.makeText(CartActi.this, getString(R.string.cart_has_been_updated), Toast.LENGTH_SHORT).show();
                    // setData reads the JSON again and rebuilds the lists before checkAcceptStatus
                    // compares against them, the same order initialize uses.
                    setData();
                    checkAcceptStatus();
                    break;
                case 5:
                    Utils.retryAlertDialog(mContext, "", getString(R.string.suspended_alert_msg), "", getString(R.string.close_session), closeSessionClick);
                    break;
                case 6:
                    Toast.makeText(CartActi.this, "Order has been Paid", Toast.LENGTH_SHORT).show();
                    goToRatingScreen();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    //Rating
    private void goToRatingScreen() {

        // The cart is read again from storage instead of using the field, and nothing happens when
        // no cart is stored.
        cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);

        if (cartBean == null)
            return;

        Intent intent = new Intent(mContext, RatingActi.class);
        // FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK clears the task's existing
        // activities, so going back from the rating screen does not return here; finish is called
        // as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, cartBean.getRecordId());
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, cartBean.getZoopOrderId());
        intent.putExtra(Constants.FLD_TYPE, type);
        startActivity(intent);
        finish();
    }

    //    Service Connection
    Messenger mService = null;
    boolean mIsBound;
    /**
     * Wraps an IncomingHandler created with the activity, so messages that OrderSync sends to this
     * Messenger are handled on that handler's looper.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // On connect, message 1 carries mMessenger in replyTo so the service has a Messenger
            // to answer on. Message 3 then carries this connection object's hash code as arg1. A
            // RemoteException is ignored.
            mService = new Messenger(service);
            try {
                Message msg = Message.obtain(null, 1);
                msg.replyTo = mMessenger;
                mService.send(msg);
                msg = Message.obtain(null, 3, this.hashCode(), 0);
                mService.send(msg);
            } catch (RemoteException e) {

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mService = null;
        }
    };


    void doBindService() {
        // mIsBound is set without checking bindService's result. doUnbindService relies on it so
        // that each bind is undone only once.
        bindService(new Intent(this, OrderSync.class), mConnection, Context.BIND_AUTO_CREATE);
        mIsBound = true;
    }


    void doUnbindService() {
        // Message 2 with the reply Messenger is sent before unbinding, but only while connected. A
        // RemoteException is ignored and the unbind still happens.
        if (mIsBound) {
            if (mService != null) {
                try {
                    Message msg = Message.obtain(null, 2);
                    msg.replyTo = mMessenger;
                    mService.send(msg);
                } catch (RemoteException e) {
                }
            }
            unbindService(mConnection);
            mIsBound = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shows a comment dialog pinned to the top of the window, prefilled with the stored comment.
     * Clearing FLAG_DIM_BEHIND leaves the cart behind it at full brightness.
     */
    public void showCommentPopUp(View v) {
        alert = new Dialog(mContext, R.style.Dialog_Theme);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = alert.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        CommentPopupLayoutBinding popBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.comment_popup_layout, null, false);
        alert.setContentView(popBinding.getRoot());

        // cartBean is null when no cart was stored; the box then opens empty, and a submit only
        // closes it.
        if (cartBean != null && !TextUtils.isEmpty(cartBean.getOrderComment()))
            popBinding.eTextComment.setText(cartBean.getOrderComment());

        popBinding.btnSubmitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = popBinding.eTextComment.getText().toString();
                // An empty comment, or one with no stored cart to keep it in, leaves the stored
                // comment unchanged and just closes the popup. A non-empty one is saved locally
                // but sent to the server only once an order id exists.
                if (!TextUtils.isEmpty(comment) && cartBean != null) {
                    cartBean.setOrderComment(comment);
                    saveValueInSP();

                    if (!TextUtils.isEmpty(cartBean.getZoopOrderId())) {
                        callAddCommentApi(comment);
                    }
                }
                alert.cancel();
            }
        });

        // Back also closes the popup, without saving the typed text.
        alert.setCancelable(true);
        alert.show();
    }


}
