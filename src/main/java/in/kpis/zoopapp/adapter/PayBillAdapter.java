/*
 * Binds cart or order rows on the bill screen, each with name, description, quantity, option
 * chips, unit price and line amount. When built with the order-tracking flag, each row also gets
 * the outlet name and a status line whose text and background colour follow the item's request
 * status. The unit price is the item price plus every option price, and the line amount is that
 * unit price times the quantity. Chips are rebuilt on every bind that has options.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.custome.TextViewRegular;
import in.kpis.zoopapp.databinding.PayBillListRowBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PayBillAdapter extends RecyclerView.Adapter<PayBillAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<CartItemsBean> list;
    /**
     * Fixed for the adapter's life; when false, this class never sets the status text, outlet name
     * or row background, so they keep the layout's own values.
     */
    private boolean isOrderTracking;

    public PayBillAdapter(Context mContext, ArrayList<CartItemsBean> list,
                          boolean isOrderTracking) {
        this.mContext = mContext;
        this.list = list;
        this.isOrderTracking = isOrderTracking;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        PayBillListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext())
                , R.layout.pay_bill_list_row, viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position indexes the list held from the constructor, as passed.
        CartItemsBean bean = list.get(position);
        if (isOrderTracking) {
            // accepted_color and no status text stay for any status not matched below.
            holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.accepted_color));
            holder.binding.txtItemStatus.setVisibility(View.VISIBLE);
            holder.binding.txtItemStatus.setText("");
            // The outlet name is shown only when it is non-empty. Otherwise it is hidden.
            if (!TextUtils.isEmpty(bean.getQsrName())) {
                holder.binding.txtQsrName.setVisibility(View.VISIBLE);
                holder.binding.txtQsrName.setText(bean.getQsrName());
            } else {
                holder.binding.txtQsrName.setVisibility(View.GONE);
            }
            // Statuses are matched exactly, case included, so "pending" keeps the defaults set
            // above. Pending and Deleted share pending_color, DishReady uses dish_at_counter,
            // Approved uses dish_in_kitchen and Delivered uses white.
            if (bean.getRequestStatus().equals("Pending")) {
                holder.binding.txtItemStatus.setText("Payment Pending");//Pending
                holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.pending_color));
            } else if (bean.getRequestStatus().equals("DishReady")) {
                holder.binding.txtItemStatus.setText("Dish Ready at counter");//DishReady
                holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.dish_at_counter));
            } else if (bean.getRequestStatus().equals("Approved")) {
                holder.binding.txtItemStatus.setText("Your dish is being prepared");//Approved
                holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.dish_in_kitchen));
            } else if (bean.getRequestStatus().equals("Delivered")) {
                holder.binding.txtItemStatus.setText("Delivered");//Delivered
                holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else if (bean.getRequestStatus().equals("Deleted")) {
                holder.binding.txtItemStatus.setText("Deleted");//Deleted
                holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.pending_color));
            }
        }

        // Logs every bound position at error level under the tag "Position:".
        Log.e("Position:", "" + position);
        holder.binding.txtItemName.setText(bean.getName());
        holder.binding.txtType.setText(bean.getDescription());
        // The quantity is shown as a raw number, turned into text by the empty-string prefix.
        holder.binding.txtQty.setText("" + bean.getQuantity());
        if (bean.getOptions() != null && bean.getOptions().size() > 0) {

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // A bound row may still hold another item's chips, so they are cleared first.
            holder.binding.flowLayout.removeAllViews();
            holder.binding.flowLayout.setVisibility(View.VISIBLE);

            // Starts from the item price and adds each option's price inside the chip loop, so
            // unit price and chips come from one pass over the options.
            double price = bean.getPrice();
            ArrayList<OptionsBean> options = bean.getOptions();
            for (int i = 0; i < options.size(); i++) {
                price = price + options.get(i).getOptionPrice();
                TextViewRegular textViewRegular = new TextViewRegular(mContext);
                textViewRegular.setLayoutParams(params);
                textViewRegular.setPadding(10, 5, 10, 5);
                textViewRegular.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                textViewRegular.setBackground(mContext.getResources().getDrawable(R.drawable.color_primary_border_bg));
                textViewRegular.setText(options.get(i).getOptionName());
                holder.binding.flowLayout.addView(textViewRegular);
            }
            // Example: a price of 80 with options of 10 and 15 shows 105.00, and with a quantity
            // of 3 the amount below is 315.00.
            holder.binding.txtPrice.setText(mContext.getString(R.string.price) + " "
                    + new DecimalFormat("0.00").format(price));
            double amount = price * bean.getQuantity();
            holder.binding.txtAmount.setText(mContext.getString(R.string.amount) + " "
                    + new DecimalFormat("0.00").format(amount));
        } else {
            // Null or empty options hide the chip area and use the bare item price for both the
            // unit price and the amount.
            holder.binding.flowLayout.setVisibility(View.GONE);
            holder.binding.txtPrice.setText(mContext.getString(R.string.price) + " "
                    + new DecimalFormat("0.00").format(bean.getPrice()));
            double amount = bean.getPrice() * bean.getQuantity();
            holder.binding.txtAmount.setText(mContext.getString(R.string.amount) + " "
                    + new DecimalFormat("0.00").format(amount));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private PayBillListRowBinding binding;

        public MyViewHolder(PayBillListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
