/*
 * Shows one order passed in from the order list: the outlet image and name, the order id with its
 * placement time, its items and combos, a price breakdown with optional tip, service-charge and
 * waiting-charge rows, and either its rating or a button to rate it. onCreate reads the serialized
 * order from the intent, then initialize sets up the toolbar and the RecyclerView and calls
 * setData, which fills every view from orderBean. goToRateScreen opens RatingActi with the outlet
 * id, order id, outlet type and a from-history flag. If no order extra arrives, setData changes
 * nothing and the views stay as the layout defines them.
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
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.OrderDetailAdapter;
import in.kpis.zoopapp.bean.OrderHistoryBean;
import in.kpis.zoopapp.databinding.ActivityOrderDetailsBinding;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderDetailsActi extends AppCompatActivity {
    private Toolbar toolbar;
    private OrderDetailAdapter mAdapter;
    /**
     * Items and combos are appended into this one list so that a single adapter shows both kinds.
     */
    private ArrayList<OrderHistoryBean.ItemsBean> itemsList = new ArrayList<>();
    private ActivityOrderDetailsBinding binding;
    private Context mContext;
    private OrderHistoryBean orderBean;
    /**
     * Holds the computed amount, not the percentage. It stays 0 when the order has no service
     * charge, so adding it to the total then changes nothing.
     */
    private double serviceCharges;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_details);
        // When there are no extras, orderBean stays null and setData skips all filling.
        if (getIntent().getExtras() != null) {
            orderBean = (OrderHistoryBean) getIntent().getSerializableExtra(Constants.FLD_ORDER_DETAILS);

        }
        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.toolbar.activityTitle.setText(getString(R.string.order_details));


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvOrderDetails.setLayoutManager(mLayoutManager);
        binding.rvOrderDetails.setItemAnimator(new DefaultItemAnimator());
        binding.rvOrderDetails.setNestedScrollingEnabled(false);

        setData();

    }

    private void setData() {
        if (orderBean != null) {
            Utils.setImage(mContext, binding.imvRestaurantImage, orderBean.getVendorDetail().getImageUrl());
            binding.txtRestaurantTitle.setText(orderBean.getVendorDetail().getNameOfOutlet());
            // The order id line is written only for a non-empty id. Otherwise the address text
            // keeps its layout default.
            if (!TextUtils.isEmpty(orderBean.getZoopOrderId())) {
                // getCreatedAt is taken as epoch milliseconds. The pattern gives a 12-hour time
                // with an AM/PM marker, followed by day/month/year.
                String date = DateFormat.format("hh:mm aa dd/MM/yyyy", new Date(orderBean.getCreatedAt())).toString();
                binding.txtAddress.setText(getString(R.string.order_id) + " " + orderBean.getZoopOrderId() + "\n" + getString(R.string.order_placed_at) + " " + date);
            }
            orderBean.getCreatedAt();

            if (orderBean.getItems() != null) {
                // Items are added before combos, which fixes their order in the list.
                itemsList.addAll(orderBean.getItems());
            }
            if (orderBean.getCombos() != null) {
                itemsList.addAll(orderBean.getCombos());
            }
            mAdapter = new OrderDetailAdapter(mContext, itemsList);
            binding.rvOrderDetails.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // Every amount uses the "0.00" pattern with the currency string in front, so for
            // example 120.5 shows as 120.50.
            binding.txtSubTotal.setText(getString(R.string.Rs) + new DecimalFormat("0.00").format(orderBean.getItemPrice()));
            // The discount is shown with a minus sign placed ahead of the currency symbol.
            binding.txtDiscount.setText("-" + getString(R.string.Rs) + new DecimalFormat("0.00").format(orderBean.getTotalDiscount()));
            binding.txtTax.setText(getString(R.string.Rs) + new DecimalFormat("0.00").format(orderBean.getTotalTax()));

            // When the tip is zero or negative, both the tip row and its divider view are hidden.
            if (orderBean.getWaiterTipAmount() > 0) {
                binding.llWTip.setVisibility(View.VISIBLE);
                binding.viewTip.setVisibility(View.VISIBLE);
                binding.txtWTip.setText(getString(R.string.Rs) + new DecimalFormat("0.00").format(orderBean.getWaiterTipAmount()));
            } else {
                binding.llWTip.setVisibility(View.GONE);
                binding.viewTip.setVisibility(View.GONE);
            }

            if (orderBean.getServiceCharge() > 0) {
                binding.llServiceCharges.setVisibility(View.VISIBLE);
                // The service charge is treated as a percentage of the item price. For example, 5
                // on an item price of 200 gives 10.00.
                serviceCharges = (orderBean.getServiceCharge() * orderBean.getItemPrice()) / 100;
                binding.txtServiceCharges.setText(getString(R.string.Rs) + new DecimalFormat("0.00").format(serviceCharges));
            } else {
                binding.llServiceCharges.setVisibility(View.GONE);

            }

            if (orderBean.getRestWaitingChaarges() > 0) {
                binding.llWaitingCharges.setVisibility(View.VISIBLE);
                binding.txtWaitingCharges.setText(getString(R.string.Rs) + new DecimalFormat("0.00").format(orderBean.getRestWaitingChaarges()));
            } else {
                binding.llWaitingCharges.setVisibility(View.GONE);

            }

            // The total is the server's total amount plus the service charge computed here, the
            // waiting charge and the tip. For example, 210 + 10 + 15 + 20 shows 255.00. Discount
            // and tax are not applied again.
            double totalAmount = orderBean.getTotalAmount() + serviceCharges + orderBean.getRestWaitingChaarges() + orderBean.getWaiterTipAmount();

            binding.txtTotal.setText(getString(R.string.Rs) + new DecimalFormat("0.00").format(totalAmount));

            // An existing rating shows its stars and hides the rate button; with no rating, the
            // button shows instead.
            if (orderBean.getRating() != null) {
                binding.btnRateNow.setVisibility(View.GONE);
                binding.llRating.setVisibility(View.VISIBLE);
                binding.rbRating.setRating(orderBean.getRating().getRating());
            } else {
                binding.btnRateNow.setVisibility(View.VISIBLE);
                binding.llRating.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Has the View-parameter signature of a click handler. It reads orderBean and its vendor
     * detail, so both must be present when it is called.
     */
    public void goToRateScreen(View v) {
        Intent intent = new Intent(mContext, RatingActi.class);
        intent.putExtra(Constants.FLD_RESTAURANT_ID, orderBean.getVendorDetail().getRecordId());
        intent.putExtra(Constants.FLD_ZOOP_ORDER_ID, orderBean.getZoopOrderId());
        intent.putExtra(Constants.FLD_TYPE, orderBean.getVendorDetail().getTypeOfOutlet());
        intent.putExtra(Constants.FLD_FROM_HISTORY, true);
        startActivity(intent);
    }
}
