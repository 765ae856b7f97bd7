/*
 * Shows the food outlets of one restaurant and opens the item-adding screen for the outlet the
 * user taps. The restaurant arrives in the intent as a RestaurantDetailBean under "QSRLIST".
 * onCreate binds the layout and calls initialize, which sets up the toolbar and list, reads that
 * bean and passes it to setRestaurantData. goToNextScreen later reads the same bean field, so taps
 * depend on it having been set. Back presses, from the toolbar arrow or the device key, go through
 * a confirmation dialog.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.FoodCourtListAdapter;
import in.kpis.zoopapp.bean.PlaceOrderResponseBean;
import in.kpis.zoopapp.bean.QsrListBean;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.databinding.ActivityFoodCourtListBinding;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;
import in.kpis.zoopapp.util.recycler_view_utilities.RecyclerItemClickListener;

import java.util.ArrayList;

public class FoodCourtListActi extends AppCompatActivity {
    private ActivityFoodCourtListBinding binding;
    private Context mContext;
    private Toolbar toolbar;
    private RecyclerView rvFoodCourt;
    private FoodCourtListAdapter mAdapter;
    /**
     * Set only when the intent carries the "QSRLIST" extra; without it this stays null and no
     * adapter is attached, so the list is empty.
     */
    private RestaurantDetailBean bean;
    private ArrayList<QsrListBean> qsrList;
    private boolean doubleBackToExitPressedOnce = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_food_court_list);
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
            public void onClick(View v) {
                // Routes the toolbar arrow through the overridden onBackPressed, so both back
                // paths ask for confirmation.
                onBackPressed();
            }
        });

        rvFoodCourt = binding.rvFoodCourt;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvFoodCourt.setLayoutManager(mLayoutManager);
        rvFoodCourt.setItemAnimator(new DefaultItemAnimator());

        // The tap position indexes the same qsrList the adapter was built from, which is why
        // goToNextScreen can read the outlet at that index.
        rvFoodCourt.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                goToNextScreen(position);
            }
        }));
        // setRestaurantData is called only inside this check, which keeps bean non-null there.
        if (getIntent().getSerializableExtra("QSRLIST") != null) {
            bean = (RestaurantDetailBean) getIntent().getSerializableExtra("QSRLIST");
            binding.toolbar.activityTitle.setText(bean.getNameOfOutlet());
            setRestaurantData();
        }
    }

    private void setRestaurantData() {
        if (bean != null) {
            qsrList = bean.getQsrList();
            // A null or empty outlet list leaves the RecyclerView with no adapter, so nothing is
            // shown or tappable.
            if (qsrList != null && qsrList.size() > 0) {

                mAdapter = new FoodCourtListAdapter(mContext, qsrList, bean.getDistance());
                rvFoodCourt.setAdapter(mAdapter);
            }
        }

//        Check for validating the cart details
        PlaceOrderResponseBean cartBean = Utils.getJsonToClassObject(SharedPref.getCartItemsJSON(mContext), PlaceOrderResponseBean.class);
        // The cart is stored as JSON in shared preferences. If it parses and its record id differs
        // from this restaurant's, it is overwritten with an empty string, so cart items from one
        // restaurant never carry over to another. A missing or unparsable cart gives null and is
        // left as is.
        if (cartBean != null && !bean.getRecordId().equals(cartBean.getRecordId())) {
            SharedPref.setCartItemsJSON(mContext, "");
        }
    }

    private void goToNextScreen(int position) {
        // Sends the restaurant-level fields along with the tapped outlet's name and record id.
        // FLD_FROM_WHICH is always "Scanned" and FLD_ISEPLORE is always false for entries from
        // this screen.
        Intent intent = new Intent(mContext, AddItemsActi.class);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, bean.getRecordId());
        intent.putExtra(Constants.RESTAURANT_NAME, bean.getNameOfOutlet());
        intent.putExtra(Constants.FLD_QSR_NAME, bean.getQsrList().get(position).getNameOfOutlet());
        intent.putExtra(Constants.FLD_RESTAURANT_ADDRESS, bean.getAddress());
        intent.putExtra(Constants.FLD_RESTAURANT_IMAGE, bean.getImageUrl());
        intent.putExtra(Constants.FLD_QSR_ID, bean.getQsrList().get(position).getRecordId());
        intent.putExtra(Constants.FLD_TYPE, bean.getType());
        intent.putExtra(Constants.FLD_TABLE_ID, bean.getTableId());
        intent.putExtra(Constants.FLD_FROM_WHICH, "Scanned");
        intent.putExtra(Constants.FLD_ISEPLORE, false);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the activity closes only through this listener,
        // which dismisses the dialog before calling finish.
        Utils.retryAlertDialog(mContext, getString(R.string.app_name), getString(R.string.you_want_to_exit_food_court), getString(R.string.no), getString(R.string.yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dismissRetryAlert();
                finish();
            }
        });
    }

    private void backCountToExit() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {

            if (doubleBackToExitPressedOnce) {
                finish();
            }
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, getString(R.string.you_want_to_exit_food_court), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }
}
