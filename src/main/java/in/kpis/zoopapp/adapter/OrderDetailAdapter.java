/*
 * Lists the items of a past order, each row giving name, description, unit price, quantity, line
 * amount and one chip for each chosen option. The unit price is the item price plus the sum of its
 * option prices, and the line amount is that unit price times the quantity. Option chips are built
 * as TextViewRegular views inside the row's flow layout on every bind that has options.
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
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.bean.OrderHistoryBean;
import in.kpis.zoopapp.custome.TextViewRegular;
import in.kpis.zoopapp.databinding.CartListRowBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<OrderHistoryBean.ItemsBean> list;

    public OrderDetailAdapter(Context mContext, ArrayList<OrderHistoryBean.ItemsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CartListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext())
                , R.layout.cart_list_row, viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
        OrderHistoryBean.ItemsBean bean = list.get(i);
        holder.binding.txtItemName.setText(bean.getName());
        holder.binding.txtType.setText(bean.getDescription());
        // Stays 0 when options is null, so the amount below falls back to the bare item price.
        double price = 0;
        if (bean.getOptions() != null) {
            // With an item price of 100 and options priced 20 and 30, this adds 50 and the label
            // shows 150.00.
            price = getOptionPrice(bean.getOptions());
            holder.binding.txtPrice.setText(mContext.getString(R.string.price) + " "
                    + new DecimalFormat("0.00").format(bean.getPrice() + price));

        } else {
            holder.binding.txtPrice.setText(mContext.getString(R.string.price) + " "
                    + new DecimalFormat("0.00").format(bean.getPrice()));
        }
        holder.binding.txtOnlyQty.setVisibility(View.VISIBLE);
        holder.binding.txtOnlyQty.setText(mContext.getString(R.string.qty) + " " + bean.getQuantity());
        // Continuing the example, a quantity of 2 gives (100 + 50) × 2 = 300.00.
        double amount = (bean.getPrice() + price) * bean.getQuantity();
        holder.binding.txtAmount.setText(mContext.getString(R.string.amount) + " "
                + new DecimalFormat("0.00").format(amount));

        // An empty but non-null options list goes to the else branch and hides the layout; the
        // price step above has already added its zero sum.
        if (bean.getOptions() != null && bean.getOptions().size() > 0) {
            ArrayList<OptionsBean> options = bean.getOptions();

            // One params object is shared by every chip in this bind, each chip wrapping its own
            // text.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Chips are added only while the layout is hidden. GONE serves as the "not yet
            // filled" state, so a bound row's chips, which may be another item's, are cleared
            // and the row marked unfilled first.
            holder.binding.flowLayout.removeAllViews();
            holder.binding.flowLayout.setVisibility(View.GONE);
            if (holder.binding.flowLayout.getVisibility() == View.GONE) {
                holder.binding.flowLayout.setVisibility(View.VISIBLE);

                for (OptionsBean optionsBean : options) {
                    TextViewRegular textViewRegular = new TextViewRegular(mContext);
                    textViewRegular.setLayoutParams(params);
                    // setPadding takes raw pixels, not dp.
                    textViewRegular.setPadding(10, 5, 10, 5);
                    textViewRegular.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    textViewRegular.setBackground(mContext.getResources().getDrawable(R.drawable.color_primary_border_bg));
                    textViewRegular.setText(optionsBean.getOptionName());
                    holder.binding.flowLayout.addView(textViewRegular);
                }
            }
        } else {
            holder.binding.flowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sums optionPrice over the list and returns 0.0 for null or empty input; the parameter hides
     * the adapter's list field inside this method.
     */
    private double getOptionPrice(ArrayList<OptionsBean> list) {
        double price = 0.0;
        if (list != null) {
            for (OptionsBean bean : list) {
                price += bean.getOptionPrice();
            }
        }
        return price;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CartListRowBinding binding;

        public MyViewHolder(CartListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
