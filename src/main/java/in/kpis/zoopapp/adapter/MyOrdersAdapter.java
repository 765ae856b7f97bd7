/*
 * Shows past orders, each row giving the outlet image and name, a total and the creation date.
 * When the service charge is positive, the total is the stored total amount plus that charge as a
 * percentage of the item price, plus the waiter tip. Otherwise it is the total amount plus the
 * tip.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.OrderHistoryBean;
import in.kpis.zoopapp.databinding.MyOrdersListRowBinding;
import in.kpis.zoopapp.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyOrdersAdapter extends RecyclerView.Adapter<MyOrdersAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<OrderHistoryBean> list;
    /**
     * Scratch value for the percentage charge; it is set in each bind that has a positive charge
     * and used only within that bind.
     */
    private double serviceCharges;

    public MyOrdersAdapter(Context mContext, ArrayList<OrderHistoryBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MyOrdersListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext())
                , R.layout.my_orders_list_row, viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        OrderHistoryBean bean = list.get(position);
        // The vendor detail is read for the image URL and the outlet name; a null or empty URL
        // hides the image card.
        if (!TextUtils.isEmpty(bean.getVendorDetail().getImageUrl())) {
            holder.binding.cvOLR.setVisibility(View.VISIBLE);
            Utils.setImage(mContext, holder.binding.imvOLR, holder.binding.pbOLR,
                    bean.getVendorDetail().getImageUrl());
        } else {
            holder.binding.cvOLR.setVisibility(View.GONE);
        }
        holder.binding.txtTitleOL.setText(bean.getVendorDetail().getNameOfOutlet());

        if (bean.getServiceCharge() > 0) {
            // Example: an item price of 200 with a charge of 5 gives 10. A total of 210 plus 10
            // plus a tip of 20 then shows as 240.00 after the total_amount label.
            serviceCharges = (bean.getItemPrice() * bean.getServiceCharge()) / 100;
            holder.binding.txtAmountOL.setText(mContext.getString(R.string.total_amount) + " "
                    + new DecimalFormat("0.00").format((bean.getTotalAmount() + serviceCharges) +
                    bean.getWaiterTipAmount()));
        } else {
            // A charge of zero or below skips the percentage and shows the total plus the tip
            // only.
            holder.binding.txtAmountOL.setText(mContext.getString(R.string.total_amount) + " "
                    + new DecimalFormat("0.00").format(bean.getTotalAmount() + bean.getWaiterTipAmount()));
        }

        // The creation time goes through Utils.getDate with a day/month/year pattern, and the
        // empty-string prefix turns the result into text.
        holder.binding.txtDateOL.setText("" + Utils.getDate(bean.getCreatedAt(), "dd/MM/yyyy"));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private MyOrdersListRowBinding binding;

        public MyViewHolder(MyOrdersListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
