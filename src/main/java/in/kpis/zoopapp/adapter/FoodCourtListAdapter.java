/*
 * Lists food outlets in a RecyclerView, each row showing an optional image, the name, a star
 * rating, a distance and the cost for two. Rows are read from listFiltered, which the constructor
 * points at the same object as list. A single distance given at construction is shown on every
 * row. Each bind runs in one try block, so a failing field stops the rest of that row's text from
 * being set.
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
import in.kpis.zoopapp.bean.QsrListBean;
import in.kpis.zoopapp.databinding.FoodCourtListRowBinding;
import in.kpis.zoopapp.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FoodCourtListAdapter extends RecyclerView.Adapter<FoodCourtListAdapter.MyViewHolder> {
    private ArrayList<QsrListBean> list;
    /**
     * Starts as the very same list object as list; getItemCount and onBindViewHolder both read
     * this one.
     */
    private ArrayList<QsrListBean> listFiltered;
    /**
     * One value for the whole adapter, not one per outlet.
     */
    private double distance;
    private Context mContext;
    
    public FoodCourtListAdapter(Context mContext, ArrayList<QsrListBean> list, double distance) {
        this.mContext = mContext;
        this.list = list;
        this.listFiltered = list;
        this.distance = distance;
    }
    
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        FoodCourtListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext())
                , R.layout.food_court_list_row, viewGroup, false);
        return new MyViewHolder(binding);
    }
    
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        QsrListBean bean = listFiltered.get(position);
        try {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the whole image
            // card.
            if (TextUtils.isEmpty(bean.getImageUrl())) {
                holder.binding.cvRLR.setVisibility(View.GONE);
            } else {
                holder.binding.cvRLR.setVisibility(View.VISIBLE);
                Utils.setImage(mContext, holder.binding.imvRLR, holder.binding.pbRLR,
                        bean.getImageUrl());
            }
            holder.binding.txtTitleRLR.setText(bean.getNameOfOutlet());
            // The star value arrives as text, is parsed, and is shown to one decimal: "4" becomes
            // "4.0" and "3.46" becomes "3.5". Text that does not parse throws and lands in the
            // catch below.
            holder.binding.txtRatingRLR.setText("" + new DecimalFormat("0.0").format(Double.parseDouble(bean.getStar())));
            holder.binding.txtTitleRLR.setText(bean.getNameOfOutlet());
            // Two decimals followed by the kms_away string, so 1.5 shows as "1.50" with that
            // suffix.
            holder.binding.txtDistanceRLR.setText(new DecimalFormat("0.00").
                    format(distance) + mContext.getString(R.string.kms_away));
            holder.binding.txtCostRLR.setText(new DecimalFormat("0.00").
                    format(bean.getCostfortwo()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public int getItemCount() {
        return listFiltered.size();
    }
    
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private FoodCourtListRowBinding binding;
        
        public MyViewHolder(FoodCourtListRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
