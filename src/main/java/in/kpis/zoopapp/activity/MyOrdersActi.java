/*
 * Shows the signed-in user's order history as a vertical list and opens a detail screen when a row
 * is tapped. onCreate binds the layout and calls initialize, which sets up the toolbar with a back
 * arrow that finishes the screen, configures the RecyclerView and its tap listener, and then calls
 * callApi. callApi posts the stored user id as JSON. On success it re-parses the response into a
 * typed list kept in orderList, which setData either shows or replaces with a "no items" message.
 * The tap listener reads orderList by row position, so it depends on the same list the adapter was
 * built from.
 */
package in.kpis.zoopapp.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.MyOrdersAdapter;
import in.kpis.zoopapp.bean.OrderHistoryBean;
import in.kpis.zoopapp.bean.UserBean;
import in.kpis.zoopapp.databinding.ActivityMyOrdersBinding;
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

public class MyOrdersActi extends AppCompatActivity {
    private RecyclerView rvOrders;
    private Toolbar toolbar;
    private ActivityMyOrdersBinding binding;
    private Context mContext;
    private MyOrdersAdapter mAdapter;
    /**
     * Null until a successful response arrives. Both the adapter built in setData and the item tap
     * listener read this one list, so a row position maps straight to an index here.
     */
    private ArrayList<OrderHistoryBean> orderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_orders);
        // Set before initialize because the touch listener and network callbacks created there
        // capture it.
        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because setSupportActionBar was called
        // on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The default title is hidden so that the custom activityTitle view in the bound toolbar
        // shows the screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.activityTitle.setText(getString(R.string.my_orders));
        rvOrders = binding.rvOrders;
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvOrders.setLayoutManager(mLayoutManager);
        rvOrders.setItemAnimator(new DefaultItemAnimator());

        rvOrders.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, OrderDetailsActi.class);
                // The tapped order is passed as a Serializable extra under FLD_ORDER_DETAILS, the
                // key OrderDetailsActi reads it back with. For example, tapping the third row
                // sends orderList.get(2).
                intent.putExtra(Constants.FLD_ORDER_DETAILS, orderList.get(position));
                startActivity(intent);
            }
        }));
        // The request is started last, so the list views and tap listener already exist when the
        // response arrives.
        callApi();


    }

    private void callApi() {

        UserBean bean = new UserBean();
        // The request body carries only the user id read from SharedPref, serialized by Gson from
        // this bean.
        bean.setApUserId(SharedPref.getUserId(mContext));

        Gson gson = new Gson();
        String requestJson = gson.toJson(bean);
        try {
            new NetworkManager<>(ArrayList.class, new NetworkManager.OnCallback<OrderHistoryBean>() {
                @Override
                public void onSuccess(boolean notNetworkCall, ResponseClass responseClass, int requestCode) {
                    if (responseClass.isSuccess() && responseClass.getResponsePacket() != null) {
                        // The callback hands over a raw ResponseClass, so the complete packet is
                        // parsed a second time with a TypeToken that keeps the
                        // ArrayList<OrderHistoryBean> element type. Without it, Gson would build
                        // generic maps instead of order beans.
                        Type type = new TypeToken<ResponseClass<ArrayList<OrderHistoryBean>>>() {
                        }.getType();
                        Gson gson = new Gson();
                        ResponseClass<ArrayList<OrderHistoryBean>> response;
                        response = gson.fromJson(responseClass.getCompletePacket(), type);
                        orderList = response.getResponsePacket();
                        setData();
                    } else {
                        // A failed flag or a null packet shows the server's message and skips
                        // setData, so whatever list was shown before stays.
                        Utils.showCenterToast(mContext, responseClass.getMessage());

                    }
                }

                @Override
                public void onFailure(boolean notNetworkCall, String error, int requestCode) {

                    // Every failure is reported as a missing internet connection, whatever the
                    // error string says.
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));

                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.app.example/rest/v1/orderHistory", requestJson, "Loading...",
                    true, AppUrls.REQUESTTAG_ORDERHISTORY);
        } catch (UnsupportedEncodingException e) {
            // Here the failure is only printed, with no message to the user.
            e.printStackTrace();
        }
    }


    private void setData() {

        // A null list and an empty list are treated alike: the "no items" text shows and the list
        // is hidden.
        if (orderList != null && orderList.size() > 0) {
            binding.txtNoItemsFound.setVisibility(View.GONE);
            rvOrders.setVisibility(View.VISIBLE);
            mAdapter = new MyOrdersAdapter(mContext, orderList);
            rvOrders.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            binding.txtNoItemsFound.setVisibility(View.VISIBLE);
            rvOrders.setVisibility(View.GONE);
        }
    }
}
