/*
 * Hosts the main screen: a toolbar with a cart icon, a navigation drawer, and a bottom navigation
 * bar that swaps between two fragment instances. The fragment field holds the current one. The
 * bottom bar listener or start-up sets it, loadHomeFragment shows it, and it also receives
 * activity results for request code 199. Drawer clicks arrive as title strings and are matched
 * against string resources to open other screens, fetch the user's waiting status over the
 * network, or confirm logout. Back presses pop fragment back stack entries while more than one
 * exists, then need a second press within two seconds to finish.
 */
package in.kpis.zoopapp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.bean.UserWaitingBean;
import in.kpis.zoopapp.cmd.CmdFactory;
import in.kpis.zoopapp.databinding.ActivityDashboardBinding;
import in.kpis.zoopapp.fragment.ExploreFrag;
import in.kpis.zoopapp.fragment.NavMenuFrag;
import in.kpis.zoopapp.fragment.ScanQRFrag;
import in.kpis.zoopapp.okhttpService.AppUrls;
import in.kpis.zoopapp.okhttpService.NetworkManager;
import in.kpis.zoopapp.okhttpService.response.ResponseClass;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class Dashboard extends AppCompatActivity implements NavMenuFrag.FragmentDrawerListener {

    /**
     * onActivityResult checks this request code and hands matching results to the current fragment
     * instead of the superclass.
     */
    private static final int RESULT_QR_CODE_RES = 199;
    private ActivityDashboardBinding binding;
    private Context mContext;
    private NavMenuFrag navMenuFrag;
    private Toolbar toolbar;
    private ImageView imvCart;
    private BottomNavigationView bottomNavigation;
    private Fragment fragment;
    /**
     * Both tab fragments are created once with the activity and reused on every tab switch, so
     * choosing a tab again shows the same instance rather than a new one.
     */
    private Fragment scanQRFrag = new ScanQRFrag();
    private Fragment exploreFrag = new ExploreFrag();
    /**
     * Set by a back press at the root and cleared by a delayed runnable two seconds later; a
     * second press while it is true finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Kept in a field so the logout dialog's own click listener can dismiss it.
     */
    private AlertDialog dialog;

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Returning true lets the bar show the item as selected; any other item id falls
            // through to false.
            switch (item.getItemId()) {
                case R.id.navigation_shop:
                    fragment = scanQRFrag;
                    loadHomeFragment();
                    return true;
                case R.id.navigation_gifts:
                    fragment = exploreFrag;
                    loadHomeFragment();
                    return true;
            }
            return false;
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and gives the binding used in initialize, so this must
        // run before initialize.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        mContext = this;
        initialize();
    }

    private void initialize() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        imvCart = binding.toolbar.toolbarCart;
        // The drawer fragment is declared in the layout, so it is looked up by id rather than
        // added; setDrawerListener routes its clicks to onDrawerItemSelected.
        navMenuFrag = (NavMenuFrag) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_navigation_drawer);
        // Set up the drawer.
        navMenuFrag.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawerLayout), toolbar);
        navMenuFrag.setDrawerListener(this);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so these
        // calls depend on that order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        bottomNavigation = binding.bottomNavigation;
        bottomNavigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        imvCart.setVisibility(View.VISIBLE);
        imvCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCartScreen("Cart");
            }
        });

        // Shows the ScanQRFrag instance as the first screen when the activity is created.
        fragment = scanQRFrag;
        loadHomeFragment();

    }

    /**
     * Writes into the title view inside the bound toolbar layout; the action bar's own title is
     * hidden in initialize.
     */
    public void setDashboardTitle(String title) {
        binding.toolbar.activityTitle.setText(title);
    }

    /**
     * The extra tells CartActi which entry point opened it: "Cart" from the toolbar icon or
     * "SavedOrders" from the drawer.
     */
    private void gotoCartScreen(String fromWhich) {
        Intent intent = new Intent(mContext, CartActi.class);
        intent.putExtra("FromWhich", fromWhich);
        startActivity(intent);
    }

    /**
     * Swaps the current fragment in through Utils.replaceFrg and does nothing when no fragment is
     * set.
     */
    private void loadHomeFragment() {
        if (fragment != null) {
            Utils.replaceFrg(this, fragment, false, 0);
        }
    }

    @Override
    public void onDrawerItemSelected(View view, String title) {
        displayView(title);
    }

    /**
     * Compares the title, ignoring case, against each string resource in turn; a title matching
     * none does nothing. For example, a title equal to the contact_us string opens AboutUsActi
     * with the extra "ContactUs".
     */
    private void displayView(String title) {
        if (title.equalsIgnoreCase(mContext.getString(R.string.my_profile))) {
            Utils.startActivity(mContext, ProfileActi.class);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.saved_order))) {
            gotoCartScreen("SavedOrders");
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.wait_list_number))) {
            callGetUserWaitingStatusApi();
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.my_orders))) {
            Utils.startActivity(mContext, MyOrdersActi.class);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.privacy_policy))) {
            Utils.startActivity(mContext, PrivacyPolicyActi.class);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.terms_conditions))) {
            Utils.startActivity(mContext, TermsAndConditionsActi.class);
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.about_us))) {
            goToAcoutUsActi("AboutUs");
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.contact_us))) {
            goToAcoutUsActi("ContactUs");
        } else if (title.equalsIgnoreCase(mContext.getResources().getString(R.string.how_to_use_zoop))) {
            goToAcoutUsActi("HowToUseZoop");
        } else if (title.equalsIgnoreCase(mContext.getString(R.string.logout))) {
            // Logout asks for confirmation first; only the Yes button's listener logs out, then
            // dismisses the dialog stored in the field.
            dialog = Utils.retryAlertDialog(this,
                    getResources().getString(R.string.app_name),
                    getResources().getString(R.string.Are_you_sure_to_logout),
                    getResources().getString(R.string.Cancel), getResources().getString(R.string.Yes),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.logout(Dashboard.this);
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Three drawer entries share AboutUsActi; the FLD_FROM_WHICH extra picks AboutUs, ContactUs or
     * HowToUseZoop.
     */
    private void goToAcoutUsActi(String fromWhich) {
        Intent intent = new Intent(mContext, AboutUsActi.class);
        intent.putExtra(Constants.FLD_FROM_WHICH, fromWhich);
        startActivity(intent);
    }

    /**
     * Builds a JSON body from the saved user id and posts it; the callback decides between a
     * dialog, the waiting screen or a toast.
     */
    private void callGetUserWaitingStatusApi() {
        JSONObject jsonObject = CmdFactory.createApUserIdCmd(SharedPref.getUserId(mContext));
        try {
            new NetworkManager<>(UserWaitingBean.class, new NetworkManager.OnCallback<UserWaitingBean>() {
                @Override
                public void onSuccess(boolean isCache, ResponseClass<UserWaitingBean> responseClass, int request_type) {
                    if (responseClass.isSuccess()) {
                        UserWaitingBean userWaitingBean = responseClass.getResponsePacket();
                        // The match is exact and case-sensitive: "Completed" or "Declined" means
                        // no active waitlist entry and shows a dialog, while any other status
                        // opens WaitingActi with the response's restaurant detail.
                        if (userWaitingBean.getStatus().equals("Completed") || userWaitingBean.getStatus().equals("Declined")) {
                            Utils.retryAlertDialog(mContext, "", getString(R.string.you_are_not_in_any_waitlist),
                                    getString(R.string.Ok), "", null);
                        } else {
                            Intent intent = new Intent(mContext, WaitingActi.class);
                            intent.putExtra(Constants.RESTAURANT_DETAIL, userWaitingBean.getRestaurentdetail());
                            startActivity(intent);
                        }
                    } else {
                        // A server-reported failure shows the server's message, while a transport
                        // failure below shows a fixed no-connection message and ignores msg.
                        Utils.showCenterToast(mContext, responseClass.getMessage());
                    }
                }

                @Override
                public void onFailure(boolean isCache, String msg, int request_type) {
                    Utils.showCenterToast(mContext, getString(R.string.internet_connection_not_found));
                }
            }).callAPIJson(mContext, Constants.VAL_POST, "https://login.service.example/rest/v1/getUserWaitingStatus",
                    jsonObject.toString(), "Loading...", true, AppUrls.REQUESTTAG_GETUSERWAITINGSTATUS);
        } catch (UnsupportedEncodingException e) {
            // An encoding failure is only printed to the log; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Removes the shared exploreFrag through Utils; the field keeps the instance, so choosing its
     * tab again reuses it.
     */
    public void removeExploreFragment() {
        Utils.removeFrag(exploreFrag);
    }

    @Override
    public void onBackPressed() {
        backCountToExit();
    }

    /**
     * With two back stack entries, a press pops one. With one or none, the first press shows a
     * toast and arms the flag, and a second press within 2000 ms finishes the activity.
     */
    private void backCountToExit() {
        FragmentManager manager = getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        if (count > 1) {
            manager.popBackStack();
        } else {
            if (doubleBackToExitPressedOnce) {
                finish();
                return;
            }
            this.doubleBackToExitPressedOnce = true;

            Toast.makeText(this, getString(R.string.Please_BACK_again_to_exit_app), Toast.LENGTH_SHORT).show();

            // After 2000 ms the flag resets, so a later press starts the two-press sequence over.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with request code 199 go to the current fragment; all other codes go to the
        // superclass handling.
        if (requestCode == RESULT_QR_CODE_RES) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
