/*
 * Shows the approved or delivered items of one finished order so the user can rate them, then
 * posts the rating. onCreate reads the order id, outlet id, outlet type and a from-history flag,
 * and initialize picks a menu-detail request by type: food courts get a list of orders, every
 * other type gets one order. Either callback stores its response and calls setData, which filters
 * rows into list and hands that same list to RatingAdapter. ratingProcess then reads per-item
 * ratings back from list, builds a RatingBean and callRatingApi posts it to the endpoint for type.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.RatingAdapter;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.RatingBean;
import in.kpis.zoopapp.databinding.ActivityRatingBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class RatingActi extends AppCompatActivity implements View.OnClickListener {

    private ActivityRatingBinding binding;
    private Toolbar toolbar;
    private RatingAdapter mAdapter;
    private Context mContext;
    /**
     * restaurantId holds the outlet id for every type; ratingProcess stores it under the
     * restaurant, theatre, QSR or food court field depending on type. type is compared against the
     * exact strings Restaurant, Theatre and FoodCourt.
     */
    private String restaurantId, zoopOrderId, type, seatNo;
    private String screenNo;
    /**
     * Set by callApiMenuDetailApi and read by setData only outside the FoodCourt case.
     */
    private PlaceOrderResponseBean responseBean;
    /**
     * Set by callFoodMenuDetailApi and read by setData only in the FoodCourt case.
     */
    private ArrayList<PlaceOrderResponseBean> foodResponseList;
    /**
     * Rows handed to the adapter; stays null until a menu-detail response reaches setData, and
     * while null ratingProcess sends empty item and combo arrays.
     */
    private ArrayList<CartItemsBean> list;
    /**
     * Defaults to false when the extra is absent, which gives the post-order behaviour: back is
     * ignored, cart data is cleared and the toolbar edit button leads to Dashboard.
     */
    private boolean fromHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rating);

        // initialize and every request method call type.equals, so type must be non-null before
        // initialize runs.
        if (getIntent().getExtras() != null) {
            restaurantId = getIntent().getStringExtra(Constants.FLD_RESTAURANT_ID);
            zoopOrderId = getIntent().getStringExtra(Constants.FLD_ZOOP_ORDER_ID);
            type = getIntent().getStringExtra(Constants.FLD_TYPE);
            fromHistory = getIntent().getBooleanExtra(Constants.FLD_FROM_HISTORY, false);
        }
        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Opened from order history, a back arrow finishes the screen. Otherwise no up navigation
        // is shown and the toolbar edit button, handled in onClick, is the way out to Dashboard.
        if (fromHistory) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            binding.toolbar.toolbarEdit.setVisibility(View.VISIBLE);
            binding.toolbar.toolbarEdit.setOnClickListener(this);
        }

        binding.toolbar.activityTitle.setText(getString(R.string.rating_and_review));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvRating.setLayoutManager(linearLayoutManager);
        binding.rvRating.setItemAnimator(new DefaultItemAnimator());
        binding.rvRating.setNestedScrollingEnabled(false);

        // Reaching this screen straight after an order clears the saved cart JSON and current
        // order info, so the next order starts empty; history views leave them untouched.
        if (!fromHistory) {
            SharedPref.setCartItemsJSON(mContext, "");
            SharedPref.setCurrentOrderInfo(mContext, "");
        }


        // FoodCourt orders come as a list from their own endpoint; every other type goes through
        // callApiMenuDetailApi, which therefore has no FoodCourt branch.
        if (type.equals("FoodCourt")) {
            callFoodMenuDetailApi(true);
        } else {
            callApiMenuDetailApi();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmitRating:
                ratingProcess();
                break;
            case R.id.toolbarEdit:
                Utils.startActivityWithFinish(mContext, Dashboard.class);
                break;
        }
    }


    /**
     * Does not call super, so when the screen was not opened from history the back key does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        if (fromHistory) {
            finish();
        }
    }

    /**
     * Collects the overall rating, recommend flag and review text, then adds per-item entries only
     * for rows whose rating is above zero. Example: three rows rated 4, 0 and 2 produce two
     * entries; the row rated 0 is left out.
     */
    private void ratingProcess() {
        RatingBean ratingBean = new RatingBean();
        ratingBean.setApUserId(SharedPref.getUserId(mContext));
        ratingBean.setRating(binding.rbTotalRating.getRating());
        ratingBean.setRecommend(binding.cbRecommend.isChecked());
        ratingBean.setZoopOrderId(zoopOrderId);
        ratingBean.setReview(binding.eTextReview.getText().toString());

        // Any type other than the three named strings is treated as QSR; FoodCourt fills both the
        // QSR id and the food court id with the same value.
        if (type.equals("Restaurant")) {
            ratingBean.setRestaurantId(restaurantId);
        } else if (type.equals("Theatre")) {
            ratingBean.setTheatreId(restaurantId);
        } else if (type.equals("FoodCourt")) {
            ratingBean.setQsrId(restaurantId);
            ratingBean.setFoodCourtId(restaurantId);
        } else {
            ratingBean.setQsrId(restaurantId);
        }

        ArrayList<RatingBean.ItemArrBean> itemArrList = new ArrayList<>();
        ArrayList<RatingBean.ComboArrBean> comboArrList = new ArrayList<>();

        // Rows flagged as combos go to comboArr, the rest to itemArr. setData sets the flag for
        // entries from getCombos; food court rows are not flagged there, so they go to comboArr
        // only if isCombo already returns true.
        if (list != null && list.size() > 0) {
            for (CartItemsBean bean : list) {
                if (bean.isCombo()) {
                    RatingBean.ComboArrBean comboArrBean = new RatingBean.ComboArrBean(bean.getRecordId(), bean.getRating(), bean.isRecommend());
                    if (comboArrBean.getRating() > 0) {
                        comboArrList.add(comboArrBean);
                    }
                } else {
                    RatingBean.ItemArrBean itemArrBean = new RatingBean.ItemArrBean(bean.getRecordId(), bean.getRating(), bean.isRecommend());
                    if (itemArrBean.getRating() > 0) {
                        itemArrList.add(itemArrBean);
                    }
                }
            }
        }
        ratingBean.setItemArr(itemArrList);
        ratingBean.setComboArr(comboArrList);

        // Gson serialises the bean, including both lists, as the POST body.
        String params = new Gson().toJson(ratingBean);
        callRatingApi(params);
    }

    /**
     * Chooses endpoint and request tag by type, with the same fallback to QSR as ratingProcess,
     * then posts the JSON.
     */
    private void callRatingApi(String params) {
        String url;
        int requestTag = 0;

        if (type.equals("Restaurant")) {
            url = "https://api.foodorders.example/rest/v1/rating";
            requestTag = AppUrls.REQUESTTAG_RATING;
        } else if (type.equals("Theatre")) {
            url = "https://api.foodorders.example/rest/v1/theatre/rating";
            requestTag = AppUrls.REQUESTTAG_THEATRERATING;
        } else if (type.equals("FoodCourt")) {
            url = "https://api.foodorders.example/rest/v1/foodCourt/rating";
            requestTag = AppUrls.REQUESTTAG_FOODCOURTRATING;
        } else {
            url = "https://api.foodorders.example/rest/v1/qsr/rating";
            requestTag = AppUrls.REQUESTTAG_QSRRATING;
        }

        try {
            new NetworkManager<>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    // On success the cart and current order info are cleared again and Dashboard
                    // replaces this screen; a rejected rating only shows the server message and
                    // keeps the screen for another try.
                    if (responseClass.isSuccess()) {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                        SharedPref.setCartItemsJSON(mContext, "");
                        SharedPref.setCurrentOrderInfo(mContext, "");
                        Utils.startActivityWithFinish(mContext, Dashboard.class);
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    // Transport failures show a fixed connection message; errorMsg is not
                    // displayed.
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, params, "Loading...", true, requestTag);

        } catch (UnsupportedEncodingException e) {
            // Only logged; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Fetches one order's menu details for Restaurant, Theatre or any other non-FoodCourt type,
     * sending the order id and user id as JSON.
     */
    private void callApiMenuDetailApi() {
        String url;
        int requestTag = 0;

        if (type.equals("Restaurant")) {
            url = "https://api.foodorders.example/rest/v1/getOrderMenuDetails";
            requestTag = AppUrls.REQUESTTAG_GETORDERMENUDETAILS;
        } else if (type.equals("Theatre")) {
            url = "https://api.foodorders.example/rest/v1/theatre/getOrderMenuDetails";
            requestTag = AppUrls.REQUESTTAG_THEATREGETORDERMENUDETAILS;
        } else {
            url = "https://api.foodorders.example/rest/v1/qsr/getOrderMenuDetails";
            requestTag = AppUrls.REQUESTTAG_QSRGETORDERMENUDETAILS;
        }

        PlaceOrderResponseBean placeOrderResponseBean = new PlaceOrderResponseBean();
        placeOrderResponseBean.setZoopOrderId(zoopOrderId);
        placeOrderResponseBean.setApUserId(SharedPref.getUserId(mContext));
        String params = new Gson().toJson(placeOrderResponseBean);

        try {
            new NetworkManager<>(PlaceOrderResponseBean.class, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // The packet is cast to PlaceOrderResponseBean, the class given to
                        // NetworkManager; a null packet leaves list null and no adapter is
                        // attached.
                        responseBean = (PlaceOrderResponseBean) responseClass.getResponsePacket();
                        if (responseBean != null) {
                            setData();
                        }
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, url, params, "Loading...", true, requestTag);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * showLoading is passed straight to callAPIJson; initialize passes true.
     */
    private void callFoodMenuDetailApi(boolean showLoading) {
        int requestTag = AppUrls.REQUESTTAG_FOODGETORDERMENUDETAILS;

        PlaceOrderResponseBean placeOrderResponseBean = new PlaceOrderResponseBean();
        placeOrderResponseBean.setZoopOrderId(zoopOrderId);
        placeOrderResponseBean.setApUserId(SharedPref.getUserId(mContext));
        String params = new Gson().toJson(placeOrderResponseBean);

        try {
            // NetworkManager gets only the raw ArrayList class, which cannot carry the element
            // type.
            new NetworkManager<>(ArrayList.class, new NetworkManager.OnCallback<PlaceOrderResponseBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseClass, int requestTag) {
                    if (responseClass.isSuccess()) {
                        // The complete packet is parsed again with a TypeToken so Gson builds
                        // PlaceOrderResponseBean elements instead of generic maps.
                        Type listType = new TypeToken<ResponseClass<ArrayList<PlaceOrderResponseBean>>>() {
                        }.getType();
                        ResponseClass<ArrayList<PlaceOrderResponseBean>> rClass = new Gson().fromJson(responseClass.getCompletePacket(), listType);
                        foodResponseList = rClass.getResponsePacket();
                        // A missing or empty list skips setData, so no adapter is attached.
                        if (foodResponseList != null && foodResponseList.size() > 0) {
                            setData();
                        }
                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String errorMsg, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.foodorders.example/rest/v1/foodCourt/getOrderMenuDetails", params, "Loading...", showLoading, requestTag);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds list from whichever response matches type, keeping only entries whose request
     * status is Approved or Delivered, ignoring case. Example: statuses Approved, Pending and
     * delivered keep the first and third.
     */
    private void setData() {
        if (type.equals("FoodCourt")) {
            list = new ArrayList<>();
            // Orders without items are skipped; this branch reads only items, not combos.
            for (PlaceOrderResponseBean bean : foodResponseList) {
                if (bean.getItems() == null)
                    continue;
                for (CartItemsBean item : bean.getItems()) {

                    if (item.getRequestStatus().equalsIgnoreCase("Approved") ||
                            item.getRequestStatus().equalsIgnoreCase("Delivered")) {
                        list.add(item);
                    }
                }
            }
        } else {
            list = new ArrayList<>();
            if (responseBean.getItems() != null) {
                for (CartItemsBean cartItemsBean : responseBean.getItems()) {
                    if (cartItemsBean.getRequestStatus().equalsIgnoreCase("Approved") ||
                            cartItemsBean.getRequestStatus().equalsIgnoreCase("Delivered")) {
                        list.add(cartItemsBean);
                    }
                }
            }
            if (responseBean.getCombos() != null) {
                for (CartItemsBean cartItemsBean : responseBean.getCombos()) {
                    if (cartItemsBean.getRequestStatus().equalsIgnoreCase("Approved") ||
                            cartItemsBean.getRequestStatus().equalsIgnoreCase("Delivered")) {
                        // Marks combo rows so ratingProcess sends them in comboArr.
                        cartItemsBean.setCombo(true);
                        list.add(cartItemsBean);
                    }
                }
            }
        }


        // A new adapter is built on every call, over the same list instance that ratingProcess
        // later reads ratings from.
        mAdapter = new RatingAdapter(mContext, list);
        binding.rvRating.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
