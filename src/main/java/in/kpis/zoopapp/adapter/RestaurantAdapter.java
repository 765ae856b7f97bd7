/*
 * Lists restaurants as restaurant_list_row cards showing image, rating, name, address, distance
 * and friend count, and lets a search query narrow the list through getFilter. The full list and
 * the shown list start as the same object; the filter builds a new shown list or points back at
 * the full one, and publishResults swaps it in and redraws. Taps on any card go to the one
 * listener passed in, with the card's tag holding the restaurant's record id.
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
import android.widget.Filter;
import android.widget.Filterable;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.databinding.RestaurantListRowBinding;
import in.kpis.zoopapp.util.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private ArrayList<RestaurantDetailBean> list;
    private ArrayList<RestaurantDetailBean> listFiltered;
    private View.OnClickListener onClickListener;

    public RestaurantAdapter(Context context, ArrayList<RestaurantDetailBean> arrayList,
                             View.OnClickListener listener) {
        this.mContext = context;
        this.list = arrayList;
        // Until a filter runs, both fields name the same list, so every restaurant is shown.
        this.listFiltered = arrayList;
        this.onClickListener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RestaurantListRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.restaurant_list_row, viewGroup, false);

        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Positions count into the shown list, which after filtering can differ from the full one.
        RestaurantDetailBean bean = listFiltered.get(position);

        // With no image URL the image card is GONE; otherwise it is made VISIBLE again, since a
        // recycled row may have hidden it.
        if (TextUtils.isEmpty(bean.getImageUrl())) {
            holder.binding.cvRLR.setVisibility(View.GONE);
        } else {
            holder.binding.cvRLR.setVisibility(View.VISIBLE);
            Utils.setImage(mContext, holder.binding.imvRLR, holder.binding.pbRLR, bean.getImageUrl());
        }
        // The star value is a string parsed to a double and shown with one decimal, e.g. "4" shows
        // as "4.0"; a non-numeric string makes parseDouble throw NumberFormatException.
        holder.binding.txtRatingRLR.setText("" + new DecimalFormat("0.0").format(Double.parseDouble(bean.getStar())));
        holder.binding.txtTitleRLR.setText(bean.getNameOfOutlet());
        holder.binding.txtAddressRLR.setText(bean.getAddress());
        // Distance is shown with two decimals, e.g. 1.5 becomes "1.50" followed by the kms_away
        // text.
        holder.binding.txtDistanceRLR.setText(new DecimalFormat("0.00").format(bean.getDistance()) + " " + mContext.getString(R.string.kms_away));
        holder.binding.txtFriendsRLR.setText((bean.getFriends()) + " " + mContext.getString(R.string.friends_have_been_there));

        // The record id on the tag lets the shared click listener tell which restaurant was
        // tapped.
        holder.binding.cvRestaurant.setTag(bean.getRecordId());

        holder.binding.cvRestaurant.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        return listFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query shows the full list again, by reference, without copying. The
                // shown list changes only in publishResults, on the main thread.
                ArrayList<RestaurantDetailBean> result;
                if (charString.isEmpty()) {
                    result = list;
                } else {
                    ArrayList<RestaurantDetailBean> filteredList = new ArrayList<>();
                    for (RestaurantDetailBean row : list) {

                        // match on outlet name (case-insensitive) or address
                        if (row.getNameOfOutlet().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getAddress().contains(charSequence)) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                listFiltered = (ArrayList<RestaurantDetailBean>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RestaurantListRowBinding binding;

        public MyViewHolder(RestaurantListRowBinding bind) {
            super(bind.getRoot());
            binding = bind;
        }
    }
}
