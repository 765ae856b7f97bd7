/*
 * Shows CategoryBean items in a RecyclerView as category_pop_list rows with name, count and a
 * circle marking selected items. onCreateViewHolder wraps the inflated data-binding layout in a
 * MyViewHolder that keeps the binding, which onBindViewHolder then fills from the list entry at
 * the position.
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
import in.kpis.zoopapp.bean.CategoryBean;
import in.kpis.zoopapp.databinding.CategoryPopListBinding;

import java.util.ArrayList;

public class PopupAdapter extends RecyclerView.Adapter<PopupAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<CategoryBean> list;

    public PopupAdapter(Context context, ArrayList<CategoryBean> arrayList) {
        this.mContext = context;
        this.list = arrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        CategoryPopListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.category_pop_list, viewGroup, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CategoryBean bean = list.get(position);
        holder.binding.txtCategory.setText(bean.getName());
        // Appending an empty string passes the count as text, so a count of 12 shows as "12"; an
        // int passed alone would go to setText's resource-id overload.
        holder.binding.txtCountFilter.setText(bean.getCount() + "");
        if (bean.isSelected()) {
            holder.binding.imvCircle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the circle's space, so selected and unselected rows keep the same
            // layout.
            holder.binding.imvCircle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private CategoryPopListBinding binding;

        public MyViewHolder(CategoryPopListBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }
    }
}
