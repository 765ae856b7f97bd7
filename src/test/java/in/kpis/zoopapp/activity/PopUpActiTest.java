/*
 * Sets up two users at the server, the table holder and an asker who has requested access to the
 * holder's order. It then opens the holder's PopUpActi with the sender id and the message as
 * extras. Accept and reject are judged by three effects: the local broadcast caught by receiver,
 * the current order info in SharedPref, and the pushes listed by /admin/pushes. The media info for
 * the notification sound is registered in setUp, before any PopUpActi is built.
 */
package in.kpis.zoopapp.activity;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Rahul holds table 1 of Spice Route; Asha asked for access; Rahul's PopUpActi (opened by
 * the push, delivered here as its intent) accepts or refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class PopUpActiTest {

    private static final String MSG = "Asha Verma has requested your order access";

    private Application app;
    /**
     * A one-slot array, so the anonymous receiver can store the order id it was sent and the test
     * can read it. It stays null until a broadcast arrives.
     */
    private final String[] broadcastOrderId = new String[1];
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcastOrderId[0] = intent.getStringExtra(Constants.FLD_ZOOP_ORDER_ID);
        }
    };

    @Before
    public void setUp() {
        app = AppHost.start();
        // the device's media player knows the sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.notification),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        SharedPref.setLogin(app, true);
        SharedPref.setUserId(app, "user-rahul-0002");
        SharedPref.setRequestData(app, "{\"message\":\"" + MSG + "\",\"senderId\":\"user-asha-0001\"}");
        // The holder scans the table's code first, so the asker's request to toApUserId has an
        // order behind it.
        AppHost.post("/rest/v1/scanQrCode", "{\"apUserId\":\"user-rahul-0002\",\"qrCode\":\"RES1TAB1\"}");
        AppHost.post("/rest/v1/requestOrderDetails", "{\"apUserId\":\"user-asha-0001\",\"toApUserId\":\"user-rahul-0002\"}");
        // Registered in setUp and unregistered in tearDown, so broadcasts sent during a test are
        // caught and the receiver does not outlive the test.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(Constants.LOCAL_INTENT_STATUS_CHANGE));
    }

    @After
    public void tearDown() {
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        AppHost.stop();
    }

    private PopUpActi open() {
        Intent intent = new Intent(app, PopUpActi.class);
        intent.putExtra(Constants.FLD_SENDER_ID, "user-asha-0001");
        intent.putExtra(Constants.FLD_RESPONSE_MESSAGE, MSG);
        PopUpActi popUp = Robolectric.buildActivity(PopUpActi.class, intent).setup().get();
        assertTrue(AppHost.texts(popUp).contains(MSG));
        // Opening the popup clears the request data stored in setUp to an empty string.
        assertEquals("", SharedPref.getRequestData(app));
        return popUp;
    }

    @Test
    public void acceptSharesTheOrder() {
        PopUpActi popUp = open();
        popUp.findViewById(R.id.txtAccept).performClick();
        assertTrue(AppHost.waitFor(popUp::isFinishing, 10));
        // The broadcast is awaited on its own with a limit of 2. The order id it carries must then
        // appear in the current order info now stored.
        assertTrue(AppHost.waitFor(() -> broadcastOrderId[0] != null, 2));
        assertTrue(SharedPref.getCurrentOrderInfo(app).contains(broadcastOrderId[0]));
        // The asker must be sent a push saying the request was accepted.
        assertTrue(AppHost.post("/admin/pushes", "{}").contains("Rahul Mehta has accepted your order access request"));
    }

    @Test
    public void refuseTellsTheAsker() {
        PopUpActi popUp = open();
        popUp.findViewById(R.id.txtReject).performClick();
        assertTrue(AppHost.waitFor(popUp::isFinishing, 10));
        assertTrue(AppHost.post("/admin/pushes", "{}").contains("Rahul Mehta has rejected order access to you"));
        // Refusing must send no status-change broadcast, so the slot is still null.
        assertEquals(null, broadcastOrderId[0]);
    }
}
