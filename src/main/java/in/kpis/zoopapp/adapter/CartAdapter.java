/*
 * Shows the lines of a cart or order list in a RecyclerView, styled by a list type of "Order",
 * "Pending" or "Accepted". The first row carries a heading for the whole list. Each row shows the
 * name, description, unit price and line amount, plus chips for the options the user added. The
 * unit price is the base price plus the added options' prices from getOptionPrice. Plus/minus
 * clicks change the CartItemsBean quantity, redraw the amount and report the new quantity and unit
 * price to the hosting CartActi.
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
import in.kpis.zoopapp.activity.CartActi;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.custome.TextViewRegular;
import in.kpis.zoopapp.databinding.CartListRowBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<CartItemsBean> list;
    /**
     * Compared by exact string against "Order", "Pending" and "Accepted"; any other value gives no
     * heading text and none of the type-specific quantity views.
     */
    private String listType;

    /**
     * mContext must be a CartActi, because the plus and minus clicks cast it.
     */
    public CartAdapter(Context mContext, ArrayList<CartItemsBean> list, String listType) {
        this.mContext = mContext;
        this.list = list;
        this.listType = listType;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CartListRowBinding binding;

        public MyViewHolder(CartListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CartListRowBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.cart_list_row, parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final CartItemsBean bean = list.get(position);

        holder.binding.llItem.setVisibility(View.VISIBLE);

        // Only position 0 shows the heading, so the list reads as one titled group.
        if (position == 0) {
            holder.binding.txtCartStatusTitle.setVisibility(View.VISIBLE);
            if (listType.equals("Order")) {
                holder.binding.txtStatus.setVisibility(View.GONE);
                holder.binding.txtCartStatusTitle.setText(mContext.getString(R.string.order_to_be_placed));
            } else if (listType.equals("Pending")) {
                holder.binding.txtCartStatusTitle.setText(mContext.getString(R.string.pending_order));
            } else if (listType.equals("Accepted")) {
                holder.binding.txtCartStatusTitle.setText(mContext.getString(R.string.accepted_order));
                holder.binding.txtStatus.setVisibility(View.GONE);
            }
        } else {
            holder.binding.txtCartStatusTitle.setVisibility(View.GONE);
        }

        // Only "Rejected" and "Deleted" make the status visible. Other statuses hide txtStatus,
        // which a reused row may still show.
        if (listType.equals("Pending")) {
            holder.binding.txtStatus.setVisibility(View.GONE);
            if (bean.getRequestStatus().equals("Rejected")) {
                holder.binding.txtStatus.setText(bean.getRequestStatus());
                holder.binding.txtStatus.setVisibility(View.VISIBLE);
            } if(bean.getRequestStatus().equals("Deleted")) {
                holder.binding.txtStatus.setText(bean.getRequestStatus());
                holder.binding.txtStatus.setVisibility(View.VISIBLE);
            }
        }

        holder.binding.txtItemName.setText(bean.getName());
        holder.binding.txtType.setText(bean.getDescription());

        // Stays 0.0 when the line has no options, so the amount below is the base price times the
        // quantity.
        double totalOptionsPrice = 0.0;

        if (bean.getOptions() != null) {
            totalOptionsPrice = getOptionPrice(bean.getOptions());

            // Example: a base price of 100 with added options at 20 and 15 shows 135.00;
            // DecimalFormat("0.00") prints two decimals.
            holder.binding.txtPrice.setText(mContext.getString(R.string.price) + " " + new DecimalFormat("0.00").format(bean.getPrice() + totalOptionsPrice));
        } else {
            holder.binding.txtPrice.setText(mContext.getString(R.string.price) + " " + new DecimalFormat("0.00").format(bean.getPrice()));
        }

        // Continuing the example, a quantity of 2 gives an amount of 270.00.
        double amount = (bean.getPrice() + totalOptionsPrice) * bean.getQuantity();
        holder.binding.txtAmount.setText(mContext.getString(R.string.amount) + " " + new DecimalFormat("0.00").format(amount));

        // Only "Order" shows the editable control; "Pending" and "Accepted" show a read-only
        // quantity and tint the row with their own color.
        if (listType.equals("Order")) {
            holder.binding.llAddRemove.setVisibility(View.VISIBLE);
            holder.binding.txtQty.setText("" + bean.getQuantity());
        } else if (listType.equals("Pending")) {
            holder.binding.txtOnlyQty.setVisibility(View.VISIBLE);
            holder.binding.txtOnlyQty.setText(mContext.getString(R.string.qty) + " " + bean.getQuantity());
            holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.pending_color));
        } else if (listType.equals("Accepted")) {
            holder.binding.txtOnlyQty.setVisibility(View.VISIBLE);
            // Unlike "Pending", this list shows the quantity without the qty label.
            holder.binding.txtOnlyQty.setText(""+bean.getQuantity());
            holder.binding.llItem.setBackgroundColor(mContext.getResources().getColor(R.color.accepted_color));
        }

        if (bean.getOptions() != null && bean.getOptions().size() > 0) {
            ArrayList<OptionsBean> options = bean.getOptions();
            // One LayoutParams instance is shared by every chip made for this row.
            ViewGroup.LayoutParams flowlayoutParam = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            );

            // A bound row may still hold another line's chips, so they are cleared first.
            holder.binding.flowLayout.removeAllViews();
            holder.binding.flowLayout.setVisibility(View.VISIBLE);

            for (OptionsBean option : options) {
                // Only options marked as added get a chip, and only they count in the price,
                // through getOptionPrice.
                if (option.isAdded()) {
                    TextViewRegular textViewRegular = new TextViewRegular(mContext);
                    textViewRegular.setLayoutParams(flowlayoutParam);
                    // These values are in pixels, since setPadding takes raw pixel values.
                    textViewRegular.setPadding(10, 5, 10, 5);
                    textViewRegular.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    textViewRegular.setBackground(mContext.getResources().getDrawable(R.drawable.color_primary_border_bg));
                    textViewRegular.setText(option.getOptionName());

                    holder.binding.flowLayout.addView(textViewRegular);
                }
            }
        } else {
            holder.binding.flowLayout.setVisibility(View.GONE);
        }

        holder.binding.imvItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The control these listeners serve is made visible only for the "Order" list.
                int quantity = bean.getQuantity();

                // The bean is updated first, so a later bind shows the new quantity.
                bean.setQuantity(quantity + 1);

                holder.binding.txtQty.setText("" + (quantity + 1));

                double optionsPrice = 0.0;

                if (bean.getOptions() != null) {
                    optionsPrice = getOptionPrice(bean.getOptions());
                }

                // Options are summed again at click time, so the amount follows the bean's current
                // options; for example, a unit price of 135 at quantity 3 gives 405.00. CartActi
                // then receives the new quantity and that unit price, not the line amount.
                double newAmount = (bean.getPrice() + optionsPrice) * (quantity + 1);
                holder.binding.txtAmount.setText(mContext.getString(R.string.amount) + " " + new DecimalFormat("0.00").format(newAmount));

                ((CartActi) mContext).addItemCount(position, quantity + 1, (bean.getPrice() + optionsPrice));
            }
        });

        holder.binding.imvItemRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int quantity = bean.getQuantity();

                // At quantity 0 a tap does nothing, so the quantity never goes negative; from 1, a
                // tap shows 0 and an amount of 0.00.
                if (quantity > 0) {
                    bean.setQuantity(quantity - 1);

                    holder.binding.txtQty.setText("" + (quantity - 1));

                    double optionsPrice = 0.0;

                    if (bean.getOptions() != null) {
                        optionsPrice = getOptionPrice(bean.getOptions());
                    }

                    double newAmount = (bean.getPrice() + optionsPrice) * (quantity - 1);
                    holder.binding.txtAmount.setText(mContext.getString(R.string.amount) + " " + new DecimalFormat("0.00").format(newAmount));

                    ((CartActi) mContext).removeItemCount(position, quantity - 1, (bean.getPrice() + optionsPrice));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Sums getOptionPrice over the entries marked added, the ones the row shows. A null list
     * gives 0.0.
     */
    private double getOptionPrice(ArrayList<OptionsBean> list) {
        double totalOptionsPrice = 0.0;

        if (list != null) {
            for (OptionsBean bean : list) {
                if (bean.isAdded())
                    totalOptionsPrice = totalOptionsPrice + bean.getOptionPrice();
            }
        }

        return totalOptionsPrice;
    }
}
