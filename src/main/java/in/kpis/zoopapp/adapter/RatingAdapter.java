/*
 * Lists cart items as rating_list_row rows with the item name, a recommend check box and a rating
 * bar, and writes the user's choices back onto the CartItemsBean objects of the caller's list.
 * onBindViewHolder sets each widget from its bean before attaching a listener that stores later
 * changes at the bound position, so the beans, not the recycled rows, keep the state for whoever
 * reads the list afterwards.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.CartItemsBean;
import in.kpis.zoopapp.databinding.RatingListRowBinding;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RatingAdapter extends RecyclerView.Adapter<RatingAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<CartItemsBean> list;

    public RatingAdapter(Context context, ArrayList<CartItemsBean> arrayList) {
        this.mContext = context;
        this.list = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        RatingListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.rating_list_row, viewGroup, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Rows are read by position from the caller's list, which the listeners below also write
        // into.
        CartItemsBean bean = list.get(position);
        holder.binding.txtItem.setText(bean.getName());

        // Detach the recycled row's old listener so setChecked doesn't update the previous item
        holder.binding.cbRagingList.setOnCheckedChangeListener(null);
        // Both branches set the check state, since a recycled row would otherwise keep the
        // previous item's tick.
        if (bean.isRecommend()) {
            holder.binding.cbRagingList.setChecked(true);
        } else {
            holder.binding.cbRagingList.setChecked(false);
        }

        // The listener is attached after setChecked, so restoring the stored value does not fire
        // it; later taps write into the bean at the position captured when the row was bound.
        holder.binding.cbRagingList.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                list.get(position).setRecommend(isChecked);
            }
        });

        // The rating bar is restored from the bean the same way, then each change of it stores
        // the new value on the bean at this row's bound position.
        holder.binding.rbRatingList.setOnRatingChangeListener(null);
        holder.binding.rbRatingList.setRating(bean.getRating());
        holder.binding.rbRatingList.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                list.get(position).setRating(rating);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RatingListRowBinding binding;

        public MyViewHolder(RatingListRowBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }
    }
}
