/*
 * Lets the user apply a coupon to an order, either typed in or chosen from a list. onCreate reads
 * the order id, vendor id and vendor type from the intent extras. initialize sets up the toolbar
 * and a vertical RecyclerView, then at once requests the coupons for that vendor. The list reply
 * is parsed again from its complete packet into CouponListBean items and shown; when there are
 * none, a no-coupons text is shown instead. checkCouponCode and the public callCouponCodeApi post
 * a code together with the order, user and vendor data. On success the code goes back to the
 * caller through setResult and the screen closes.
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
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.CouponAdapter;
import in.kpis.zoopapp.bean.CouponCodeBean;
import in.kpis.zoopapp.bean.CouponListBean;
import in.kpis.zoopapp.databinding.ActivityCouponBinding;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActi extends AppCompatActivity {

    private ActivityCouponBinding binding;
    private Context mContext;
    private Toolbar toolbar;
    private ArrayList<CouponListBean> couponList;
    private CouponAdapter couponAdapter;
    /**
     * couponCode holds the last code sent for applying, and goToPreviousScreen returns it. The
     * other three come from intent extras and stay null without them.
     */
    private String couponCode, venderId, venderType, zoopOrderId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon);
        if (getIntent().getExtras() != null) {
            zoopOrderId = getIntent().getStringExtra(Constants.ORDER_ID);
            venderId = getIntent().getStringExtra(Constants.FLD_VENDOR_ID);
            venderType = getIntent().getStringExtra(Constants.FLD_VENDOR_TYPE);
        }
        mContext = this;
        initialize();
    }

    private void initialize() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // LinearLayoutManager lays out vertically by default, so coupons appear as a single
        // column.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.rvCoupons.setLayoutManager(mLayoutManager);
        binding.rvCoupons.setItemAnimator(new DefaultItemAnimator());

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back through onBackPressed sets no result, so the caller gets
                // RESULT_CANCELED and no coupon code.
                onBackPressed();
            }
        });

        binding.toolbar.activityTitle.setText(getString(R.string.apply_coupon));

        // The list is fetched each time the activity is created, including when the system
        // recreates it.
        callGetCouponApi();

    }

    public void checkCouponCode(View view) {
        // TextUtils.isEmpty treats both null and "" as empty. A code of only spaces, such as " ",
        // passes this check and is sent as typed.
        if (!TextUtils.isEmpty(binding.eTextCoupon.getText())) {
            couponCode = binding.eTextCoupon.getText().toString();
            callCouponCodeApi(couponCode);
        } else {
            Utils.showCenterToast(mContext, getString(R.string.coupon_code_error));
        }
    }

    private void callGetCouponApi() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a missing vendor extra leaves
            // that field out of the request body.
            jsonObject.put(Constants.FLD_VENDOR_ID, venderId);
            jsonObject.put(Constants.FLD_VENDOR_TYPE, venderType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The callback receives only the raw ResponseClass, so the typed coupon list is built
            // again below from the complete packet.
            new NetworkManager<ArrayList>(ArrayList.class, new NetworkManager.OnCallback<CouponListBean>() {
                @Override
                public void onSuccess(boolean isOfflineData, final ResponseClass commonBean, int requestTag) {
                    if (commonBean.isSuccess()) {
                        // The anonymous TypeToken subclass keeps the full generic type at runtime.
                        // Gson needs it to create CouponListBean objects; without it the list
                        // items would come out as generic maps.
                        Type listType = new TypeToken<ResponseClass<ArrayList<CouponListBean>>>() {
                        }.getType();
                        ResponseClass<ArrayList<CouponListBean>> response = new Gson().fromJson(commonBean.getCompletePacket(), listType);
                        // The packet may be null or empty; setCouponCodeList handles both cases.
                        couponList = response.getResponsePacket();
                        setCouponCodeList();

                    } else {
                        Utils.showCenterToast(mContext, commonBean.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isOfflineData, String apiName, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.app.example/rest/v1/couponListForUser", jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_COUPONLISTFORUSER);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private void setCouponCodeList() {
        // For example, a reply with 3 coupons shows the list with 3 rows. A null or empty list
        // shows the no-coupon text and leaves the list's visibility as the layout set it.
        if (couponList != null && couponList.size() > 0) {
            binding.rvCoupons.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, replacing any adapter set before.
            couponAdapter = new CouponAdapter(mContext,couponList,true);
            binding.rvCoupons.setAdapter(couponAdapter);
            couponAdapter.notifyDataSetChanged();

        } else {
            binding.txtNoCouponCode.setVisibility(View.VISIBLE);
        }
    }

    public void callCouponCodeApi(String couponCode) {
        // Kept so that goToPreviousScreen returns exactly the code the server accepted. This also
        // holds when the method is called directly with a code that was not typed into the field.
        this.couponCode = couponCode;
        CouponCodeBean couponCodeBean = new CouponCodeBean();
        couponCodeBean.setZoopOrderId(zoopOrderId);
        // The user id comes from SharedPref, so the request carries whatever id was saved there.
        couponCodeBean.setApUserId(SharedPref.getUserId(mContext));
        couponCodeBean.setCouponCode(couponCode);
        couponCodeBean.setVendorId(venderId);
        couponCodeBean.setVendorType(venderType);

        String jsonObject = new Gson().toJson(couponCodeBean);

        try {
            new NetworkManager<String>(String.class, new NetworkManager.OnCallback<String>() {
                @Override
                public void onSuccess(boolean isOfflineData, ResponseClass commonBean, int requestTag) {
                    if (commonBean.isSuccess()) {
                        // finish only schedules the close, so the toast after it still appears
                        // over the previous screen.
                        goToPreviousScreen();
                        Utils.showCenterToast(mContext, getString(R.string.coupon_applied));
                    } else {
                        // A rejected code keeps the user on this screen with the server's message,
                        // and the result stays unset.
                        Utils.showCenterToast(mContext, commonBean.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isOfflineData, String apiName, int requestTag) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.app.example/rest/v1/applyCouponCode", jsonObject, "Loading...", true, AppUrls.REQUESTTAG_APPLYCOUPONCODE);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    // Hands the applied coupon code back to the calling screen.
    private void goToPreviousScreen() {
        Intent intent = new Intent();
        // The caller gets RESULT_OK with the accepted code under the extra key "CouponCode".
        intent.putExtra("CouponCode", couponCode);
        setResult(RESULT_OK, intent);
        finish();
    }

}
