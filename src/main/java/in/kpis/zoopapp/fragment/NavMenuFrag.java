/*
 * Builds the drawer's menu list and forwards taps on it, while setUp wires the fragment to the
 * activity's DrawerLayout and toolbar. onCreateView fills titles and gives the same array to the
 * adapter and to the click handler, so a tapped position indexes straight into it. setUp stores
 * the drawer and container view that the click handler closes, and installs a toggle that
 * refreshes the options menu on open and close. Until setUp runs, taps skip closing the drawer but
 * still reach the listener.
 */
package in.kpis.zoopapp.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.adapter.NavMenuAdapter;
import in.kpis.zoopapp.util.recycler_view_utilities.RecyclerItemClickListener;

/**
 * Navigation drawer of the dashboard. A tap on a row closes the drawer and hands the row's title
 * to the listener.
 */
public class NavMenuFrag extends Fragment {

    /**
     * The view passed to closeDrawer; setUp finds it by id in the activity, not inside this
     * fragment's own view.
     */
    private View containerView;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Null until setDrawerListener is called; taps are then dropped after the drawer closes.
     */
    private FragmentDrawerListener drawerListener;
    /**
     * Filled in onCreateView; row position n maps to titles[n], so position 0 gives the my_profile
     * string.
     */
    private String[] titles;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, String title);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // The titles are the same string resources Dashboard and NavMenuAdapter match against.
        titles = new String[]{
                getString(R.string.my_profile),
                getString(R.string.saved_order),
                getString(R.string.wait_list_number),
                getString(R.string.my_orders),
                getString(R.string.about_us),
                getString(R.string.contact_us),
                getString(R.string.how_to_use_zoop),
                getString(R.string.privacy_policy),
                getString(R.string.terms_conditions),
                getString(R.string.logout)};

        RecyclerView rvDrawerList = (RecyclerView) layout.findViewById(R.id.rvDrawerList);
        rvDrawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDrawerList.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets this same array, so its rows line up with the positions the click
        // handler reads.
        rvDrawerList.setAdapter(new NavMenuAdapter(getActivity(), titles));
        // Taps are detected by a touch listener on the whole list rather than by click handlers on
        // each row.
        rvDrawerList.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Null until setUp has run.
                if (mDrawerLayout != null)
                    mDrawerLayout.closeDrawer(containerView);
                if (drawerListener != null)
                    drawerListener.onDrawerItemSelected(view, titles[position]);
            }
        }));
        return layout;
    }

    /**
     * fragmentId is the id this fragment has in the activity's layout, the view the drawer slides
     * in. The toggle puts the drawer icon on the toolbar.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // Requires the fragment to be attached, because getActivity() is dereferenced here.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // app_name is used as both the open and the close description for accessibility.
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Makes the activity prepare its options menu again, so the menu can differ while
                // the drawer is open.
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }
        };
        // Registering the toggle as a listener makes its toolbar icon follow the drawer as it
        // slides.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after this setup returns, making the icon match whether
        // the drawer is open or closed.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }
}
