/*
 * Shows the menu of one outlet (restaurant, quick-service counter, food court stall or theatre)
 * and keeps a cart for it, persisted as JSON through SharedPref. The outlet type chooses which
 * menu request is sent; the response goes through setData, which reconciles the stored cart with
 * the menu and fills the category list. Taps on items call addItemCount, removeItemCount or, for
 * customizable items, the bottom sheet path ending in addCustomizableItem, all of which rewrite
 * the stored cart and the running totals totalItems and cartTotal. onResume recomputes the totals,
 * re-initializes the screen and refetches the menu, then binds to OrderSync through a Messenger;
 * onPause unregisters and unbinds. Messages from that service can refresh the cart, show a
 * suspension dialog or move on to rating.
 */
package in.kpis.zoopapp.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.CategoryAdapter;
import in.kpis.zoopapp.adapter.CustomizationAdapter;
import in.kpis.zoopapp.adapter.PopupAdapter;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.CategoryBean;
import in.kpis.zoopapp.bean.CustomizationListBean;
import in.kpis.zoopapp.bean.FoodCourtBean;
import in.kpis.zoopapp.bean.ItemsBean;
import in.kpis.zoopapp.bean.ItemsListBean;
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.bean.SubCategoryBean;
import in.kpis.zoopapp.cmd.CmdFactory;
import in.kpis.zoopapp.databinding.ActivityAddItemsBinding;
import in.kpis.zoopapp.databinding.CategoryPopupLayoutBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.service.OrderSync;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;
import in.kpis.zoopapp.util.recycler_view_utilities.RecyclerItemClickListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The Filterable part is a case-insensitive name search over the menu. Position arguments from the
 * adapters index into filterList, the list currently shown, not into the full list.
 */
public class AddItemsActi extends AppCompatActivity implements Filterable {
    private Context mContext;
    private ActivityAddItemsBinding binding;
    private Toolbar toolbar;
    private RecyclerView rvAddItems;
    private ImageView imvCallWaiter;
    private CategoryAdapter mAdapter;
    /**
     * The full menu from the last successful menu response. It is replaced as a whole on each
     * response, and the search filter never changes its contents.
     */
    private ArrayList<ItemsListBean> list;
    /**
     * The category list the CategoryAdapter currently shows. Every catPosition, subCatPosition and
     * itemPosition argument below indexes into this list. After a search it holds filtered copies
     * of categories, but those copies contain the same ItemsBean objects as list, so counts set
     * here also appear in list.
     */
    private ArrayList<ItemsListBean> filterList;
    private PopupAdapter popAdapter;
    private Dialog alert;
    private String restaurantId;
    private String restaurantName;
    private String restaurantAddress;
    private String noOfPeople;
    private String tableId;
    /**
     * Money total of the cart. addItemCount and removeItemCount change it by one unit's base
     * price, and addCustomizableItem by itemPrice. updateBottomBar rebuilds it from the stored
     * lines.
     */
    private double cartTotal;
    /**
     * Number of units in the cart, not the number of lines. It goes up or down by one for each add
     * or remove.
     */
    private int totalItems;
    private String restaurantImage;
    private String type;
    private CategoryBean categoryBean;
    /**
     * The in-memory cart header: outlet, table, seat and order ids. initialize merges intent
     * extras into it, and setData may replace it with the stored cart.
     */
    private PlaceOrderResponseBean cartBean = new PlaceOrderResponseBean();
    private String fromWhich;
    private CustomizationAdapter custmizationAdapter;
    /**
     * These remember which item the bottom sheet was opened for. addCustomizableItem is triggered
     * from the sheet's button and has no other way to know the item.
     */
    private boolean isSubCategory, isCombos;
    private int catPosition, subCatPosition, itemPosition;
    /**
     * The customization groups of the item shown in the bottom sheet, as returned by its
     * getCustomizationList. The radio and checkbox handlers flip the added flag on these options,
     * and setOptionsIntoCart later reads the item's own groups.
     */
    private ArrayList<CustomizationListBean> custList;
    private BottomSheetBehavior sheetBehavior;
    private boolean isPriceShowing = false;
    /**
     * Price shown in the bottom sheet: the item's base price plus every option currently marked
     * added. addCustomizableItem adds it to cartTotal.
     */
    private double itemPrice;
    /**
     * Recreated empty in setData. addCustomizableItem appends each new line to it. The persisted
     * cart is a separate object read from SharedPref.
     */
    private ArrayList<CartItemsBean> cartItemsList;
    /**
     * One entry per category of filterList, in the same order, holding the title and a count. The
     * category popup lists these entries.
     */
    private ArrayList<CategoryBean> listForFilter;
    private boolean fromDetailPage = false;
    private String seatNo;
    private String screenNo;
    private String qsrId;
    private String qsrName;
    private boolean isExplore;
    /**
     * True when the stored cart or food court JSON belongs to restaurantId. Set in setData and
     * setFoodCourtListData.
     */
    private boolean isSameRest;
    /**
     * Handler for the suspension dialog sent by the service. It clears the stored cart and current
     * order info, then goes to Dashboard and finishes this screen.
     */
    private View.OnClickListener closeSessionClick;
    private String tableNumber;
    private String zoopOrderId;
    /**
     * When true, onBackPressed shows a dialog instead of leaving.
     */
    private boolean isSlaveUser;
    /**
     * Set to true as soon as bindService is called, not when the connection arrives.
     * doUnbindService uses it so unbindService runs only once per bind.
     */
    boolean mIsBound;

    /**
     * Reads the intent extras only. Views, the cart and the menu request are set up in initialize,
     * which onResume runs, so they are rebuilt every time the screen returns to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_items);
        if (getIntent().getExtras() != null) {
            restaurantId = getIntent().getStringExtra(Constants.FLD_RESTAURANT_ID);
            restaurantName = getIntent().getStringExtra(Constants.RESTAURANT_NAME);
            restaurantAddress = getIntent().getStringExtra(Constants.FLD_RESTAURANT_ADDRESS);
            restaurantImage = getIntent().getStringExtra(Constants.FLD_RESTAURANT_IMAGE);
            type = getIntent().getStringExtra(Constants.FLD_TYPE);
            fromWhich = getIntent().getStringExtra(Constants.FLD_FROM_WHICH);
            fromDetailPage = getIntent().getBooleanExtra(Constants.FLD_FROM_DETAIL_PAGE, false);
            tableId = getIntent().getStringExtra(Constants.FLD_TABLE_ID);
            noOfPeople = getIntent().getStringExtra(Constants.FLD_NO_OF_PEOPLE);
            isExplore = getIntent().getBooleanExtra(Constants.FLD_ISEPLORE, false);
            isSlaveUser = getIntent().getBooleanExtra(Constants.IS_SLAVE_USER, false);

            // Only the extras for the given type are read, so the fields for other types stay
            // null. type must be present because it is compared directly.
            if (type.equals("Restaurant")) {
                tableNumber = getIntent().getStringExtra(Constants.FLD_TABLE_NUMBER);
            }

            if (type.equals("FoodCourt")) {
                qsrId = getIntent().getStringExtra(Constants.FLD_QSR_ID);
                qsrName = getIntent().getStringExtra(Constants.FLD_QSR_NAME);
            } else if (type.equals("Theatre")) {
                seatNo = getIntent().getStringExtra(Constants.FLD_SEAT_NO);
                screenNo = getIntent().getStringExtra(Constants.FLD_SCREEN_NO);
            }

            // An empty or missing order id leaves zoopOrderId null, so initialize keeps the id
            // already in the stored cart.
            if (!TextUtils.isEmpty(getIntent().getStringExtra(Constants.FLD_ZOOP_ORDER_ID))) {
                zoopOrderId = getIntent().getStringExtra(Constants.FLD_ZOOP_ORDER_ID);
            }
        }
        mContext = this;
        closeSessionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.isShown = false;
                SharedPref.setCartItemsJSON(mContext, "");
                SharedPref.setCurrentOrderInfo(mContext, "");
                Utils.dismissRetryAlert();

                Utils.startActivityWithFinish(mContext, Dashboard.class);
            }
        };

        // Pending request data left in SharedPref brings up the popup activity on top of this
        // screen.
        if (!TextUtils.isEmpty(SharedPref.getRequestData(mContext))) {
            Utils.showPopUpActivity(mContext);
        }

    }

    /**
     * Merges the stored cart with the intent values, saves it, rebuilds the toolbar and both
     * recycler views, then sends the menu request for the outlet type. The bottom sheet callback
     * is installed last.
     */
    private void initialize() {

        // Null means no stored cart could be read. In that case a new empty header is used.
        cartBean = getValueFromSP();

        if (cartBean == null) {
            cartBean = new PlaceOrderResponseBean();
        } else if (fromWhich.equals("NotScanned")) {
            if (!restaurantId.equals(cartBean.getRecordId())) {
                cartBean = new PlaceOrderResponseBean();
                SharedPref.setCartItemsJSON(mContext, "");
            }
        }
        // Each header field takes the intent value when one was given and otherwise keeps the
        // stored value. Reopening the screen without extras therefore keeps the cart's outlet
        // information.
        cartBean.setTableId(tableId == null ? cartBean.getTableId() : tableId);
        cartBean.setRecordId(restaurantId == null ? cartBean.getRecordId() : restaurantId);
        cartBean.setZoopOrderId(zoopOrderId == null ? cartBean.getZoopOrderId() : zoopOrderId);
        cartBean.setNameOfOutlet(restaurantName == null ? cartBean.getNameOfOutlet() : restaurantName);

        // With no extra, the stored people count stays as it is. Otherwise the extra is parsed as
        // an int.
        if (noOfPeople == null) {
            if (cartBean.getNoOfPeople() == 0) {
                cartBean.setNoOfPeople(0);
            }
        } else {
            cartBean.setNoOfPeople(Integer.parseInt(noOfPeople));
        }

        cartBean.setImageUrl(restaurantImage == null ? cartBean.getImageUrl() : restaurantImage);
        cartBean.setAddress(restaurantAddress == null ? cartBean.getAddress() : restaurantAddress);
        cartBean.setType(type == null ? cartBean.getType() : type);

        if (type.equals("Theatre")) {
            cartBean.setSeatNo(seatNo);
            cartBean.setScreenNo(screenNo);
        }

        // The totals saved here are the ones updateBottomBar just computed in onResume, because
        // saveValueInSP stamps the fields and they are only zeroed a few steps later.
        saveValueInSP(cartBean);
        sheetBehavior = BottomSheetBehavior.from(binding.llBottomSheet);
        toolbar = findViewById(R.id.toolbar);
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
        // For a food court, the stall name is cut to its first 5 characters, and a restaurant name
        // longer than 10 characters becomes its first 7 characters plus "...". For example,
        // "Burger Point" and "Central Food Plaza" give "Burge | Central...".
        if (type.equals("FoodCourt")) {
            String strQsrName = "";
            String strResName = "";
            if (qsrName.length() > 5) {
                strQsrName = qsrName.substring(0, 5);
            } else {
                strQsrName = qsrName;
            }
            if (restaurantName.length() > 10) {
                strResName = restaurantName.substring(0, 7) + "...";
            } else {
                strResName = restaurantName;
            }
            binding.toolbar.activityTitle.setText(strQsrName + " | " + strResName);
        } else {
            binding.toolbar.activityTitle.setText(restaurantName);
        }

        imvCallWaiter = binding.toolbar.toolbarWaiter;
        rvAddItems = binding.rvAddItems;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvAddItems.setLayoutManager(mLayoutManager);
        rvAddItems.setItemAnimator(new DefaultItemAnimator());
        RecyclerView.LayoutManager mLayoutManagerBottom = new LinearLayoutManager(getApplicationContext());
        binding.rvBottomSheet.setLayoutManager(mLayoutManagerBottom);
        binding.rvBottomSheet.setItemAnimator(new DefaultItemAnimator());


        // The bar is hidden and the totals are zeroed until the menu response arrives. setData
        // then restores the totals from the stored cart, but only when that cart belongs to this
        // restaurant.
        binding.llBottomLayout.setVisibility(View.GONE);
        cartTotal = 0;
        itemPrice = 0;
        totalItems = 0;
        // Only Restaurant shows the call-waiter icon, and only when the visit came from a scan.
        // Qsr and Theatre query by restaurantId, FoodCourt by the stall's qsrId. Any other type
        // sends no menu request.
        if (type.equals("Restaurant")) {
            if (fromWhich.equals("Scanned")) {
                imvCallWaiter.setVisibility(View.VISIBLE);
            }
            setRestaurantTitle();
            callApi();
            imvCallWaiter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The yes button dismisses the confirmation and sends the call-waiter request.
                    Utils.retryAlertDialog(mContext, getString(R.string.app_name), getString(R.string.you_want_to_call_Waiter), getString(R.string.no), getString(R.string.yes), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Utils.dismissRetryAlert();
                            callWaiterApi();
                        }
                    });

                }
            });
        } else if (type.equals("Qsr")) {
            imvCallWaiter.setVisibility(View.GONE);
            callQsrApi(restaurantId);
        } else if (type.equals("FoodCourt")) {
            imvCallWaiter.setVisibility(View.GONE);
            callQsrApi(qsrId);
        } else if (type.equals("Theatre")) {
            imvCallWaiter.setVisibility(View.GONE);
            callTheatreApi(restaurantId);
        }

        // Both listeners filter only once an adapter and a non-empty menu exist, so typing before
        // the menu loads does nothing. Returning false leaves the default SearchView handling in
        // place.
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (mAdapter != null) {
                    if (list != null && list.size() > 0) {

                        getFilter().filter(query);
                    }
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (mAdapter != null) {
                    if (list != null && list.size() > 0) {

                        getFilter().filter(newText);
                    }
                }
                return false;
            }
        });

        setBottomSheet();
    }

    /**
     * A non-empty table number in the stored restaurant JSON takes precedence over the one from
     * the intent or the broadcast. A name longer than 10 characters is shortened: "Spice Garden
     * Bistro" at table 12 shows "Spice G... | Table 12".
     */
    private void setRestaurantTitle() {
        String json = SharedPref.getRestaurantJSON(mContext);
        RestaurantDetailBean restaurantDetailBean = Utils.getJsonToClassObject(json, RestaurantDetailBean.class);
        if (restaurantDetailBean != null && !TextUtils.isEmpty(restaurantDetailBean.getTableNumber())) {
            tableNumber = restaurantDetailBean.getTableNumber();
        }
        if (!TextUtils.isEmpty(tableNumber)) {
            if (restaurantName.length() > 10) {
                String restName = restaurantName.substring(0, 7) + "... | Table " + tableNumber;
                binding.toolbar.activityTitle.setText(restName);
            } else {
                String restName = restaurantName + " | Table " + tableNumber;
                binding.toolbar.activityTitle.setText(restName);
            }
        } else {
            binding.toolbar.activityTitle.setText(restaurantName);
        }
    }

    @Override
    public void onBackPressed() {

        // A slave user gets an OK-only dialog and stays on the screen. Everyone else closes it.
        if (isSlaveUser) {
            Utils.retryAlertDialog(mContext, getString(R.string.app_name), getString(R.string.you_are_in_order_you_cannot_go_back), getString(R.string.Ok), "", null);
        } else {
            finish();
        }
    }

    /**
     * Each call returns a new Filter. A category with non-empty items is matched on its items
     * only. Combos are looked at only when there are no items, and subcategories only when there
     * are neither items nor combos. Matching is a lowercase substring test on item names.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // The result is built here and shown in publishResults, on the main thread, so
                // filterList changes only together with the adapter.
                ArrayList<ItemsListBean> result;
                // An empty query returns list itself, so after publishing, filterList and list are
                // the same object again.
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    ArrayList<ItemsListBean> filteredList = new ArrayList<>();

                    for (ItemsListBean row : list) {
                        // The copy takes the category's title, detail, type and id but holds the
                        // same ItemsBean objects. This is why counts changed through filterList
                        // reach list too.
                        ItemsListBean item = new ItemsListBean();
                        if (row.getItems() != null && row.getItems().size() > 0) {
                            ArrayList<ItemsBean> innerList = new ArrayList<>();
                            for (ItemsBean innerListBean : row.getItems()) {
                                if (innerListBean.getName().toLowerCase().contains(charString.toLowerCase())) {

                                    innerList.add(innerListBean);
                                }
                            }
                            // Categories without a match are left out, so positions shift. For
                            // example, with Starters, Mains and Desserts and the query "cake"
                            // matching only desserts, Desserts becomes position 0.
                            if (innerList.size() > 0) {
                                item.setCategoryTitle(row.getCategoryTitle());
                                item.setCategoryDetail(row.getCategoryDetail());
                                item.setCategoryType(row.getCategoryType());
                                item.setRecordId(row.getRecordId());
                                item.setItems(innerList);
                                filteredList.add(item);
                            }
                        } else if (row.getCombos() != null && row.getCombos().size() > 0) {
                            ArrayList<ItemsBean> innerList = new ArrayList<>();
                            for (ItemsBean innerListBean : row.getCombos()) {
                                if (innerListBean.getName().toLowerCase().contains(charString.toLowerCase())) {

                                    innerList.add(innerListBean);
                                }
                            }
                            if (innerList.size() > 0) {
                                item.setCategoryTitle(row.getCategoryTitle());
                                item.setCategoryDetail(row.getCategoryDetail());
                                item.setCategoryType(row.getCategoryType());
                                item.setRecordId(row.getRecordId());
                                item.setCombos(innerList);
                                filteredList.add(item);
                            }
                        } else {
                            // In a subcategory menu, each subcategory keeps only its matching
                            // items, and subcategories with no match are dropped. The category is
                            // kept only if at least one subcategory remains.
                            if (row.getSubCategory() != null && row.getSubCategory().size() > 0) {
                                ArrayList<SubCategoryBean> subList = new ArrayList<>();
                                for (SubCategoryBean subCatBean : row.getSubCategory()) {
                                    ArrayList<ItemsBean> itemList = new ArrayList<>();
                                    for (ItemsBean itemsBean : subCatBean.getItems()) {
                                        if (itemsBean.getName().toLowerCase().contains(charString.toLowerCase())) {
                                            itemList.add(itemsBean);
                                        }
                                    }
                                    if (itemList.size() > 0) {
                                        SubCategoryBean subCategoryBean = new SubCategoryBean();
                                        subCategoryBean.setCategoryTitle(subCatBean.getCategoryTitle());
                                        subCategoryBean.setCategoryDetail(subCatBean.getCategoryDetail());
                                        subCategoryBean.setCategoryType(subCatBean.getCategoryType());
                                        subCategoryBean.setRecordId(subCatBean.getRecordId());
                                        subCategoryBean.setItems(itemList);
                                        subList.add(subCategoryBean);
                                    }

                                }
                                if (subList.size() > 0) {
                                    item.setCategoryTitle(row.getCategoryTitle());
                                    item.setCategoryDetail(row.getCategoryDetail());
                                    item.setCategoryType(row.getCategoryType());
                                    item.setRecordId(row.getRecordId());
                                    item.setSubCategory(subList);
                                    filteredList.add(item);
                                }
                            }
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The Filter framework calls this on the main thread. A new adapter replaces the
                // old one, and later taps report positions in this filtered list.
                filterList = (ArrayList<ItemsListBean>) results.values;
                mAdapter = new CategoryAdapter(mContext, filterList);
                rvAddItems.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Receives the local table-change broadcast and refreshes the title with the new table number.
     * It is registered only between onResume and onPause.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (!TextUtils.isEmpty(intent.getStringExtra(Constants.FLD_TABLE_NUMBER))) {
                tableNumber = intent.getStringExtra(Constants.FLD_TABLE_NUMBER);
                setRestaurantTitle();
            }
        }
    };


    /**
     * The order matters: updateBottomBar rebuilds the totals from the stored lines before
     * initialize saves the cart with those totals, then zeroes them while it waits for the menu.
     */
    @Override
    protected void onResume() {
        super.onResume();

        updateBottomBar();


        LocalBroadcastManager.getInstance(this).
                registerReceiver(mMessageReceiver, new IntentFilter(Constants.LOCAL_INTENT_TABLE_CHANGE));

        initialize();

        doBindService();

    }

    /**
     * Undoes the registration and binding made in onResume, so each resume and pause pair stays
     * balanced.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);

        doUnbindService();
    }

    private void setBottomSheet() {

        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    /**
     * Any state other than expanded, including collapsed, hidden, dragging or settling, leads to
     * expanded. Expanded leads to collapsed.
     */
    private void toggleBottomSheet() {
        if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * The public View-taking signature is the form a layout onClick attribute needs. The view
     * itself is ignored.
     */
    public void hideBottomSheet(View v) {
        toggleBottomSheet();
    }

    /**
     * Sends the restaurant menu request as a JSON POST. On success the whole packet is parsed
     * again into a typed list, then setData runs. A failure of any cause shows the no-connection
     * toast, and an encoding exception is only printed.
     */
    private void callApi() {
        JSONObject jsonObject = CmdFactory.createGetMenuListCmd(SharedPref.getUserId(mContext), restaurantId);
        int requestTag = AppUrls.REQUESTTAG_GETMENULIST;
        try {
            new NetworkManager<ArrayList>(ArrayList.class, new NetworkManager.OnCallback<ItemsListBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass rc, int reqTag) {
                    if (rc.isSuccess()) {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // builds ItemsListBean elements instead of generic maps.
                        Type type = new TypeToken<ResponseClass<ArrayList<ItemsListBean>>>() {
                        }.getType();

                        ResponseClass<ArrayList<ItemsListBean>> responseClass = new Gson().fromJson(rc.getCompletePacket(), type);
                        // Replacing list does not update the screen by itself. setData ends in
                        // setAdapter, which points filterList and a new adapter at it.
                        list = responseClass.getResponsePacket();
                        setData();
                    } else {
                        Utils.showCenterToast(mContext, rc.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String cause, int reqTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.menuhub.example/rest/v1/getMenuList", jsonObject.toString(), "Loading...", true, requestTag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as callApi but for counter menus. The argument is restaurantId for Qsr and the
     * stall's qsrId for FoodCourt.
     */
    private void callQsrApi(String qsrId) {
        JSONObject jsonObject = CmdFactory.createGetQsrMenuListCmd(SharedPref.getUserId(mContext), qsrId);
        try {
            new NetworkManager<ArrayList>(ArrayList.class, new NetworkManager.OnCallback<ItemsListBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass rc, int reqTag) {
                    if (rc.isSuccess()) {
                        Type type = new TypeToken<ResponseClass<ArrayList<ItemsListBean>>>() {
                        }.getType();

                        ResponseClass<ArrayList<ItemsListBean>> responseClass = new Gson().fromJson(rc.getCompletePacket(), type);
                        list = responseClass.getResponsePacket();
                        setData();
                    } else {
                        Utils.showCenterToast(mContext, rc.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String cause, int reqTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.menuhub.example/rest/v1/qsr/getMenuList", jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_GETQSRMENULIST);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as callApi for theatre menus, keyed by restaurantId.
     */
    private void callTheatreApi(String restaurantId) {
        JSONObject jsonObject = CmdFactory.createGetTheaterMenuListCmd(SharedPref.getUserId(mContext), restaurantId);
        try {
            new NetworkManager<ArrayList>(ArrayList.class, new NetworkManager.OnCallback<ItemsListBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass rc, int reqTag) {
                    if (rc.isSuccess()) {
                        Type type = new TypeToken<ResponseClass<ArrayList<ItemsListBean>>>() {
                        }.getType();

                        ResponseClass<ArrayList<ItemsListBean>> responseClass = new Gson().fromJson(rc.getCompletePacket(), type);
                        list = responseClass.getResponsePacket();
                        setData();
                    } else {
                        Utils.showCenterToast(mContext, rc.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String cause, int reqTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.menuhub.example/rest/v1/theatre/getMenuList", jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_GETTHEATREMENULIST);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current tableId. Success shows an OK-only dialog with the server's confirmation
     * text; a server failure shows its message as a toast.
     */
    private void callWaiterApi() {
        JSONObject jsonObject = CmdFactory.createCallWaiterCmd(SharedPref.getUserId(mContext), tableId
        );
        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass rc, int reqTag) {
                    if (rc.isSuccess()) {
                        Utils.retryAlertDialog(mContext, getString(R.string.app_name), getString(R.string.waiter_will_be_at_your_table_soon), getString(R.string.Ok), "", null);
                    } else {
                        Utils.showCenterToast(mContext, rc.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String cause, int reqTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.menuhub.example/rest/v1/callWaiter", jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_CALLWAITER);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reconciles the stored cart with the new menu. A stored cart with lines for this restaurant
     * becomes cartBean, supplies the totals and sets item counts through checkData. A cart for
     * another restaurant is erased. Every other case just shows the menu. Every branch ends in
     * setAdapter, the first one through checkData as long as list is non-null.
     */
    private void setData() {
        if (!TextUtils.isEmpty(SharedPref.getCartItemsJSON(mContext))) {
            String cartJson = SharedPref.getCartItemsJSON(mContext);
            PlaceOrderResponseBean responseBean = Utils.getJsonToClassObject(cartJson, PlaceOrderResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getItems() != null && responseBean.getItems().size() > 0) {
                    if (responseBean.getRecordId() != null && responseBean.getRecordId().equals(restaurantId)) {
                        isSameRest = true;
                        cartBean = responseBean;
                        cartItemsList = new ArrayList<>();
                        totalItems = responseBean.getTotalItems();
                        cartTotal = responseBean.getTotalAmount();
                        checkData(responseBean.getItems());

                    } else {
                        // The stored cart is cleared, but the totals keep the zero values set in
                        // initialize.
                        isSameRest = false;
                        SharedPref.setCartItemsJSON(mContext, "");
                        cartItemsList = new ArrayList<>();
                        setAdapter();
                    }

                } else {
                    cartItemsList = new ArrayList<>();
                    setAdapter();
                }
            } else {
                cartItemsList = new ArrayList<>();
                setAdapter();
            }
        } else {
            cartItemsList = new ArrayList<>();
            setAdapter();
        }
        // Runs after setAdapter has pointed filterList at the full menu, so the popup lists every
        // category.
        getListForFilterMenu();

        if (type.equals("FoodCourt")) {
            setFoodCourtListData();
        }
    }

    /**
     * A food court keeps a separate JSON grouped by stall. It is used only when it has stall
     * groups and belongs to this restaurant; it then replaces cartBean and recounts from its
     * lines. A mismatch erases it. Nothing happens when the JSON is empty or has no groups.
     */
    private void setFoodCourtListData() {
        if (!TextUtils.isEmpty(SharedPref.getFoodCourtJSON(mContext))) {
            String cartJson = SharedPref.getFoodCourtJSON(mContext);
            PlaceOrderResponseBean responseBean = Utils.getJsonToClassObject(cartJson, PlaceOrderResponseBean.class);
            if (responseBean != null) {
                if (responseBean.getFoodCourtQsrOrderList() != null && responseBean.getFoodCourtQsrOrderList().size() > 0) {
                    if (responseBean.getRecordId() != null && responseBean.getRecordId().equals(restaurantId)) {
                        isSameRest = true;
                        cartBean = responseBean;
                        cartItemsList = new ArrayList<>();
                        totalItems = responseBean.getTotalItems();
                        cartTotal = responseBean.getTotalAmount();
                        checkData(responseBean.getItems());
                    } else {
                        isSameRest = false;
                        SharedPref.setFoodCourtJSON(mContext, "");
                    }
                }
            }
        }
    }

    /**
     * Builds the popup entries in the same order as filterList, which lets showPopUp scroll by the
     * same index. The count adds up items, subcategories and combos, so subcategories count as one
     * each: 4 items and 2 subcategories give 6.
     */
    private void getListForFilterMenu() {
        if (filterList == null)
            return;
        listForFilter = new ArrayList<>();
        for (int i = 0; i < filterList.size(); i++) {
            int count = 0;
            if (filterList.get(i).getItems() != null) {
                count = count + filterList.get(i).getItems().size();
            }
            if (filterList.get(i).getSubCategory() != null) {
                count = count + filterList.get(i).getSubCategory().size();
            }
            if (filterList.get(i).getCombos() != null) {
                count = count + filterList.get(i).getCombos().size();
            }
            categoryBean = new CategoryBean(filterList.get(i).getCategoryTitle(), count);
            listForFilter.add(categoryBean);
        }

        // The category popup opens by itself only for a restaurant reached from its detail page.
        // The anchor view is passed but not used by showPopUp.
        if (type.equals("Restaurant")) {
            if (fromDetailPage) {
                showPopUp(findViewById(R.id.llMenu));
            }
        }
    }

    /**
     * Stamps the outlet fields on the in-memory cartBean without saving it. Pointing filterList
     * back at list also discards any search result that was on screen.
     */
    private void setAdapter() {
        cartBean.setAddress(restaurantAddress);
        cartBean.setNameOfOutlet(restaurantName);
        cartBean.setImageUrl(restaurantImage);
        cartBean.setRecordId(restaurantId);
        cartBean.setType(type);
        filterList = list;
        mAdapter = new CategoryAdapter(mContext, filterList);
        rvAddItems.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sets each menu item's count to the sum of quantities of cart lines with status "Order" and
     * the same recordId. For example, two Order lines of an item with quantities 2 and 1 plus a
     * Deleted line of 3 give a count of 3. Because setCount is called inside the loop over cart
     * lines, the last call holds the full sum. An empty itemsList leaves the counts from the
     * response as they are.
     */
    private void checkData(ArrayList<CartItemsBean> itemsList) {
        if (list == null)
            return;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSubCategory() != null && list.get(i).getSubCategory().size() > 0) {
                for (int j = 0; j < list.get(i).getSubCategory().size(); j++) {
                    for (int k = 0; k < list.get(i).getSubCategory().get(j).getItems().size(); k++) {
                        int count = 0;
                        for (int l = 0; l < itemsList.size(); l++) {
                            if (itemsList.get(l).getRequestStatus().equals("Order")) {
                                if (list.get(i).getSubCategory().get(j).getItems().get(k).getRecordId().equals(itemsList.get(l).getRecordId())) {
                                    count = count + itemsList.get(l).getQuantity();
                                }
                            }
                            list.get(i).getSubCategory().get(j).getItems().get(k).setCount(count);
                            System.out.println(count);
                        }
                    }
                }
            }
            if (list.get(i).getItems() != null && list.get(i).getItems().size() > 0) {
                for (int k = 0; k < list.get(i).getItems().size(); k++) {
                    int count = 0;
                    for (int l = 0; l < itemsList.size(); l++) {
                        if (itemsList.get(l).getRequestStatus().equals("Order")) {
                            if (list.get(i).getItems().get(k).getRecordId().equals(itemsList.get(l).getRecordId())) {
                                count = count + itemsList.get(l).getQuantity();
                            }
                        }
                        list.get(i).getItems().get(k).setCount(count);
                        System.out.println(count);
                    }
                }
            }
            if (list.get(i).getCombos() != null && list.get(i).getCombos().size() > 0) {
                for (int k = 0; k < list.get(i).getCombos().size(); k++) {
                    int count = 0;
                    for (int l = 0; l < itemsList.size(); l++) {
                        if (itemsList.get(l).getRequestStatus().equals("Order")) {
                            if (list.get(i).getCombos().get(k).getRecordId().equals(itemsList.get(l).getRecordId())) {
                                count = count + itemsList.get(l).getQuantity();
                            }
                        }
                        list.get(i).getCombos().get(k).setCount(count);
                    }
                }
            }
        }

        // setCartTotal shows the totals that setData took from the stored cart. setAdapter then
        // draws the menu with the new counts.
        setCartTotal();
        setAdapter();
    }

    /**
     * Requires the menu to have loaded, since mAdapter is set only by setAdapter or the filter.
     */
    public void refreshList() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the flag on the subcategory in filterList and redraws only that category's row.
     */
    public void expandCollapseSubCategory(int catPosition, int subCatPosition, boolean isExpand) {
        filterList.get(catPosition).getSubCategory().get(subCatPosition).setExpended(isExpand);
        mAdapter.notifyItemChanged(catPosition);
    }

    /**
     * Called with the item's new count after a plus tap. It reads the stored cart again each time.
     * Without a stored cart, setFirstData creates one with this item and adds its price. A count
     * of 1 means a first unit and appends a new Order line. Any other count updates the quantity
     * of the first Order line with the same recordId. In every case one unit and one base price
     * are added to the totals.
     */
    public void addItemCount(boolean isSubCategory, boolean isCombos, int catPosition, int subCatPosition, int itemPosition, int itemCount) {
        String json = SharedPref.getCartItemsJSON(mContext);
        PlaceOrderResponseBean responseBean = Utils.getJsonToClassObject(json, PlaceOrderResponseBean.class);

        if (responseBean == null) {
            responseBean = setFirstData(isSubCategory, isCombos, catPosition, subCatPosition, itemPosition, false);
        } else {
            ArrayList<CartItemsBean> addedItemsList = responseBean.getItems();
            if (isSubCategory) {
                filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).setCount(itemCount);
                ItemsBean itemsBean = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition);
                // Example: an item priced 120 goes from 1 to 2. The existing Order line gets
                // quantity 2, and cartTotal rises by 120, from 120 to 240 if it is the only item.
                if (itemCount != 1) {
                    String recid = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getRecordId();
                    for (int l = 0; l < addedItemsList.size(); l++) {
                        if (addedItemsList.get(l).getRequestStatus().equals("Order")) {
                            if (addedItemsList.get(l).getRecordId().equals(recid)) {
                                addedItemsList.get(l).setQuantity(itemCount);
                                break;
                            }
                        }
                    }
                    // Food court carts keep a copy of each line inside the stall group. The copy
                    // must be updated separately, because after a JSON round trip it is no longer
                    // the same object as the line in items.
                    if (type.equals("FoodCourt")) {
                        increaseCountInFoodCourt(responseBean, recid, itemCount);
                    }
                } else {
                    CartItemsBean cartItemsBean = new CartItemsBean();

                    cartItemsBean.setRecordId(itemsBean.getRecordId());
                    cartItemsBean.setName(itemsBean.getName());
                    cartItemsBean.setDescription(itemsBean.getDescription());
                    cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
                    cartItemsBean.setPrice(itemsBean.getPrice());
                    cartItemsBean.setQuantity(itemsBean.getCount());
                    // The creation time in milliseconds serves as the line's refId.
                    // increaseCountInFoodCourtOfCustomizable later uses it to find the line.
                    cartItemsBean.setRefId(new Timestamp(System.currentTimeMillis()).getTime());
                    cartItemsBean.setRequestStatus("Order");
                    addedItemsList.add(cartItemsBean);
                    if (type.equals("FoodCourt")) {
                        cartItemsBean.setQsrName(qsrName);
                        cartItemsBean.setQsrId(qsrId);
                        setItemsInFoodCourt(responseBean, cartItemsBean);
                    }
                }
                // Only the base price is added here. Options are priced only in the bottom-sheet
                // path.
                cartTotal = cartTotal + filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getPrice();

            } else if (isCombos) {
                filterList.get(catPosition).getCombos().get(itemPosition).setCount(itemCount);
                ItemsBean itemsBean = filterList.get(catPosition).getCombos().get(itemPosition);
                if (itemCount != 1) {
                    String recid = filterList.get(catPosition).getCombos().get(itemPosition).getRecordId();
                    for (int l = 0; l < addedItemsList.size(); l++) {
                        if (addedItemsList.get(l).getRequestStatus().equals("Order")) {
                            if (addedItemsList.get(l).getRecordId().equals(recid)) {
                                addedItemsList.get(l).setQuantity(itemCount);
                                break;
                            }
                        }
                    }
                    if (type.equals("FoodCourt")) {
                        increaseCountInFoodCourt(responseBean, recid, itemCount);
                    }
                } else {
                    CartItemsBean cartItemsBean = new CartItemsBean();
                    cartItemsBean.setRecordId(itemsBean.getRecordId());
                    cartItemsBean.setName(itemsBean.getName());
                    cartItemsBean.setDescription(itemsBean.getDescription());
                    cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
                    cartItemsBean.setPrice(itemsBean.getPrice());
                    cartItemsBean.setQuantity(itemsBean.getCount());
                    cartItemsBean.setCombo(true);
                    cartItemsBean.setRefId(new Timestamp(System.currentTimeMillis()).getTime());
                    cartItemsBean.setRequestStatus("Order");
                    addedItemsList.add(cartItemsBean);
                    if (type.equals("FoodCourt")) {
                        cartItemsBean.setQsrName(qsrName);
                        cartItemsBean.setQsrId(qsrId);
                        setItemsInFoodCourt(responseBean, cartItemsBean);
                    }
                }
                cartTotal = cartTotal + filterList.get(catPosition).getCombos().get(itemPosition).getPrice();
            } else {
                filterList.get(catPosition).getItems().get(itemPosition).setCount(itemCount);
                ItemsBean itemsBean = filterList.get(catPosition).getItems().get(itemPosition);
                if (itemCount != 1) {
                    String recid = filterList.get(catPosition).getItems().get(itemPosition).getRecordId();
                    for (int l = 0; l < addedItemsList.size(); l++) {
                        if (addedItemsList.get(l).getRequestStatus().equals("Order")) {
                            if (addedItemsList.get(l).getRecordId().equals(recid)) {
                                addedItemsList.get(l).setQuantity(itemCount);
                                break;
                            }
                        }
                    }
                    if (type.equals("FoodCourt")) {
                        increaseCountInFoodCourt(responseBean, recid, itemCount);
                    }
                } else {
                    CartItemsBean cartItemsBean = new CartItemsBean();
                    cartItemsBean.setRecordId(itemsBean.getRecordId());
                    cartItemsBean.setName(itemsBean.getName());
                    cartItemsBean.setDescription(itemsBean.getDescription());
                    cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
                    cartItemsBean.setPrice(itemsBean.getPrice());
                    cartItemsBean.setQuantity(itemsBean.getCount());
                    cartItemsBean.setRefId(new Timestamp(System.currentTimeMillis()).getTime());
                    cartItemsBean.setRequestStatus("Order");
                    addedItemsList.add(cartItemsBean);
                    if (type.equals("FoodCourt")) {
                        cartItemsBean.setQsrName(qsrName);
                        cartItemsBean.setQsrId(qsrId);
                        setItemsInFoodCourt(responseBean, cartItemsBean);
                    }
                }
                cartTotal = cartTotal + filterList.get(catPosition).getItems().get(itemPosition).getPrice();
            }
        }
        // The count goes up once per tap, whether a new line was added or an existing line's
        // quantity changed.
        totalItems = totalItems + 1;
        responseBean.setTotalItems(totalItems);
        responseBean.setTotalAmount(cartTotal);
        // saveValueInSP stamps the same field totals again, then writes the cart JSON.
        saveValueInSP(responseBean);
        setCartTotal();
    }

    /**
     * Finds the group of the current stall, sets the quantity of its first line with the given
     * recordId, and stops at the first match. The group list is read without a null check.
     */
    private void increaseCountInFoodCourt(PlaceOrderResponseBean responseBean, String itemId, int count) {
        ArrayList<FoodCourtBean> foodCourtQsrOrderList = responseBean.getFoodCourtQsrOrderList();
        boolean isFound = false;
        for (FoodCourtBean foodCourtBean : foodCourtQsrOrderList) {
            if (foodCourtBean.getFoodCourtQsrId().equals(qsrId)) {
                for (CartItemsBean cartItemsBean : foodCourtBean.getItems()) {
                    if (cartItemsBean.getRecordId().equals(itemId)) {
                        cartItemsBean.setQuantity(count);
                        isFound = true;
                        break;
                    }
                }
            }
            if (isFound) {
                break;
            }
        }
    }

    /**
     * A count of 0 removes the line, or the whole stall group when that line was its only one. For
     * example, a group holding only A loses the group, while a group holding A and B loses just A.
     * The break right after removal keeps the for-each from stepping on, which would throw
     * ConcurrentModificationException after the list changed.
     */
    private void removeCountInFoodCourt(PlaceOrderResponseBean responseBean, String itemId, int count) {
        ArrayList<FoodCourtBean> foodCourtQsrOrderList = responseBean.getFoodCourtQsrOrderList();
        boolean isFound = false;
        for (FoodCourtBean foodCourtBean : foodCourtQsrOrderList) {
            if (foodCourtBean.getFoodCourtQsrId().equals(qsrId)) {
                ArrayList<CartItemsBean> items = foodCourtBean.getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getRecordId().equals(itemId)) {
                        if (count == 0) {
                            if (items.size() == 1) {
                                foodCourtQsrOrderList.remove(foodCourtBean);
                            } else {
                                items.remove(i);
                            }
                        } else
                            items.get(i).setQuantity(count);
                        isFound = true;
                        break;
                    }
                }
            }
            if (isFound) {
                break;
            }
        }
    }

    /**
     * Appends the line to the current stall's group, creating the group and the list when they are
     * missing. Setting the list back attaches a newly created list to the cart.
     */
    private void setItemsInFoodCourt(PlaceOrderResponseBean orderResponseBean, CartItemsBean cartItemsBean) {
        ArrayList<FoodCourtBean> foodCourtList = orderResponseBean.getFoodCourtQsrOrderList();
        boolean isAdded = false;
        if (foodCourtList != null) {
            for (FoodCourtBean foodCourtBean : foodCourtList) {
                if (foodCourtBean.getFoodCourtQsrId().equals(qsrId)) {
                    foodCourtBean.getItems().add(cartItemsBean);
                    isAdded = true;
                    break;
                }
            }
        } else {
            foodCourtList = new ArrayList<>();
        }
        if (!isAdded) {
            FoodCourtBean foodCourtBean = new FoodCourtBean();
            foodCourtBean.setFoodCourtQsrId(qsrId);
            ArrayList<CartItemsBean> cList = new ArrayList<>();
            cList.add(cartItemsBean);
            foodCourtBean.setItems(cList);
            foodCourtList.add(foodCourtBean);
        }
        orderResponseBean.setFoodCourtQsrOrderList(foodCourtList);
    }

    /**
     * Builds a new cart holding one line for the chosen item, with the quantity copied from the
     * item's count. Table and people count are set only for a scanned restaurant, seat and screen
     * only for a theatre. A customizable item gets its selected options and does not add to
     * cartTotal here, because addCustomizableItem adds itemPrice, base plus options, itself. A
     * plain item adds its base price here, since addItemCount adds nothing on this path.
     */
    private PlaceOrderResponseBean setFirstData(boolean isSubCategory, boolean isCombos, int catPosition, int subCatPosition, int itemPosition, boolean isCustomizable) {

        PlaceOrderResponseBean responseBean = new PlaceOrderResponseBean();
        responseBean.setRecordId(restaurantId);
        responseBean.setAddress(restaurantAddress);
        responseBean.setNameOfOutlet(restaurantName);
        responseBean.setImageUrl(restaurantImage);
        responseBean.setType(type);
        if (fromWhich.equals("Scanned")) {
            if (type.equals("Restaurant")) {
                responseBean.setTableId(tableId);
                responseBean.setNoOfPeople(Integer.parseInt(noOfPeople));
            }
        }
        if (type.equals("Theatre")) {
            responseBean.setSeatNo(seatNo);
            responseBean.setScreenNo(screenNo);
        }

        CartItemsBean cartItemsBean;
        ArrayList<CartItemsBean> cartItemsList = new ArrayList<>();
        ItemsBean itemsBean;

        if (isSubCategory) {
            itemsBean = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition);
            cartItemsBean = new CartItemsBean();

            cartItemsBean.setRecordId(itemsBean.getRecordId());
            cartItemsBean.setName(itemsBean.getName());
            cartItemsBean.setDescription(itemsBean.getDescription());
            cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
            cartItemsBean.setPrice(itemsBean.getPrice());
            cartItemsBean.setQuantity(itemsBean.getCount());
            if (isCustomizable) {
                cartItemsBean.setOptions(setOptionsIntoCart(itemsBean));
            }
            cartItemsList.add(cartItemsBean);
            if (!isCustomizable) {
                cartTotal = cartTotal + filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getPrice();
            }

        } else if (isCombos) {
            itemsBean = filterList.get(catPosition).getCombos().get(itemPosition);
            cartItemsBean = new CartItemsBean();

            cartItemsBean.setRecordId(itemsBean.getRecordId());
            cartItemsBean.setName(itemsBean.getName());
            cartItemsBean.setDescription(itemsBean.getDescription());
            cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
            cartItemsBean.setPrice(itemsBean.getPrice());
            cartItemsBean.setQuantity(itemsBean.getCount());
            cartItemsBean.setCombo(true);

            if (isCustomizable) {
                cartItemsBean.setOptions(setOptionsIntoCart(itemsBean));
            }

            cartItemsList.add(cartItemsBean);

            if (!isCustomizable) {
                cartTotal = cartTotal + filterList.get(catPosition).getCombos().get(itemPosition).getPrice();
            }

        } else {
            itemsBean = filterList.get(catPosition).getItems().get(itemPosition);
            cartItemsBean = new CartItemsBean();

            cartItemsBean.setRecordId(itemsBean.getRecordId());
            cartItemsBean.setName(itemsBean.getName());
            cartItemsBean.setDescription(itemsBean.getDescription());
            cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
            cartItemsBean.setPrice(itemsBean.getPrice());
            cartItemsBean.setQuantity(itemsBean.getCount());
            if (isCustomizable) {
                cartItemsBean.setOptions(setOptionsIntoCart(itemsBean));
            }
            cartItemsList.add(cartItemsBean);
            if (!isCustomizable) {
                cartTotal = cartTotal + filterList.get(catPosition).getItems().get(itemPosition).getPrice();
            }

        }
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // The new cart always has exactly one line, so index 0 is that line.
        cartItemsList.get(0).setRefId(timestamp.getTime());
        cartItemsList.get(0).setRequestStatus("Order");
        if (type.equals("FoodCourt")) {
            cartItemsList.get(0).setQsrId(qsrId);
            cartItemsList.get(0).setQsrName(qsrName);
        }
        responseBean.setItems(cartItemsList);
        // In memory, the stall group and the cart share one list. Once saved as JSON and read back
        // they become separate lists, which is why later edits update both.
        if (type.equals("FoodCourt")) {
            ArrayList<FoodCourtBean> foodCourtQsrOrderList = new ArrayList<>();
            FoodCourtBean foodCourtBean = new FoodCourtBean();
            foodCourtBean.setFoodCourtQsrId(qsrId);
            foodCourtBean.setItems(cartItemsList);
            foodCourtQsrOrderList.add(foodCourtBean);
            responseBean.setFoodCourtQsrOrderList(foodCourtQsrOrderList);
        }
        return responseBean;
    }

    /**
     * Called with the item's new count after a minus tap. The first Order line with the same
     * recordId is removed when the count is 0 and otherwise gets the new quantity. For example, an
     * item priced 80 going from 2 to 1 makes cartTotal 160 to 80 and totalItems 2 to 1. The stored
     * cart is read again and expected to exist.
     */
    public void removeItemCount(boolean isSubCategory, boolean isCombos, int catPosition, int subCatPosition, int itemPosition, int itemCount) {
        String json = SharedPref.getCartItemsJSON(mContext);
        PlaceOrderResponseBean responseBean = Utils.getJsonToClassObject(json, PlaceOrderResponseBean.class);

        if (isSubCategory) {
            String removedRecordId = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getRecordId();

            ArrayList<CartItemsBean> cartItemsList = responseBean.getItems();

            for (int j = 0; j < cartItemsList.size(); j++) {
                if (cartItemsList.get(j).getRequestStatus().equals("Order")) {
                    if (cartItemsList.get(j).getRecordId().equals(removedRecordId)) {
                        if (itemCount == 0) {
                            cartItemsList.remove(j);
                        } else {
                            cartItemsList.get(j).setQuantity(itemCount);
                        }
                        break;
                    }
                }
            }
            if (type.equals("FoodCourt")) {
                removeCountInFoodCourt(responseBean, removedRecordId, itemCount);
            }
            // One base price is subtracted, matching what addItemCount added for that unit.
            cartTotal = cartTotal - filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getPrice();
        } else if (isCombos) {
            String removedRecordId = filterList.get(catPosition).getCombos().get(itemPosition).getRecordId();
            ArrayList<CartItemsBean> cartItemsList = responseBean.getItems();
            for (int j = 0; j < cartItemsList.size(); j++) {
                if (cartItemsList.get(j).getRequestStatus().equals("Order")) {
                    if (cartItemsList.get(j).getRecordId().equals(removedRecordId)) {
                        if (itemCount == 0) {
                            cartItemsList.remove(j);
                        } else {
                            cartItemsList.get(j).setQuantity(itemCount);
                        }
                        break;
                    }
                }
            }
            if (type.equals("FoodCourt")) {
                removeCountInFoodCourt(responseBean, removedRecordId, itemCount);
            }
            cartTotal = cartTotal - filterList.get(catPosition).getCombos().get(itemPosition).getPrice();
        } else {
            String removedRecordId = filterList.get(catPosition).getItems().get(itemPosition).getRecordId();
            ArrayList<CartItemsBean> cartItemsList = responseBean.getItems();
            for (int j = 0; j < cartItemsList.size(); j++) {
                if (cartItemsList.get(j).getRequestStatus().equals("Order")) {
                    if (cartItemsList.get(j).getRecordId().equals(removedRecordId)) {
                        if (itemCount == 0) {
                            cartItemsList.remove(j);
                        } else {
                            cartItemsList.get(j).setQuantity(itemCount);
                        }
                        break;
                    }
                }
            }
            if (type.equals("FoodCourt")) {
                removeCountInFoodCourt(responseBean, removedRecordId, itemCount);
            }
            cartTotal = cartTotal - filterList.get(catPosition).getItems().get(itemPosition).getPrice();
        }
        totalItems = totalItems - 1;
        responseBean.setTotalItems(totalItems);
        responseBean.setTotalAmount(cartTotal);
        saveValueInSP(responseBean);
        setCartTotal();
    }

    /**
     * Shows the sheet for one item and saves its position for addCustomizableItem. itemPrice
     * starts as the base price plus the options already marked added: a base of 150 with added
     * options of 20 and 30 shows 200.00.
     */
    public void showBottomSheet(boolean isSubCategory, boolean isCombos, int catPosition, int subCatPosition, int itemPosition) {
        this.isSubCategory = isSubCategory;
        this.isCombos = isCombos;
        this.catPosition = catPosition;
        this.subCatPosition = subCatPosition;
        this.itemPosition = itemPosition;
        ArrayList<CustomizationListBean> tempList = new ArrayList<>();


        if (isSubCategory) {
            binding.txtTitleBS.setText(filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getName());
            binding.imvVegNonVegBS.setImageResource(filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getVegOrNonVeg().equals("Veg") ? R.drawable.ic_veg : R.drawable.ic_nonveg);
            itemPrice = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getPrice();
            tempList = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getCustomizationList();
            custList = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getCustomizationList();
        } else {
            ArrayList<ItemsBean> items = isCombos ? filterList.get(catPosition).getCombos() : filterList.get(catPosition).getItems();
            binding.txtTitleBS.setText(items.get(itemPosition).getName());
            binding.imvVegNonVegBS.setImageResource(items.get(itemPosition).getVegOrNonVeg().equals("Veg") ? R.drawable.ic_veg : R.drawable.ic_nonveg);
            itemPrice = items.get(itemPosition).getPrice();
            tempList = items.get(itemPosition).getCustomizationList();
            custList = items.get(itemPosition).getCustomizationList();
        }

        if (tempList != null && tempList.size() > 0) {
            for (CustomizationListBean customizationListBean : tempList) {
                ArrayList<OptionsBean> optionsBeanArrayList = customizationListBean.getOptions();
                if (optionsBeanArrayList != null && optionsBeanArrayList.size() > 0) {
                    for (OptionsBean optionsBean : optionsBeanArrayList) {
                        if (optionsBean.isAdded()) {
                            itemPrice = itemPrice + optionsBean.getOptionPrice();
                        }
                    }
                }
            }
        }
        setBottomSheetPrice();

        // The customization list is shown only when the item has groups. Otherwise the sheet keeps
        // whatever list was set earlier.
        if (custList != null && custList.size() > 0) {
            custmizationAdapter = new CustomizationAdapter(mContext, custList);
            binding.rvBottomSheet.setAdapter(custmizationAdapter);
            mAdapter.notifyDataSetChanged();
        }

        // If the sheet was already expanded, this call collapses it.
        toggleBottomSheet();
    }

    /**
     * A single-choice group. Tapping the selected option deselects it and subtracts its price.
     * Tapping another option selects it and deselects the rest. For example, with A (10) selected,
     * tapping B (25) raises itemPrice by 25 and lowers it by 10.
     */
    public void onRadioButtonClick(int catPosition, int opPosition) {
        ArrayList<OptionsBean> optionsBeanArrayList = custList.get(catPosition).getOptions();
        for (int i = 0; i < optionsBeanArrayList.size(); i++) {
            if (i == opPosition) {
                if (!optionsBeanArrayList.get(i).isAdded()) {
                    optionsBeanArrayList.get(i).setAdded(true);
                    itemPrice = itemPrice + optionsBeanArrayList.get(i).getOptionPrice();
                } else {
                    optionsBeanArrayList.get(i).setAdded(false);
                    itemPrice = itemPrice - optionsBeanArrayList.get(i).getOptionPrice();
                }
            } else if (optionsBeanArrayList.get(i).isAdded()) {
                optionsBeanArrayList.get(i).setAdded(false);
                itemPrice = itemPrice - optionsBeanArrayList.get(i).getOptionPrice();
            }
        }
        custList.get(catPosition).setOptions(optionsBeanArrayList);
        custmizationAdapter.notifyItemChanged(catPosition);
        setBottomSheetPrice();
    }

    /**
     * A multi-choice group. Each tap flips one option and adds or subtracts its price from
     * itemPrice.
     */
    public void onCheckBoxClick(int catPosition, int opPosition) {
        ArrayList<OptionsBean> optionsBeanArrayList = custList.get(catPosition).getOptions();
        if (optionsBeanArrayList.get(opPosition).isAdded()) {
            optionsBeanArrayList.get(opPosition).setAdded(false);
            itemPrice = itemPrice - optionsBeanArrayList.get(opPosition).getOptionPrice();
        } else {
            optionsBeanArrayList.get(opPosition).setAdded(true);
            itemPrice = itemPrice + optionsBeanArrayList.get(opPosition).getOptionPrice();
        }
        custList.get(catPosition).setOptions(optionsBeanArrayList);
        this.custmizationAdapter.notifyItemChanged(catPosition);
        setBottomSheetPrice();
    }

    /**
     * The sheet's add button. It raises the item's count by one, builds a line with the selected
     * options and quantity 1, and merges it into the stored cart. An existing Order line with the
     * same recordId and the same option names gets one more unit; otherwise a new line is
     * appended. Totals grow by one unit and itemPrice, the cart is saved, and the sheet toggles.
     */
    public void addCustomizableItem(View view) throws CloneNotSupportedException {
        CartItemsBean cartItemsBean = new CartItemsBean();
        if (isSubCategory) {
            int qty = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).getCount();
            filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).setCount(qty + 1);
            ItemsBean itemsBean = filterList.get(catPosition).getSubCategory().get(subCatPosition).getItems().get(itemPosition).clone();
            cartItemsBean.setRecordId(itemsBean.getRecordId());
            cartItemsBean.setName(itemsBean.getName());
            cartItemsBean.setDescription(itemsBean.getDescription());
            cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
            cartItemsBean.setPrice(itemsBean.getPrice());
            cartItemsBean.setQuantity(itemsBean.getCount());
            if (type.equals("FoodCourt")) {
                cartItemsBean.setQsrName(qsrName);
                cartItemsBean.setQsrId(qsrId);
            }
            cartItemsBean.setOptions(setOptionsIntoCart(itemsBean));
        } else {
            ArrayList<ItemsBean> items = isCombos ? filterList.get(catPosition).getCombos() : filterList.get(catPosition).getItems();
            int qty = items.get(itemPosition).getCount();
            items.get(itemPosition).setCount(qty + 1);
            ItemsBean itemsBean = items.get(itemPosition).clone();
            cartItemsBean.setRecordId(itemsBean.getRecordId());
            cartItemsBean.setName(itemsBean.getName());
            cartItemsBean.setDescription(itemsBean.getDescription());
            cartItemsBean.setVegOrNonVeg(itemsBean.getVegOrNonVeg());
            cartItemsBean.setPrice(itemsBean.getPrice());
            cartItemsBean.setQuantity(itemsBean.getCount());
            cartItemsBean.setCombo(isCombos);
            if (type.equals("FoodCourt")) {
                cartItemsBean.setQsrName(qsrName);
                cartItemsBean.setQsrId(qsrId);
            }
            cartItemsBean.setOptions(setOptionsIntoCart(itemsBean));
        }

        // Each add is one unit, so the count copied from the item is replaced by 1.
        cartItemsBean.setQuantity(1);
        cartItemsList.add(cartItemsBean);


        String json = SharedPref.getCartItemsJSON(mContext);
        PlaceOrderResponseBean responseBean = Utils.getJsonToClassObject(json, PlaceOrderResponseBean.class);

        if (responseBean == null) {
            responseBean = setFirstData(isSubCategory, isCombos, catPosition, subCatPosition, itemPosition, true);
        } else {

            ArrayList<CartItemsBean> alreadyAddItemsArrayList = responseBean.getItems();
            String recordId = cartItemsBean.getRecordId();
            int count = 1;

            if (alreadyAddItemsArrayList != null && alreadyAddItemsArrayList.size() > 0) {
                boolean isAdded = false;
                for (int l = 0; l < alreadyAddItemsArrayList.size(); l++) {
                    if (alreadyAddItemsArrayList.get(l).getRequestStatus().equals("Order")) {
                        if (alreadyAddItemsArrayList.get(l).getRecordId().equals(recordId)) {
                            // Example: a line with options Cheese and Large matches a new pick of
                            // Large and Cheese, so its quantity rises. A line with only Cheese
                            // does not match Cheese and Large, so a new line is added.
                            if (isSaveCustomizableItem(alreadyAddItemsArrayList.get(l).getOptions(), cartItemsBean.getOptions())) {
                                count = alreadyAddItemsArrayList.get(l).getQuantity();
                                alreadyAddItemsArrayList.get(l).setQuantity(count + 1);
                                if (type.equals("FoodCourt")) {
                                    // The food court copy is found by refId, because several lines
                                    // can share a recordId when their options differ.
                                    increaseCountInFoodCourtOfCustomizable(responseBean, alreadyAddItemsArrayList.get(l).getRefId(), count + 1);
                                }
                                isAdded = true;
                                break;
                            }
                        }
                    }
                }
                if (!isAdded) {
                    cartItemsBean.setRefId(new Timestamp(System.currentTimeMillis()).getTime());
                    cartItemsBean.setRequestStatus("Order");
                    alreadyAddItemsArrayList.add(cartItemsBean);
                    if (type.equals("FoodCourt")) {
                        setItemsInFoodCourt(responseBean, cartItemsBean);
                    }
                }
            } else {
                // A stored cart with no lines is rebuilt from scratch with this item as its only
                // line.
                responseBean = setFirstData(isSubCategory, isCombos, catPosition, subCatPosition, itemPosition, true);
            }
        }


        totalItems = totalItems + 1;
        // Unlike addItemCount, this adds the option prices as well as the base price.
        cartTotal = cartTotal + itemPrice;
        responseBean.setTotalItems(totalItems);
        responseBean.setTotalAmount(cartTotal);
        saveValueInSP(responseBean);
        setCartTotal();
        toggleBottomSheet();
        mAdapter.notifyItemChanged(catPosition);
    }

    /**
     * Collects the options marked added across all groups of the item, in group order. An item
     * with no added options gives an empty list.
     */
    private ArrayList<OptionsBean> setOptionsIntoCart(ItemsBean itemsBean) {
        ArrayList<OptionsBean> optionsArrayList = new ArrayList<>();
        for (CustomizationListBean customizationBean : itemsBean.getCustomizationList()) {
            if (customizationBean.getOptions() != null && customizationBean.getOptions().size() > 0) {
                for (OptionsBean optionsBean : customizationBean.getOptions()) {
                    if (optionsBean.isAdded()) {
                        optionsArrayList.add(optionsBean);
                    }
                }
            }
        }
        return optionsArrayList;
    }

    /**
     * Matches the line by refId rather than recordId, so only the line with this exact option set
     * changes.
     */
    private void increaseCountInFoodCourtOfCustomizable(PlaceOrderResponseBean responseBean, long refId, int count) {
        ArrayList<FoodCourtBean> foodCourtQsrOrderList = responseBean.getFoodCourtQsrOrderList();
        boolean isFound = false;
        for (FoodCourtBean foodCourtBean : foodCourtQsrOrderList) {
            if (foodCourtBean.getFoodCourtQsrId().equals(qsrId)) {
                for (CartItemsBean cartItemsBean : foodCourtBean.getItems()) {
                    if (cartItemsBean.getRefId() == refId) {
                        cartItemsBean.setQuantity(count);
                        isFound = true;
                        break;
                    }
                }
            }
            if (isFound) {
                break;
            }
        }
    }


    /**
     * True when both lists have the same size and every current option name appears in the added
     * list. Order is ignored and only names are compared. Two empty lists match, so option-less
     * adds merge into one line.
     */
    private boolean isSaveCustomizableItem(ArrayList<OptionsBean> addedList, ArrayList<OptionsBean> currentList) {
        if (addedList.size() == currentList.size()) {

            for (int i = 0; i < currentList.size(); i++) {
                boolean isSave = false;
                for (int j = 0; j < addedList.size(); j++) {
                    if (currentList.get(i).getOptionName().equals(addedList.get(j).getOptionName())) {
                        isSave = true;
                        break;
                    }
                }
                if (!isSave) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The field totals always replace whatever totals the bean carried. Every non-empty write of
     * the cart JSON in this class goes through here.
     */
    private void saveValueInSP(PlaceOrderResponseBean responseBean) {
        responseBean.setTotalItems(totalItems);
        responseBean.setTotalAmount(cartTotal);
        Gson gson = new Gson();
        String json = gson.toJson(responseBean);
        SharedPref.setCartItemsJSON(mContext, json);
    }

    private PlaceOrderResponseBean getValueFromSP() {
        String json = SharedPref.getCartItemsJSON(mContext);
        Gson gson = new Gson();
        return gson.fromJson(json, PlaceOrderResponseBean.class);
    }

    /**
     * The price is formatted to two decimals, so 199.5 shows as 199.50.
     */
    private void setBottomSheetPrice() {
        DecimalFormat df = new DecimalFormat("0.00");
        binding.txtBottomPrice.setText(getString(R.string.item_total) + " " + getString(R.string.Rs) + df.format(itemPrice));
    }

    /**
     * Shows the bar only when the cart has units. The total is the raw double joined to the
     * currency string, so 240 shows as 240.0.
     */
    private void setCartTotal() {

        if (totalItems > 0) {
            if (!isPriceShowing) {
                binding.llBottomLayout.setVisibility(View.VISIBLE);
            }
            binding.txtItems.setText(totalItems + " " + getString(R.string.items));
            binding.txtPrice.setText(getString(R.string.Rs) + cartTotal);
            binding.txtWhichRestaurant.setText(getString(R.string.from) + " " + restaurantName);
        } else {
            binding.llBottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the visit context to the cart screen. The from-which extra uses a literal key, unlike
     * the others.
     */
    public void goToCartScreen(View view) {
        Intent intent = new Intent(mContext, CartActi.class);
        intent.putExtra("FromWhich", fromWhich);
        intent.putExtra(Constants.FLD_ISEPLORE, isExplore);
        intent.putExtra(Constants.RESTAURANT_NAME, restaurantName);
        intent.putExtra(Constants.FLD_TYPE, type);
        intent.putExtra(Constants.FLD_TABLE_ID, tableId);
        startActivity(intent);
    }

    /**
     * Shows the categories in a bottom-anchored dialog with no title and no dimming. Choosing one
     * marks it selected, closes the dialog and scrolls the main list to the same index; this works
     * because listForFilter follows the order of filterList. The view argument is not used.
     */
    public void showPopUp(View view) {
        alert = new Dialog(mContext);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Window window = alert.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        // Clears the dim flag so the screen behind stays undimmed.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // This local binding hides the activity's field, which is why the click handler reaches
        // the main list through AddItemsActi.this.binding.
        CategoryPopupLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.category_popup_layout, null, false);
        alert.setContentView(binding.getRoot());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvPopUp.setLayoutManager(mLayoutManager);
        binding.rvPopUp.setItemAnimator(new DefaultItemAnimator());
        binding.rvPopUp.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                for (int i = 0; i < listForFilter.size(); i++) {
                    if (i == position) {
                        listForFilter.get(i).setSelected(true);
                    } else {
                        listForFilter.get(i).setSelected(false);
                    }
                }
                alert.dismiss();
                popAdapter.notifyDataSetChanged();
                AddItemsActi.this.binding.rvAddItems.scrollToPosition(position);
            }
        }));
        popAdapter = new PopupAdapter(mContext, listForFilter);
        binding.rvPopUp.setAdapter(popAdapter);
        popAdapter.notifyDataSetChanged();
        alert.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog;
        alert.setCancelable(true);
        alert.show();
    }


    /**
     * BIND_AUTO_CREATE starts OrderSync if it is not already running.
     */
    void doBindService() {

        bindService(new Intent(this, OrderSync.class), mConnection, Context.BIND_AUTO_CREATE);

        mIsBound = true;

    }

    void doUnbindService() {

        // If you have received the service, and hence registered with it, then now is the time to unregister.

        if (mIsBound) {

            if (mService != null) {

                try {

                    // Message code 2 is sent with the reply messenger before unbinding, but only
                    // when a connection is active.
                    Message msg = Message.obtain(null, 2);

                    msg.replyTo = mMessenger;

                    mService.send(msg);

                } catch (RemoteException e) {

                    // There is nothing special we need to do if the service has crashed.

                }

            }

            // Detach our existing connection.

            unbindService(mConnection);

            mIsBound = false;

        }

    }

    /**
     * Set when the service connects and cleared when it disconnects. doUnbindService sends only
     * while it is non-null.
     */
    Messenger mService = null;
    /**
     * The handler is created with the activity on the main thread, so service messages are handled
     * on that thread and can touch views.
     */
    final Messenger mMessenger = new Messenger(new IncomingHandler());
    private ServiceConnection mConnection = new ServiceConnection() {


        // On connect, code 1 is sent with the reply messenger, then code 3 with this connection
        // object's hashCode as arg1. Inside this anonymous class, this is the ServiceConnection,
        // not the activity.
        public void onServiceConnected(ComponentName className, IBinder service) {

            mService = new Messenger(service);
            try {
                Message msg = Message.obtain(null, 1);
                msg.replyTo = mMessenger;
                mService.send(msg);
                Message msg1 = Message.obtain(null, 3, this.hashCode(), 0);
                mService.send(msg1);

            } catch (RemoteException e) {
                // In this case the service has crashed before we could even do anything with it

            }

        }


        public void onServiceDisconnected(ComponentName className) {

            // This is called when the connection with the service has been unexpectedly disconnected -

            // process crashed.

            mService = null;


        }

    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Recomputes the totals from the stored lines, skipping any with status Deleted or Rejected.
     * Each line costs (price plus its options' prices) times quantity. For example, price 100 with
     * options 20 and 10 at quantity 2 gives 260, and a line of 50 at quantity 1 brings the total
     * to 310 with 3 items. It updates the fields and saves, but does not touch the bottom bar.
     */
    private void updateBottomBar() {
        PlaceOrderResponseBean placeOrderResponseBean = getValueFromSP();
        if (placeOrderResponseBean == null)
            return;
        double totalAmount = 0, singleTotalPrice = 0;
        int totalItems = 0;
        // The local totalItems hides the field until it is copied across below.
        for (CartItemsBean cartItemsBean : placeOrderResponseBean.getItems()) {
            if (!cartItemsBean.getRequestStatus().equals("Deleted") && !cartItemsBean.getRequestStatus().equals("Rejected")) {
                singleTotalPrice = cartItemsBean.getPrice() * cartItemsBean.getQuantity();
                if (cartItemsBean.getOptions() != null) {
                    double optionsTotal = 0;
                    for (OptionsBean optionsBean : cartItemsBean.getOptions())
                        optionsTotal = optionsTotal + optionsBean.getOptionPrice();
                    singleTotalPrice += (optionsTotal * cartItemsBean.getQuantity());
                }
                totalAmount = totalAmount + singleTotalPrice;
                totalItems = totalItems + cartItemsBean.getQuantity();
            }
        }
        this.totalItems = totalItems;
        this.cartTotal = totalAmount;
        placeOrderResponseBean.setTotalAmount(totalAmount);
        placeOrderResponseBean.setTotalItems(totalItems);
        saveValueInSP(placeOrderResponseBean);
    }

    /**
     * Handles codes from OrderSync: 4 refreshes the totals and re-merges the cart with the current
     * menu, 5 shows the suspension dialog whose button runs closeSessionClick, and 6 announces
     * payment and opens rating. Other codes go to the default handling.
     */
    class IncomingHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 4: {
                    updateBottomBar();
                    setData();
                    break;
                }
                case 5: {
                    Utils.retryAlertDialog(mContext, "", getString(R.string.suspended_alert_msg), "", getString(R.string.close_session), closeSessionClick);
                    break;
                }
                case 6: {
                    Toast.makeText(AddItemsActi.this, "Order has been Paid", Toast.LENGTH_SHORT).show();
                    goToRatingScreen();
                    break;
                }
                default:
                    super.handleMessage(msg);
            }

        }
    }

    /**
     * Without a stored cart, nothing happens and the screen stays. Otherwise the rating screen
     * starts in a cleared task, with the restaurant and order ids taken from the stored cart, and
     * this screen finishes.
     */
    private void goToRatingScreen() {
        cartBean = getValueFromSP();
        if (cartBean == null)
            return;
        Intent intent = new Intent(mContext, RatingActi.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, cartBean.getRecordId());
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, cartBean.getZoopOrderId());
        intent.putExtra(Constants.FLD_TYPE, type);

        startActivity(intent);
        finish();
    }
}
