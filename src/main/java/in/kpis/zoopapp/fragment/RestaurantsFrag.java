/*
 * Shows the restaurant list, the first page of the explore pager. On view creation it prepares the
 * list, wires the parent's search box once, and builds a row click handler. It then chooses
 * coordinates from the device or a fixed fallback and posts them with the stored user id. A
 * successful, non-empty reply fills a new adapter. Tapping a row saves the payment mode and opens
 * AddItemsActi with the outlet's fields as extras.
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
import in.kpis.zoopapp.activity.AddItemsActi;
import in.kpis.zoopapp.adapter.RestaurantAdapter;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.FragmentRestaurantsBinding;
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

public class RestaurantsFrag extends Fragment {
    private FragmentRestaurantsBinding binding;
    private View view;
    private Context mContext;
    private ArrayList<RestaurantDetailBean> restaurantList;
    private RecyclerView rvRestaurants;
    private RestaurantAdapter mAdapter;
    private View.OnClickListener clickListener;
    private String stringLatitude, stringLongitude;
    /**
     * Starts true on each new instance and is cleared after the first install. A view recreated on
     * the same instance therefore skips the install in initialize and relies on setUserVisibleHint
     * instead.
     */
    boolean isFirstTimeShow = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_restaurants, container, false);
        view = binding.getRoot();
        mContext = getActivity();
        initialize();

        return view;
    }

    private void initialize() {
        rvRestaurants = binding.rvRestaurants;
        LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        rvRestaurants.setLayoutManager(layoutManager);
        rvRestaurants.setItemAnimator(new DefaultItemAnimator());

        try {

            // This page is shown first, and setUserVisibleHint cannot install a listener before
            // the view is attached, so the first creation wires the search box here. The parent's
            // searchView is already set, because ExploreFrag assigns it before building the pager.
            if (isFirstTimeShow) {
                ((ExploreFrag) getParentFragment()).searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        if (mAdapter != null && restaurantList != null) {
                            mAdapter.getFilter().filter(query);
                        }
                        // filter recycler view when query submitted
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String query) {
                        if (mAdapter != null && restaurantList != null) {
                            mAdapter.getFilter().filter(query);
                        }
                        return false;
                    }
                });
                isFirstTimeShow = false;
            }
        } catch (Exception e) {

        }

        // Tags are matched against record ids as strings, and only the first match is used. The
        // outlet's name, id, address, image URL and type go out as separate extras, with the fixed
        // FLD_FROM_WHICH value "NotScanned".
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = String.valueOf(v.getTag());
                for (RestaurantDetailBean restaurantDetailBean : restaurantList) {
                    if (restaurantDetailBean.getRecordId().equals(value)) {
                        SharedPref.setWayOfPayment(mContext, restaurantDetailBean.getWayOfPaymentMode());
                        Intent intent = new Intent(mContext, AddItemsActi.class);
                        intent.putExtra(Constants.RESTAURANT_NAME, restaurantDetailBean.getNameOfOutlet());
                        intent.putExtra(Constants.FLD_RESTAURANT_ID, restaurantDetailBean.getRecordId());
                        intent.putExtra(Constants.FLD_RESTAURANT_ADDRESS, restaurantDetailBean.getAddress());
                        intent.putExtra(Constants.FLD_RESTAURANT_IMAGE, restaurantDetailBean.getImageUrl());
                        intent.putExtra(Constants.FLD_TYPE, restaurantDetailBean.getType());
                        intent.putExtra(Constants.FLD_FROM_WHICH, "NotScanned");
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
                    if (mAdapter != null) {
                        mAdapter.getFilter().filter(query);
                    }
                    // filter recycler view when query submitted
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String query) {
                    if (mAdapter != null) {
                        mAdapter.getFilter().filter(query);
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Uses the device fix only when tracking is enabled and latitude is not exactly 0.0. Otherwise
     * it falls back to the fixed coordinates, and every path calls callApi once.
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
     * Sends the same request body as the food-court page, a UserBean with the user id and
     * coordinates, but uses the restaurant-list request tag. Any exception thrown while setting up
     * the call is caught, not only encoding errors.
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

                        Type typeT = new TypeToken<ResponseClass<ArrayList<RestaurantDetailBean>>>() {
                        }.getType();


                        // The complete packet is parsed again with a TypeToken, because the list's
                        // element type is erased at runtime. This gives typed RestaurantDetailBean
                        // objects.
                        ResponseClass<ArrayList<RestaurantDetailBean>> apiResponse = new Gson().fromJson(responseClass.getCompletePacket(), typeT);

                        restaurantList = apiResponse.getResponsePacket();
                        setRestaurantData();

                    } else {
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean Fromcache, String errorMsg, int requestCode) {
                    Utils.showCenterToast(mContext, mContext.getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://api.foodorder.example/rest/v1/restaurantList", json, "Loading...", true, AppUrls.REQUESTTAG_RESTAURANTLIST);


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }catch (Exception e){}
    }

    /**
     * A null or empty list leaves any earlier adapter in place. A non-empty list replaces it, and
     * the click handler looks rows up in restaurantList.
     */
    private void setRestaurantData() {
        if (restaurantList != null && restaurantList.size() > 0) {
            mAdapter = new RestaurantAdapter(mContext, restaurantList, clickListener);
            rvRestaurants.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }
}
