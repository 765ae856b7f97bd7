/*
 * Renders the sub-categories of one menu category, each with a header and, when its bean is marked
 * expanded, a nested list of its items fed by a new AddItemsAdapter. Taps change nothing here: the
 * header click hands the category index, the sub-category index and the wanted flag to
 * AddItemsActi, which updates the bean and rebinds. The Context passed in must therefore be an
 * AddItemsActi; any other Context makes the click throw ClassCastException.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.AddItemsActi;
import in.kpis.zoopapp.bean.SubCategoryBean;
import in.kpis.zoopapp.databinding.SubCategoryListRowBinding;

import java.util.ArrayList;

/**
 * Sub-category rows inside one category row. A tap on the header expands or collapses that
 * sub-category's items; the flag lives in the bean, so AddItemsActi rebinds the whole category.
 */
public class SubCatAdapter extends RecyclerView.Adapter<SubCatAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<SubCategoryBean> list;
    /**
     * Index of the owning category in the outer list, passed both to the nested item adapter and
     * to the expand or collapse call so that the activity can find this sub-category.
     */
    private int categoryPosition;

    public SubCatAdapter(Context mContext, ArrayList<SubCategoryBean> list, int categoryPosition) {
        this.mContext = mContext;
        this.list = list;
        this.categoryPosition = categoryPosition;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private SubCategoryListRowBinding binding;

        public MyViewHolder(SubCategoryListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated through data binding so the holder reaches the header, arrow and nested list
        // without findViewById.
        SubCategoryListRowBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.sub_category_list_row, parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // final so the click listener can use it; the listener reads isExpended() when the tap
        // happens, not when the row was bound.
        final SubCategoryBean bean = list.get(position);

        holder.binding.txtGroupTitle.setText(bean.getCategoryTitle());
        holder.binding.txtGroupDesc.setText(bean.getCategoryDetail());

        // When expanded, the arrow turns 180 degrees and a new item adapter is attached on every
        // bind; when collapsed, the nested list is only hidden and keeps whatever adapter it had.
        if (bean.isExpended()) {
            holder.binding.imvGroupUpDown.setRotation(180);
            holder.binding.rvSubCategory.setVisibility(View.VISIBLE);
            // Ints in the 4th and 5th places pick AddItemsAdapter's sub-category constructor.
            AddItemsAdapter itemsAdapter = new AddItemsAdapter(mContext, bean.getItems(), true, categoryPosition, position);
            // A new layout manager and animator are created on each expanded bind along with the
            // adapter.
            holder.binding.rvSubCategory.setLayoutManager(new LinearLayoutManager(mContext));
            holder.binding.rvSubCategory.setItemAnimator(new DefaultItemAnimator());
            holder.binding.rvSubCategory.setAdapter(itemsAdapter);
        } else {
            // Rotation and visibility are set in both branches because a holder that is bound
            // again may still show the other state.
            holder.binding.imvGroupUpDown.setRotation(0);
            holder.binding.rvSubCategory.setVisibility(View.GONE);
        }

        // The listener sends the negation of the current flag: a collapsed sub-category at index 2
        // of category 0 sends (0, 2, true).
        holder.binding.cvSubCatHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((AddItemsActi) mContext).expandCollapseSubCategory(categoryPosition, position, !bean.isExpended());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Each position gets its own view type, like the other menu adapters.
     */
    @Override
    public int getItemViewType(int position) {
        // RecyclerView then reuses a holder only for that same position and creates one holder per
        // row.
        return position;
    }
}
