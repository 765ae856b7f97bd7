/*
 * Shows a list of customization groups, each row giving a title and, when the group has options, a
 * nested vertical list driven by CustListAdapter. Each bind that has options builds a fresh layout
 * manager and nested adapter for that row, passing along the group's options, its type and the row
 * position. Nothing from an earlier bind of a recycled row is reused for its nested list.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.CustomizationListBean;
import in.kpis.zoopapp.databinding.CustomizationLayoutBinding;

import java.util.ArrayList;

public class CustomizationAdapter extends RecyclerView.Adapter<CustomizationAdapter.MyViewHolder> {
    /**
     * Overwritten on every bind that has options, so it refers only to the manager created most
     * recently, not to any particular row.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private Context mContext;
    private ArrayList<CustomizationListBean> list;

    public CustomizationAdapter(Context mContext, ArrayList<CustomizationListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        CustomizationLayoutBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext())
                , R.layout.customization_layout, viewGroup, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Position indexes straight into the list given to the constructor; the reference is held
        // as passed, so changes to that list show only after the owner notifies this adapter.
        CustomizationListBean bean = list.get(position);
        holder.binding.txtTitle.setText(bean.getCustomizationName());
        // A group with null or empty options gets only its title, and a reused row's nested
        // adapter is taken off.
        if (bean.getOptions() != null && bean.getOptions().size() > 0) {
            mLayoutManager = new LinearLayoutManager(mContext);
            holder.binding.rvCusListRow.setLayoutManager(mLayoutManager);
            holder.binding.rvCusListRow.setItemAnimator(new DefaultItemAnimator());
            // A new nested adapter per bind means a row scrolled back into view is built from the
            // options list as it stands at that moment.
            CustListAdapter adapter = new CustListAdapter(mContext, bean.getOptions(), bean.getType(), position);
            holder.binding.rvCusListRow.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            holder.binding.rvCusListRow.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CustomizationLayoutBinding binding;

        public MyViewHolder(CustomizationLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
