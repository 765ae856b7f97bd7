/*
 * Shows coupons in a RecyclerView with their title, code, details and expiry. When built with
 * isApply true, each row also shows an Apply button. That button sends the coupon's code to the
 * hosting CouponActi through callCouponCodeApi.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.CouponActi;
import in.kpis.zoopapp.bean.CouponListBean;
import in.kpis.zoopapp.databinding.CouponListRowBinding;

import java.util.ArrayList;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<CouponListBean> list;
    /**
     * When true, mContext must be a CouponActi, because the Apply click casts it.
     */
    private boolean isApply;

    public CouponAdapter(Context context, ArrayList<CouponListBean> list, boolean isApply) {
        this.mContext = context;
        this.list = list;
        this.isApply = isApply;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public CouponListRowBinding binding;

        public MyViewHolder(CouponListRowBinding itemview) {
            super(itemview.getRoot());
            binding = itemview;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CouponListRowBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.coupon_list_row, parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final CouponListBean bean = list.get(position);

        holder.binding.txtTitle.setText(bean.getTitle());
        holder.binding.txtCouponCode.setText(bean.getCode());
        holder.binding.txtDesc.setText(bean.getDetail());
        // The end date is printed as the bean returns it, after the expires-on label.
        holder.binding.txtExpire.setText(mContext.getString(R.string.expires_on) + " " + bean.getEndedAt());

        if (isApply) {
            holder.binding.txtApply.setVisibility(View.VISIBLE);

            // The listener captures this row's bean, so a click applies the code of the coupon
            // bound to the row at that time.
            holder.binding.txtApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CouponActi) mContext).callCouponCodeApi(bean.getCode());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
