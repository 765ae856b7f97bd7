/*
 * Reaches the table detail screen the way a guest does. setUp types the table code on Dashboard,
 * proceeds, builds RestDetailActi from the started intent, and waits for the party-size popup it
 * shows. Tests read the restaurant and coupon texts, enter party sizes through the popup, open the
 * menu and check its extras, or cancel and confirm that another user can scan the same table. The
 * popup field is shared by the helper and every test.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned restaurant table's detail screen, its party-size popup, coupons, View menu and Cancel. */
@RunWith(RobolectricTestRunner.class)
public class RestDetailActiTest {

    private Application app;
    private RestDetailActi detail;
    private Dialog popup;

    @Before
    public void setUp() {
        app = AppHost.start();
        // Location and camera are granted before Dashboard is built, so the permission checks on
        // the scan path pass without prompts.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-asha-0001");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ((EditText) dashboard.findViewById(R.id.eTextCodeQR)).setText("RES1TAB1");
        dashboard.findViewById(R.id.btnProceedQR).performClick();
        Intent next = AppHost.nextStarted(10);
        assertEquals(RestDetailActi.class.getName(), next.getComponent().getClassName());
        detail = Robolectric.buildActivity(RestDetailActi.class, next).setup().get();
        // The popup is looked up only after the main looper has run half a second of delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing() && popup.findViewById(R.id.eTextPop) != null);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private String enterPartySize(String count) {
        // Comparing the shown-toast count before and after tells whether this entry produced a
        // toast. null means none did, so a toast from an earlier call is never mistaken for this
        // one's.
        int before = ShadowToast.shownToastCount();
        ((EditText) popup.findViewById(R.id.eTextPop)).setText(count);
        popup.findViewById(R.id.txtPopOk).performClick();
        // a toast waits for the one before it to go (2 s)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null;
    }

    @Test
    public void showsTheRestaurantAndItsCouponsAndViewMenuCarriesThePartySize() {
        RecyclerView coupons = detail.findViewById(R.id.rvCoupons);
        // Coupons arrive asynchronously; a set adapter marks that they have loaded before the
        // texts are read.
        assertTrue(AppHost.waitFor(() -> coupons.getAdapter() != null, 5));
        List<String> texts = AppHost.texts(detail);
        assertTrue(texts.toString(), texts.contains("Spice Route"));
        assertTrue(texts.contains("MI Road, Jaipur"));
        assertTrue(texts.contains("Spice Route levies a 5.0% service charge."));
        assertTrue(texts.contains("Rs 50 off at Spice Route"));

        // A valid size closes the popup, and the same "3" must later appear as the
        // FLD_NO_OF_PEOPLE extra on the menu intent.
        enterPartySize("3");
        assertFalse(popup.isShowing());
        detail.findViewById(R.id.llViewMenu).performClick();
        Intent menu = AppHost.nextStarted(2);
        assertEquals(AddItemsActi.class.getName(), menu.getComponent().getClassName());
        assertEquals("3", menu.getStringExtra(Constants.FLD_NO_OF_PEOPLE));
        assertEquals("R1T1", menu.getStringExtra(Constants.FLD_TABLE_ID));
        assertEquals("Scanned", menu.getStringExtra(Constants.FLD_FROM_WHICH));
        assertTrue(menu.getBooleanExtra(Constants.FLD_FROM_DETAIL_PAGE, false));
    }

    @Test
    public void partySizeRefusesEmptyOrZero() {
        String message = app.getString(R.string.please_enter_no_of_peoples_first);
        assertEquals(message, enterPartySize(""));
        // Empty input and zero get the same message, and the popup stays open after both.
        assertEquals(message, enterPartySize("0"));
        assertTrue(popup.isShowing());
    }

    @Test
    public void cancelReleasesTheTable() {
        popup.findViewById(R.id.txtPopCancel).performClick();
        assertTrue(AppHost.waitFor(detail::isFinishing, 5));
        // A second user's scan of the same code can succeed only if Cancel released the table the
        // first user held.
        String otherScan = AppHost.post("/rest/v1/scanQrCode", "{\"apUserId\":\"user-rahul-0002\",\"qrCode\":\"RES1TAB1\"}");
        assertNotNull(otherScan);
        assertTrue(otherScan, otherScan.contains("\"success\":true"));
    }
}
