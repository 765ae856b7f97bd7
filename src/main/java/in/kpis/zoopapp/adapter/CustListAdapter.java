/*
 * Lists the customization options of one menu item, as radio buttons or check boxes depending on
 * the option group's type. Each row shows the option name and price, and is checked when the
 * option is marked added. Clicks do not change the bean here. They report the item position and
 * the option position to the hosting AddItemsActi through onRadioButtonClick or onCheckBoxClick.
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
import in.kpis.zoopapp.activity.AddItemsActi;
import in.kpis.zoopapp.bean.OptionsBean;
import in.kpis.zoopapp.databinding.CustomizationListRowBinding;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CustListAdapter extends RecyclerView.Adapter<CustListAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<OptionsBean> list;
    /**
     * Only the exact value "Radio" selects radio buttons; any other value, including other
     * spellings, uses check boxes.
     */
    private String type;
    /**
     * The item's position, passed back unchanged with every click so the activity knows which item
     * the option belongs to.
     */
    private int itemPosition;

    public CustListAdapter(Context mContext, ArrayList<OptionsBean> list, String type, int itemPosition) {
        this.mContext = mContext;
        this.list = list;
        this.type = type;
        this.itemPosition = itemPosition;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CustomizationListRowBinding binding;

        public MyViewHolder(CustomizationListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomizationListRowBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.customization_list_row, parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        OptionsBean bean = list.get(position);

        if (type.equals("Radio")) {
            holder.binding.rbCustomization.setVisibility(View.VISIBLE);
            holder.binding.rbCustomization.setChecked(bean.isAdded());
            // Example: an option priced 20 reads as its name, a space, the R.string.Rs text and
            // 20.00; no space separates the currency text from the amount.
            holder.binding.rbCustomization.setText(bean.getOptionName() + " " + mContext.getString(R.string.Rs) + new DecimalFormat("0.00").format((bean.getOptionPrice())));
            // The click is forwarded without touching the bean or the checked state here; the
            // position sent is the one captured when the row was bound.
            holder.binding.rbCustomization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AddItemsActi) mContext).onRadioButtonClick(itemPosition, position);
                }
            });
        } else {
            holder.binding.cbCustomization.setVisibility(View.VISIBLE);
            holder.binding.cbCustomization.setChecked(bean.isAdded());
            holder.binding.cbCustomization.setText(bean.getOptionName() + " " + mContext.getString(R.string.Rs) + new DecimalFormat("0.00").format((bean.getOptionPrice())));
            holder.binding.cbCustomization.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((AddItemsActi) mContext).onCheckBoxClick(itemPosition, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
