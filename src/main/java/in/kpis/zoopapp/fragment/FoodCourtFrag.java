/*
 * Shows food courts near the user in a list. On view creation it prepares the list and a row click
 * handler, then picks coordinates from the device or a fixed fallback. It posts those coordinates
 * with the stored user id, and a successful, non-empty reply fills a new adapter. While this page
 * is the current tab, it takes over the parent's search box so that queries filter its adapter.
 * Tapping a row saves the record's payment mode and opens FoodCourtListActi with that record.
 */
package in.kpis.zoopapp.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.FoodCourtListActi;
import in.kpis.zoopapp.adapter.RestaurantAdapter;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.FragmentFoodCourtBinding;
import in.kpis.zoopapp.gpsTracker.GPSTracker;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class FoodCourtFrag extends Fragment {
    private FragmentFoodCourtBinding binding;
    private View view;
    private Context mContext;
    private ArrayList<RestaurantDetailBean> foodCourtList;
    private RecyclerView rvFoodCourt;
    private RestaurantAdapter mAdapter;
    private View.OnClickListener clickListener;
    /**
     * Sent as strings in the request body. checkLatLng sets both just before each callApi call.
     */
    private String stringLatitude, stringLongitude;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_food_court, container, false);
        view = binding.getRoot();
        mContext = getActivity();
        initialize();

        return view;
    }

    private void initialize() {
        rvFoodCourt = binding.rvFoodCourt;
        LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        rvFoodCourt.setLayoutManager(layoutManager);
        rvFoodCourt.setItemAnimator(new DefaultItemAnimator());

        // Each row carries its record id as the view tag. The handler compares String.valueOf(tag)
        // with every record id and acts on the first match, so a tag of 42 matches the id "42". If
        // no record matches, the tap does nothing. The whole bean travels as the QSRLIST extra.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = String.valueOf(v.getTag());
                for (RestaurantDetailBean restaurantDetailBean : foodCourtList) {
                    if (restaurantDetailBean.getRecordId().equals(value)) {
                        SharedPref.setWayOfPayment(mContext, restaurantDetailBean.getWayOfPaymentMode());
                        Intent intent = new Intent(mContext, FoodCourtListActi.class);
                        intent.putExtra("QSRLIST", restaurantDetailBean);
                        startActivity(intent);
                        break;
                    }
                }
            }
        };

        checkLatLng();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisible() && isVisibleToUser) {
            ((ExploreFrag) getParentFragment()).searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    if (mAdapter != null && foodCourtList != null) {
                        mAdapter.getFilter().filter(query);
                    }
                    // filter recycler view when query submitted
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    if (mAdapter != null && foodCourtList != null) {
                        mAdapter.getFilter().filter(query);
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Uses the device fix only when tracking is enabled and latitude is not exactly 0.0. Tracking
     * off, or on with latitude 0.0, falls back to the fixed coordinates. Every path makes exactly
     * one callApi call.
     */
    private void checkLatLng() {

        GPSTracker gpsTracker = new GPSTracker(mContext);
        if (gpsTracker.getIsGPSTrackingEnabled()) {
            if (gpsTracker.latitude == 0.0) {
                stringLatitude = "26.922070";
                stringLongitude = "75.778885";
                callApi();
            } else {
                stringLatitude = String.valueOf(gpsTracker.latitude);
                stringLongitude = String.valueOf(gpsTracker.longitude);
                callApi();
            }
        } else {
            stringLatitude = "26.922070";
            stringLongitude = "75.778885";
            callApi();
        }

    }


    /**
     * Builds a UserBean with the stored user id and the chosen coordinates, serializes it with
     * Gson, and posts it through NetworkManager. NetworkManager shows "Loading..." and reports
     * back with the food-court request tag.
     */
    private void callApi() {
        UserBean requestBean = new UserBean();
        requestBean.setApUserId(SharedPref.getUserId(mContext));
        requestBean.setLatitude(stringLatitude);
        requestBean.setLongitude(stringLongitude);
        String json = new Gson().toJson(requestBean);


        try {
            new NetworkManager<ArrayList>(ArrayList.class, new NetworkManager.OnCallback<RestaurantDetailBean>() {
                @Override
                public void onSuccess(boolean Fromcache, ResponseClass responseClass, int requestCode) {
                    if (responseClass.isSuccess() && responseClass.getResponsePacket() != null) {

                        // The generic list type is erased at runtime, so the complete packet is
                        // parsed again with a TypeToken. This gives typed RestaurantDetailBean
                        // elements in the list.
                        Type typeT = new TypeToken<ResponseClass<ArrayList<RestaurantDetailBean>>>() {
                        }.getType();


                        ResponseClass<ArrayList<RestaurantDetailBean>> apiResponse = new Gson().fromJson(responseClass.getCompletePacket(), typeT);

                        foodCourtList = apiResponse.getResponsePacket();
                        setRestaurantData();

                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean Fromcache, String errorMsg, int requestCode) {
                    // Every failure shows the same no-connection toast, whatever errorMsg says.
                    Utils.showCenterToast(mContext, mContext.getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.foodorder.example/rest/v1/foodCourt/foodCourtList", json, "Loading...", true, AppUrls.REQUESTTAG_FOODCOURTLIST);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty reply leaves mAdapter as it was; on the first load it stays null, so the
     * search listeners skip filtering. A non-empty reply replaces the adapter, which is then
     * filled from foodCourtList.
     */
    private void setRestaurantData() {
        if (foodCourtList != null && foodCourtList.size() > 0) {
            mAdapter = new RestaurantAdapter(mContext, foodCourtList, clickListener);
            rvFoodCourt.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }
}
