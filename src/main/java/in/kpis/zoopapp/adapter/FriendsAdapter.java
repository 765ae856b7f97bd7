/*
 * Shows a list of friend name strings in a RecyclerView, one text row per string.
 * onCreateViewHolder inflates friends_list_row and keeps its text view in MyViewHolder, and
 * onBindViewHolder writes the string at the row's position. The list is kept by reference, not
 * copied, so changes made to it by the caller show only after a notify call on this adapter.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.kpis.zoopapp.R;

import java.util.ArrayList;

/**
 * One row per friend name.
 */
public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.MyViewHolder> {
    private Context mContext;
    /**
     * Must not be null, since getItemCount calls size() on it.
     */
    private ArrayList<String> list;

    public FriendsAdapter(Context mContext, ArrayList<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friends_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtFriendName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so rebinding a row skips findViewById.
         */
        private TextView txtFriendName;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtFriendName = (TextView) itemView.findViewById(R.id.txtFriendName);
        }
    }
}
