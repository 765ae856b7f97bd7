/*
 * Checks the food court outlet list reached by typing a code on the Dashboard's scan tab. The
 * single test enters FC1, builds the started FoodCourtListActi, and checks the outlet count, the
 * first row's name, rating and amount, and the screen title. Tapping a row starts the menu for
 * that outlet, and Back asks before leaving the food court.
 */
package in.kpis.zoopapp.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A food court's outlets, opening one's menu, and Back asking before leaving. */
@RunWith(RobolectricTestRunner.class)
public class FoodCourtListActiTest {

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Taps the row's center with a down and an up event, 50 ms apart, sent through the list.
     */
    private static void tap(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void outletsShowAndOpenTheirMenuAndBackAsks() {
        // AppHost starts inside the test, and only location and camera permissions are granted.
        Application app = AppHost.start();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.CAMERA);
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-asha-0001");
        Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
        ((EditText) dashboard.findViewById(R.id.eTextCodeQR)).setText("FC1");
        dashboard.findViewById(R.id.btnProceedQR).performClick();
        Intent next = AppHost.nextStarted(10);
        assertEquals(FoodCourtListActi.class.getName(), next.getComponent().getClassName());
        FoodCourtListActi outlets = Robolectric.buildActivity(FoodCourtListActi.class, next).setup().get();

        RecyclerView list = outlets.findViewById(R.id.rvFoodCourt);
        // The food court has three outlets, and the first row shows its name, rating and an
        // amount.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> row = AppHost.texts(list.getChildAt(0));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Pizza Hub", "4.1", "400.00")));
        assertEquals("City Mall Food Court", ((TextView) outlets.findViewById(R.id.activityTitle)).getText().toString());

        // Row 1 is the second outlet; its menu intent carries the FoodCourt type, the outlet name
        // and Scanned.
        tap(list, list.getChildAt(1));
        Intent menu = AppHost.nextStarted(2);
        assertEquals(AddItemsActi.class.getName(), menu.getComponent().getClassName());
        assertEquals("FoodCourt", menu.getStringExtra(Constants.FLD_TYPE));
        assertEquals("Wok Express", menu.getStringExtra(Constants.FLD_QSR_NAME));
        assertEquals("Scanned", menu.getStringExtra(Constants.FLD_FROM_WHICH));

        outlets.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.you_want_to_exit_food_court), shadowOf(ask).getMessage().toString());
        // Confirming the dialog finishes the outlet list.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(outlets.isFinishing());
    }
}
