/*
 * Fills the navigation drawer from an array of titles, one row per entry, choosing each row's icon
 * by matching its title against string resources. Matching ignores case and stops at the first
 * hit, so the order of checks matters only if two of those strings are equal apart from case. A
 * title that matches none of them sets no icon on that bind, leaving whatever icon the row already
 * shows.
 */
package in.kpis.zoopapp.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.databinding.NavMenuItemBinding;

public class NavMenuAdapter extends RecyclerView.Adapter<NavMenuAdapter.DrawerViewHolder> {
    private Context mContext;
    /**
     * Held as given; the row count is its length and each row's title is the entry at that index.
     */
    private String[] drawerMenuList;

    public NavMenuAdapter(Context context, String[] drawerList) {
        this.mContext = context;
        this.drawerMenuList = drawerList;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NavMenuItemBinding binding = DataBindingUtil.inflate(LayoutInflater.
                from(viewGroup.getContext()), R.layout.nav_menu_item, viewGroup, false);
        return new DrawerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder drawerViewHolder, int i) {
        // The comparisons below are called on this title, so a null entry fails at the first
        // equalsIgnoreCase.
        String title = drawerMenuList[i];
        drawerViewHolder.binding.txtNavItemTitle.setText(title);
        // Each branch looks up the resource string again on every bind, in the current locale, so
        // a title written from any other text matches no branch and gets no icon.
        if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.my_profile))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_profile);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.saved_order))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_save_order);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.my_orders))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_history);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.wait_list_number))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_stopwatch);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.logout))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_logout);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.privacy_policy))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_policy);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.terms_conditions))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_terms_and_conditions);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.about_us))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_about_us);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.contact_us))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_contact_us);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.how_to_use_zoop))) {
            drawerViewHolder.binding.imvNavItemIcon.setImageResource(R.drawable.ic_how_to_use);
        }
    }

    @Override
    public int getItemCount() {
        return drawerMenuList.length;
    }

    /**
     * Keeps the row binding so a bind reaches the title and icon views without searching the view
     * tree.
     */
    class DrawerViewHolder extends RecyclerView.ViewHolder {
        private final NavMenuItemBinding binding;

        public DrawerViewHolder(NavMenuItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
