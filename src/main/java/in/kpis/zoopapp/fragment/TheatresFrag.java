/*
 * Lists nearby theatres and starts ordering at one of them. Creating the view resolves a location,
 * using fixed fallback coordinates when GPS reports latitude 0, and posts it with the user id to
 * the theatre list endpoint. The parsed response fills theatresList and a RestaurantAdapter.
 * Tapping a row stores its index and opens a seat-number dialog; OK with non-empty text launches
 * RestDetailActi with that theatre, the seat and a screen number. While the tab is visible, the
 * parent ExploreFrag's search box filters the adapter.
 */
package in.kpis.zoopapp.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.RestDetailActi;
import in.kpis.zoopapp.adapter.RestaurantAdapter;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.BuyPopupLayoutBinding;
import in.kpis.zoopapp.databinding.FragmentTheatresBinding;
import in.kpis.zoopapp.gpsTracker.GPSTracker;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;
import in.kpis.zoopapp.util.recycler_view_utilities.RecyclerItemClickListener;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Acts as the click listener for both buttons of the seat dialog built in showPopUp.
 */
public class TheatresFrag extends Fragment implements View.OnClickListener {
    private RecyclerView rvTheatres;
    private RestaurantAdapter mAdapter;
    private Context mContext;
    private FragmentTheatresBinding binding;
    private ArrayList<RestaurantDetailBean> theatresList;
    private Dialog alert;
    private View view;
    private EditText eTextNoOfSeats;
    private String screenNo, seatNo;
    /**
     * Index into theatresList of the last tapped row, read when OK is confirmed in
     * goToItemListScreen.
     */
    private int listPosition;
    private String stringLatitude, stringLongitude;
    private View.OnClickListener clickListener;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root itself and the container
        // attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_theatres, container, false);
        view = binding.getRoot();
        mContext = getActivity();
        // Must run after binding and mContext are set, since initialize reads both.
        initialize();
        return view;
    }

    private void initialize() {
        rvTheatres = binding.rvTheatres;
        LinearLayoutManager layoutManager = new LinearLayoutManager(FacebookSdk.getApplicationContext());
        rvTheatres.setLayoutManager(layoutManager);
        rvTheatres.setItemAnimator(new DefaultItemAnimator());
        // A tap only records the row index; the theatre is looked up later when the dialog's OK is
        // pressed.
        rvTheatres.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                listPosition = position;
                showPopUp();
            }
        }));
        checkLatLng();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);

        // The visibility hint can arrive before the view exists, so the listener is attached only
        // when the fragment is both shown and marked visible; the parent must be an ExploreFrag or
        // the cast throws, and the last visible tab's listener replaces earlier ones.
        if (isVisible() && visible) {
            // Route the parent's search box to this tab's list
            ((ExploreFrag)getParentFragment()).searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                public boolean onQueryTextSubmit(String query) {
                    // Before the list call succeeds mAdapter is null, so queries typed early are
                    // ignored.
                    if (mAdapter != null && theatresList != null) {
                        mAdapter.getFilter().filter(query);
                    }
                    // Returning false leaves the SearchView's default handling of the submit in
                    // place.
                    return false;
                }

                public boolean onQueryTextChange(String newText) {
                    if (mAdapter != null && theatresList != null) {
                        mAdapter.getFilter().filter(newText);
                    }
                    return false;
                }
            });
        }
    }

    private void checkLatLng() {
        GPSTracker mGPS = new GPSTracker(mContext);

        // With tracking disabled only the settings alert appears, no request is sent and the list
        // stays empty.
        if (mGPS.getIsGPSTrackingEnabled()) {
            // A latitude of exactly 0 is treated as no fix, and the fixed fallback coordinates are
            // sent instead.
            if(mGPS.latitude == 0){
                stringLatitude = "26.922070";
                stringLongitude = "75.778885";
                callApi();
            }else{
                stringLatitude = String.valueOf(mGPS.latitude);
                stringLongitude = String.valueOf(mGPS.longitude);
                callApi();
            }
        } else {
            mGPS.showSettingsAlert();

        }

    }

    private void callApi() {
        UserBean userBean = new UserBean();
        userBean.setApUserId(SharedPref.getUserId(mContext));
        userBean.setLatitude(stringLatitude);
        userBean.setLongitude(stringLongitude);
        Gson gson = new Gson();
        String requestJson = gson.toJson(userBean);
        try {
            new NetworkManager<RestaurantDetailBean>(ArrayList.class, new NetworkManager.OnCallback<RestaurantDetailBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass responseObject, int requestTag) {
                    if (responseObject.isSuccess() && responseObject.getResponsePacket() != null) {
                        // Gson needs the full generic type to build RestaurantDetailBean items, so
                        // the complete packet is parsed again with a TypeToken that captures
                        // ResponseClass of ArrayList of RestaurantDetailBean.
                        Type jsonResponseType = new TypeToken<ResponseClass<ArrayList<RestaurantDetailBean>>>(){}.getType();
                        ResponseClass<ArrayList<RestaurantDetailBean>> apiResponse = new Gson().fromJson(responseObject.getCompletePacket(), jsonResponseType);
                        theatresList = apiResponse.getResponsePacket();
                        setRestaurantData();
                    } else {
                        // A server-side failure shows the server's message, while onFailure always
                        // shows the generic no-connection text whatever the error.
                        Utils.showCenterToast(mContext, responseObject.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String error, int requestTag) {
                    Utils.showCenterToast(mContext, mContext.getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, AppUrls.THEATRE_LIST, requestJson, "Loading...", true, AppUrls.REQUESTTAG_THEATRELIST);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void setRestaurantData() {
        // A null or empty result leaves any earlier adapter in place and, if none exists, search
        // stays inactive.
        if(theatresList!=null && theatresList.size()>0){
            mAdapter = new RestaurantAdapter(mContext, theatresList, clickListener);
            rvTheatres.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showPopUp() {

        // A fresh Dialog is built on every tap and alert always points to the newest one.
        alert = new Dialog(mContext);
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        BuyPopupLayoutBinding alertBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.buy_popup_layout, null, false);
        alert.setContentView(alertBinding.getRoot());
        eTextNoOfSeats = alertBinding.eTextPop;
        alertBinding.txtPopHeading.setText(mContext.getString(R.string.seat_no));
        eTextNoOfSeats.setInputType(InputType.TYPE_CLASS_TEXT);
        alertBinding.txtPopCancel.setOnClickListener(this);
        alertBinding.txtPopOk.setOnClickListener(this);
        alert.getWindow().getAttributes().windowAnimations = R.style.Animation_Dialog;
        // Back and outside touches do not close the dialog, so only Cancel or OK ends it.
        alert.setCancelable(false);
        alert.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtPopCancel:
                // Cancel stores nothing, so seatNo keeps any value from an earlier confirmation.
                alert.cancel();
                break;

            case R.id.txtPopOk:
                setSeatNo();
                break;
        }
    }

    private void setSeatNo() {
        // Null or zero-length text is rejected, but whitespace-only input such as a single space
        // passes.
        if(!TextUtils.isEmpty(eTextNoOfSeats.getText())){
            seatNo = eTextNoOfSeats.getText().toString();
            // The screen number defaults to "1" only while still null, so later confirmations keep
            // that value.
            if(screenNo == null){
                screenNo = "1";
            }
            alert.dismiss();
            goToItemListScreen();
        }else {
            Utils.showCenterToast(mContext, getString(R.string.please_enter_seats_no));
        }
    }

    private void goToItemListScreen() {
        Intent intent = new Intent(mContext, RestDetailActi.class);
        // The bean travels as an Intent extra, so RestaurantDetailBean must be Serializable or
        // Parcelable.
        intent.putExtra(Constants.RESTAURANT_DETAIL, theatresList.get(listPosition));
        intent.putExtra(Constants.FLD_ISEPLORE, false);
        intent.putExtra(Constants.FLD_SEAT_NO, seatNo);
        intent.putExtra(Constants.FLD_SCREEN_NO, screenNo);
        startActivity(intent);
    }
}
