/*
 * Checks the home screen reached through the splash screen for a logged-in user: which tab shows,
 * switching tabs, the cart icon, each drawer row's target, the information pages, log out with its
 * confirm dialog, and the two-press Back exit. open goes through SplashActi and builds the
 * Dashboard it starts, so every test begins from the same screen. tapDrawer opens the drawer from
 * the toolbar and taps a row by its title text, and started checks and returns the next started
 * intent. Each test starts AppHost with storage, location and camera permissions granted, and
 * stops it afterwards.
 */
package in.kpis.zoopapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.fragment.ExploreFrag;
import in.kpis.zoopapp.fragment.ScanQRFrag;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dashboard as the splash screen opens it for a logged-in user; its tabs, cart icon,
 * drawer rows, information pages, log out and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private Application app;

    @Before
    public void setUp() {
        app = AppHost.start();
        // Granting these up front keeps the screens from showing permission prompts during the
        // test.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private Dashboard open() {
        // Login and user id must be set before SplashActi runs, because it decides from them that
        // the Dashboard should open.
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-asha-0001");
        Robolectric.buildActivity(SplashActi.class).setup();
        // The splash screen may wait before starting the next screen, so this allows up to 10.
        Intent next = AppHost.nextStarted(10);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(Dashboard.class, next).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.activityTitle)).getText().toString();
    }

    /**
     * Taps the toolbar's drawer button (the drawer starts sliding open; Robolectric does not run
     * the slide) and then the drawer row showing the title, a second after any earlier tap.
     */
    private static void tapDrawer(Dashboard dashboard, int titleRes) {
        // Starts at -1 so the assert below can tell that no state change happened at all.
        final int[] drawerState = {-1};
        ((DrawerLayout) dashboard.findViewById(R.id.drawerLayout)).addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        // Clicks each ImageButton child of the toolbar, where the drawer toggle sits.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // SETTLING means the click started opening the drawer; the slide itself does not finish
        // here.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        // One second of looper time lets rows be tapped and keeps taps a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rv = dashboard.findViewById(R.id.rvDrawerList);
        String wanted = dashboard.getString(titleRes);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Only bound rows have views, so each position is scrolled to and the looper idled
            // before reading it.
            rv.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (wanted.equals(((TextView) row.findViewById(R.id.txtNavItemTitle)).getText().toString())) {
                long t = SystemClock.uptimeMillis();
                // The touch lands 5 pixels inside the row's top-left corner, which the list routes
                // to that row.
                float x = row.getLeft() + 5, y = row.getTop() + 5;
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row shows the wanted title.
        throw new AssertionError("no drawer row " + wanted);
    }

    private static Intent started(String cls) {
        Intent next = AppHost.nextStarted(5);
        assertEquals(cls, next.getComponent().getClassName());
        return next;
    }

    private Object shownTab(Dashboard dashboard) {
        // The fragment in the container is the tab currently shown.
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void j11OpensOnScanTabSwitchesTabsOpensCartAndExitsOnSecondBack() {
        Dashboard dashboard = open();
        // A fresh Dashboard shows the Scan QR tab with its title.
        assertTrue(shownTab(dashboard) instanceof ScanQRFrag);
        assertEquals(app.getString(R.string.scan_qr), title(dashboard));

        BottomNavigationView tabs = dashboard.findViewById(R.id.bottomNavigation);
        // navigation_gifts shows the Explore tab and navigation_shop goes back to Scan QR; idling
        // lets each switch finish.
        tabs.setSelectedItemId(R.id.navigation_gifts);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(dashboard) instanceof ExploreFrag);
        assertEquals(app.getString(R.string.explore), title(dashboard));
        tabs.setSelectedItemId(R.id.navigation_shop);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(dashboard) instanceof ScanQRFrag);

        dashboard.findViewById(R.id.toolbarCart).performClick();
        // The cart icon starts CartActi with FromWhich set to Cart.
        assertEquals("Cart", started(CartActi.class.getName()).getStringExtra("FromWhich"));

        dashboard.onBackPressed();
        // The first Back only toasts a warning and leaves the screen open.
        assertEquals(app.getString(R.string.Please_BACK_again_to_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        // A second Back right after the first finishes the Dashboard.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void backAfterTwoSecondsOnlyToastsAgain() {
        Dashboard dashboard = open();
        dashboard.onBackPressed();
        // 2100 ms of looper time passes between the presses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        // Both presses toasted and the screen stays open, so the two-press window is shorter than
        // 2.1 s.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void drawerTitlesOpenTheirScreens() {
        Dashboard dashboard = open();
        tapDrawer(dashboard, R.string.my_profile);
        started(ProfileActi.class.getName());
        tapDrawer(dashboard, R.string.saved_order);
        // The saved-order row opens CartActi with FromWhich set to SavedOrders, unlike the cart
        // icon's Cart.
        assertEquals("SavedOrders", started(CartActi.class.getName()).getStringExtra("FromWhich"));
        tapDrawer(dashboard, R.string.my_orders);
        started(MyOrdersActi.class.getName());
        tapDrawer(dashboard, R.string.wait_list_number);
        // The loader shows first; the answer's dialog follows it.
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && app.getString(R.string.you_are_not_in_any_waitlist).equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())), 10));
    }

    @Test
    public void j10InformationPagesShowTheirTitleAndPage() {
        Dashboard dashboard = open();
        // The three arrays are parallel: title, screen and page anchor share an index, so the
        // first three titles all open AboutUsActi.
        int[] titles = {R.string.about_us, R.string.contact_us, R.string.how_to_use_zoop,
                R.string.privacy_policy, R.string.terms_conditions};
        Class<?>[] screens = {AboutUsActi.class, AboutUsActi.class, AboutUsActi.class,
                PrivacyPolicyActi.class, TermsAndConditionsActi.class};
        String[] pages = {"#about", "#contact-us", "#how-to-use", "#privacy-policy", "#terms-and-conditions"};
        for (int i = 0; i < titles.length; i++) {
            tapDrawer(dashboard, titles[i]);
            Intent intent = started(screens[i].getName());
            Activity page = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            // Each page shows the tapped title in its own toolbar.
            assertEquals(app.getString(titles[i]), title(page));
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            // The loaded address must end with the page's anchor, so one screen can show different
            // sections.
            assertTrue(url, url.startsWith("http://app.example") && url.endsWith(pages[i]));
        }
    }

    @Test
    public void j9LogoutAsksCancelKeepsUserYesClearsLoginAndOpensLogin() {
        Dashboard dashboard = open();
        tapDrawer(dashboard, R.string.logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.Are_you_sure_to_logout), shadowOf(dialog).getMessage().toString());
        // The negative button only closes the dialog; login stays set.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(SharedPref.isLogin(app));

        tapDrawer(dashboard, R.string.logout);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button clears the login, empties the user id, starts LoginActi and finishes
        // the Dashboard.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        started(LoginActi.class.getName());
        assertFalse(SharedPref.isLogin(app));
        assertEquals("", SharedPref.getUserId(app));
        assertTrue(dashboard.isFinishing());
        assertFalse(dialog.isShowing());
    }
}
