/*
 * Drives the Dashboard's Explore tab under Robolectric against the server AppHost starts, and
 * checks that the restaurant and food-court lists fill, filter on search and start the right
 * screens when tapped. Each test starts AppHost with a logged-in user and location and camera
 * permissions, builds the Dashboard, then selects the Explore item in the bottom navigation.
 * listsShown polls both RecyclerViews and stores them in fields, so it must run before a test
 * reads restaurants or foodCourts. Other tests cover a server that never answers and location
 * being switched off.
 */
package in.kpis.zoopapp.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.AddItemsActi;
import in.kpis.zoopapp.activity.Dashboard;
import in.kpis.zoopapp.activity.FoodCourtListActi;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Explore tab lists restaurants and food courts from the server, filters them and opens them. */
@RunWith(RobolectricTestRunner.class)
public class ExploreFragTest {

    /**
     * Built through setup, so the activity is resumed before openExplore selects a tab.
     */
    private Dashboard dashboard;
    /**
     * Set only inside listsShown, which looks the view up again on each poll; null until then.
     */
    private RecyclerView restaurants;
    private RecyclerView foodCourts;

    @Before
    public void setUp() {
        Application app = AppHost.start();
        // Permissions are granted before the activity exists; the location test switches providers
        // off instead of taking permission away.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
        // A logged-in user with a fixed id, so the Dashboard opens as a known user.
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-asha-0001");
        dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
    }

    /**
     * Selects the item whose id is navigation_gifts; in these tests that selection brings up the
     * Explore lists.
     */
    private void openExplore() {
        ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_gifts);
    }

    private boolean listsShown() {
        // Both lookups sit inside the condition and run on every poll, because the fragment's
        // views may not exist yet; five restaurants with an empty food-court adapter still counts
        // as false, and the result is false if both are not filled within the limit of 10.
        return AppHost.waitFor(() -> count(restaurants = dashboard.findViewById(R.id.rvRestaurants)) > 0
                && count(foodCourts = dashboard.findViewById(R.id.rvFoodCourt)) > 0, 10);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * A missing view or an unset adapter counts as zero rows, so polling before the lists are
     * built reads 0 instead of throwing.
     */
    private static int count(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private void search(String query) {
        ((SearchView) dashboard.findViewById(R.id.svExplore)).setQuery(query, false);
        // The condition never holds, so this only lets half a unit of time pass for the filter to
        // apply; its result is ignored.
        AppHost.waitFor(() -> false, 0.5);
    }

    private void showFoodCourtTab() {
        ((ViewPager) dashboard.findViewById(R.id.viewPagerExplore)).setCurrentItem(1);
        // Same idle wait, so the second page's list can attach and load before it is counted.
        AppHost.waitFor(() -> false, 0.5);
    }

    @Test
    public void listsRestaurantsAndFoodCourtsAndOpensThem() {
        openExplore();
        assertTrue(listsShown());
        // The unfiltered counts, 5 restaurants and 2 food courts, are the baseline the search test
        // returns to.
        assertEquals(5, count(restaurants));
        // A row's texts in view order: name, address, distance, friends count and rating.
        assertEquals("[Spice Route, MI Road, Jaipur, 1.36 km away, 3 friends have been there, 4.4]",
                AppHost.texts(restaurants.getChildAt(0)).toString());
        restaurants.getChildAt(0).performClick();
        // A tap on a row starts the menu screen, with the restaurant id and the NotScanned origin
        // as extras.
        Intent menu = AppHost.nextStarted(2);
        assertEquals(AddItemsActi.class.getName(), menu.getComponent().getClassName());
        assertEquals("R1", menu.getStringExtra(Constants.FLD_RESTAURANT_ID));
        assertEquals("NotScanned", menu.getStringExtra(Constants.FLD_FROM_WHICH));

        showFoodCourtTab();
        assertEquals(2, count(foodCourts));
        foodCourts.getChildAt(0).performClick();
        Intent outlets = AppHost.nextStarted(2);
        assertEquals(FoodCourtListActi.class.getName(), outlets.getComponent().getClassName());
        // The food court travels as a whole Serializable bean under the QSRLIST key, not as an id.
        assertEquals("Metro Food Court", ((RestaurantDetailBean) outlets.getSerializableExtra("QSRLIST")).getNameOfOutlet());
    }

    @Test
    public void searchNarrowsByNameOrAddressAndClearingBringsAllBack() {
        openExplore();
        assertTrue(listsShown());
        // The lowercase query matches a name that starts with a capital letter, so filtering
        // ignores case.
        search("tandoor");
        assertEquals(1, count(restaurants));
        assertEquals("Royal Tandoor", AppHost.texts(restaurants.getChildAt(0)).get(0));
        // This text is in an address and in no name, yet it still leaves one row.
        search("Tonk Road");
        assertEquals(1, count(restaurants));
        assertEquals("Green Leaf Cafe", AppHost.texts(restaurants.getChildAt(0)).get(0));
        // An empty query restores all five rows.
        search("");
        assertEquals(5, count(restaurants));

        showFoodCourtTab();
        search("City Mall");
        assertEquals(1, count(foodCourts));
        // The restaurant list keeps all five rows while the food-court page is filtered, so each
        // page filters only its own list.
        assertEquals(5, count(restaurants));
        search("");
        assertEquals(2, count(foodCourts));
    }

    @Test
    public void listsThatFailAfterTheGuestLeftAreOnlyToldOf() throws Exception {
        // Copy-on-write because the accept thread adds sockets while the test thread polls the
        // size and later iterates.
        List<Socket> calls = new CopyOnWriteArrayList<>();
        // Port 0 lets the OS pick a free port; this server accepts connections but never writes,
        // so each request hangs until its socket is closed.
        try (ServerSocket silent = new ServerSocket(0)) {
            // The property has to be set before openExplore, because that call starts the
            // requests.
            System.setProperty("zoop.server", "http://127.0.0.1:" + silent.getLocalPort());
            new Thread(() -> {
                try {
                    // Loops until the try block closes the server socket, which makes accept throw
                    // and ends the thread.
                    while (true)
                        calls.add(silent.accept());
                } catch (IOException closed) {
                }
            }).start();
            openExplore();
            // Two accepted connections mean both list requests are in flight.
            assertTrue(AppHost.waitFor(() -> calls.size() >= 2, 10));
            ((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigation)).setSelectedItemId(R.id.navigation_shop);
            // The Shop item has been selected, so Explore is left while both requests still wait.
            AppHost.waitFor(() -> false, 0.5);
        }
        // Closing only after leaving Explore makes each request fail once its screen is gone; what
        // must follow is the no-connection toast.
        for (Socket call : calls)
            call.close();
        assertEquals(dashboard.getString(R.string.internet_connection_not_found), AppHost.toast(10));
    }

    @Test
    public void locationOffOpensTheSettingsAndTheListsLoadOnReturn() {
        // With both GPS and network providers off there is no location source, and the tab answers
        // by starting the location settings screen.
        ShadowLocationManager location = shadowOf((LocationManager) dashboard.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        openExplore();
        Intent settings = AppHost.nextStarted(2);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // RESULT_CANCELED with no data, as when the user backs out of settings, is still enough
        // for the lists to load.
        shadowOf(dashboard).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(listsShown());
    }
}
