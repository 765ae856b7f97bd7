/*
 * Hosts a two-page explore screen, restaurants and then food courts, whose pages share one search
 * box owned by this fragment. When the view is created, it connects a location-services client and
 * asks whether the current location settings can serve a high-accuracy request. The tabs and pager
 * are built only once that check answers. That happens either straight from the callback or, when
 * the system dialog had to be shown, from onActivityResult. The client is disconnected when the
 * view goes away, and the Dashboard host is called when the fragment detaches.
 */
package in.kpis.zoopapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.Dashboard;
import in.kpis.zoopapp.databinding.FragmentExploreBinding;

import java.util.ArrayList;
import java.util.List;

public class ExploreFrag extends Fragment {
    private FragmentExploreBinding binding;
    private View view;
    private Context mContext;
    TabLayout tabExplore;
    ViewPager viewPagerExplore;
    private Fragment fragment;
    /**
     * Public so each child page can reach it through getParentFragment and install its own query
     * listener. It stays null until initialize runs, and the child pages are only created after
     * that.
     */
    public SearchView searchView;


    private GoogleApiClient mGoogleApiClient;
    /**
     * Passed to startResolutionForResult and matched in onActivityResult, so the tabs are built
     * after the location dialog closes.
     */
    public static final int REQUEST_CHECK_SETTINGS = 199;


    /**
     * Takes no arguments and sets no bundle, so every instance starts in the same state.
     */
    public static ExploreFrag newInstance() {
        return new ExploreFrag();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_explore, container, false);
        view = binding.getRoot();
        // The context must be set before enableGps, which builds the client from it. Tab setup is
        // not done here; it waits for the settings check.
        mContext = getActivity();
        enableGps();
        return view;
    }

    /**
     * Can run from the asynchronous settings callback or from an activity result, possibly after
     * the user has left. The pager is only filled when a context exists and the fragment is still
     * added, because getChildFragmentManager and getString need an attached fragment. searchView
     * is assigned before setupViewPager, so child pages created afterwards find it set.
     */
    private void initialize() {
        searchView = binding.svExplore;
        tabExplore = binding.tabExplore;
        viewPagerExplore = binding.viewPagerExplore;
        // With two pages and a limit of 1, the page beside the current one is kept, so both child
        // fragments stay created while switching tabs.
        viewPagerExplore.setOffscreenPageLimit(1);
        if (mContext != null && isAdded()) {
            setupViewPager(viewPagerExplore);
            tabExplore.setupWithViewPager(viewPagerExplore);
        }

    }

    @Override
    public void onResume() {
        // The cast requires the host activity to be a Dashboard; any other host throws
        // ClassCastException here and in onDetach.
        super.onResume();
        ((Dashboard) getActivity()).setDashboardTitle(getString(R.string.explore));
    }

    @Override
    public void onDestroyView() {
        // Each new view gets a fresh client from enableGps, so the one built for this view is
        // closed here.
        super.onDestroyView();
        // The client connected for this view in enableGps.
        mGoogleApiClient.disconnect();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((Dashboard) getActivity()).removeExploreFragment();
    }


    /**
     * Builds the client, then asks the settings API whether a high-accuracy request can be met.
     * The answer is delivered later through the result callback. Tab setup depends entirely on
     * that answer, or on the dialog result that follows it.
     */
    private void enableGps() {
        mGoogleApiClient = null;
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addApi(LocationServices.API).build();
            mGoogleApiClient.connect();

            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // Intervals are in milliseconds: 30 * 1000 gives 30 000 ms normally and 5 * 1000 gives
            // 5 000 ms at the fastest.
            locationRequest.setInterval(30 * 1000);
            locationRequest.setFastestInterval(5 * 1000);
            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // Asks the settings API to show the location dialog whenever a resolution is required.
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();

                    // Anything other than a required resolution goes straight on to set up the tabs
                    if (status.getStatusCode() != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        Log.d("Location", "Default in");
                        initialize();
                    } else {
                        try {

                            // Opens the system dialog to turn location on. The answer comes back
                            // as an activity result with REQUEST_CHECK_SETTINGS.
                            status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);

                        } catch (IntentSender.SendIntentException e) {

                        }
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_CHECK_SETTINGS is handled; other request codes fall through with no effect.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            // Both branches build the tabs, so the lists load whether or not the user turned
            // location on.
            if (resultCode == Activity.RESULT_CANCELED) {

                initialize();
            } else {

                initialize();
            }
        }
    }

    private void setupTabIcons() {

        TextView tabOne = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabOne.setText(getString(R.string.restaurants));
        tabExplore.getTabAt(0).setCustomView(tabOne);

        TextView tabTWO = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabTWO.setText(getString(R.string.food_court));
        tabExplore.getTabAt(1).setCustomView(tabTWO);


        TextView tabThree = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tabThree.setText(getString(R.string.theatres));
        tabExplore.getTabAt(2).setCustomView(tabThree);

    }

    /**
     * Pages are nested through the child fragment manager, which lets them call getParentFragment
     * to reach searchView. Order matters: restaurants is position 0 and shows first, food courts
     * is position 1, and setupWithViewPager labels the tabs from getPageTitle in that order.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new RestaurantsFrag(), getString(R.string.restaurants));
        adapter.addFragment(new FoodCourtFrag(), getString(R.string.food_court));
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds pages and titles in two parallel lists, where index i of one belongs to index i of the
     * other. getCount follows the page list, and the stored instances are what the pager shows.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Both lists are appended together to keep positions aligned. Pages are added before
         * setAdapter, so the pager sees the full count from the start.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }


}
