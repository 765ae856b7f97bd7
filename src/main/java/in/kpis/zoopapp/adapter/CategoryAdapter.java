/*
 * Shows menu categories in a RecyclerView, each row holding a header and nested lists. A
 * category's own items go into an inner AddItemsAdapter; when it has no items, its combos go there
 * instead, with the combos flag set. Any subcategories go into an inner SubCatAdapter. The row
 * position is passed to both inner adapters so their callbacks can name the category.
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
import in.kpis.zoopapp.bean.ItemsBean;
import in.kpis.zoopapp.bean.ItemsListBean;
import in.kpis.zoopapp.databinding.CategoryListRowBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private Context mContext;
    private ArrayList<ItemsListBean> list;

    private List<String> listDataHeader;
    private HashMap<String, List<ItemsBean>> listDataChild;
    private ExpandableListAdapter expandableListAdapter;

    /**
     * Overwritten on every bind, so these two fields refer only to the most recently bound row.
     */
    private AddItemsAdapter itemsAdapter;
    private RecyclerView rvItems;

    public CategoryAdapter(Context context, ArrayList<ItemsListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private CategoryListRowBinding binding;

        public MyViewHolder(CategoryListRowBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryListRowBinding itemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.category_list_row, parent, false);
        return new MyViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        final ItemsListBean bean = list.get(position);

        holder.binding.txtHeader.setText(bean.getCategoryTitle());

        rvItems = holder.binding.rvItems;
        rvItems.setVisibility(View.VISIBLE);

        // Items take precedence: combos are shown only when the item list is null or empty.
        if (bean.getItems() != null && bean.getItems().size() > 0) {
            // A new inner adapter and layout manager are created on each bind rather than reusing
            // earlier ones.
            itemsAdapter = new AddItemsAdapter(mContext, bean.getItems(), false, false, position);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            rvItems.setLayoutManager(mLayoutManager);
            rvItems.setItemAnimator(new DefaultItemAnimator());
            rvItems.setAdapter(itemsAdapter);

        } else if(bean.getCombos() != null && bean.getCombos().size() > 0) {
            itemsAdapter = new AddItemsAdapter(mContext, bean.getCombos(), false, true, position);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            rvItems.setLayoutManager(mLayoutManager);
            rvItems.setItemAnimator(new DefaultItemAnimator());
            rvItems.setAdapter(itemsAdapter);
        }

        // Subcategories are shown in addition to the items or combos list, not instead of it.
        if (bean.getSubCategory() != null && bean.getSubCategory().size() > 0) {
            holder.binding.rvSubCategory.setVisibility(View.VISIBLE);
            subCatAdapter = new SubCatAdapter(mContext, bean.getSubCategory(), position);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
            holder.binding.rvSubCategory.setLayoutManager(mLayoutManager);
            holder.binding.rvSubCategory.setItemAnimator(new DefaultItemAnimator());
            holder.binding.rvSubCategory.setAdapter(subCatAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Using the position as the view type gives each category its own holder, so one category's
     * nested lists are not bound into another category's row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Public and overwritten on each bind, so it holds the SubCatAdapter of the last bound
     * category that has subcategories.
     */
    public SubCatAdapter subCatAdapter;
}
