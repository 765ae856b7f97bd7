/*
 * Feeds push payloads to the Firebase messaging service and records what it broadcasts on three
 * local actions, then checks stored data, started screens, posted notifications and broadcast
 * extras for each kind of message. Access-request payloads are not written by hand: the tests
 * drive the server through its REST paths, read back the newest push it recorded for a user
 * through the admin pushes list and deliver that data map. The receiver is registered in setUp, so
 * the broadcasts list fills in the order the service sends them.
 */
package in.kpis.zoopapp.service;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.kpis.zoopapp.AppHost;
import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.PopUpActi;
import in.kpis.zoopapp.activity.SplashActi;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.SharedPref;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each kind of push message, delivered to the messaging service the manifest declares; the
 * order-access messages are the ones the backend stand-in pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static final String ASHA = "user-asha-0001";
    private static final String RAHUL = "user-rahul-0002";

    private Application app;
    /**
     * Filled by the receiver in arrival order; tests index into it, so a test's first broadcast
     * sits at 0.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        app = AppHost.start();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        };
        // One receiver under three actions; pushNotification has no constant and is written out as
        // it stands.
        for (String action : new String[]{"pushNotification", Constants.LOCAL_INTENT_STATUS_CHANGE, Constants.LOCAL_INTENT_TABLE_CHANGE}) {
            LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter(action));
        }
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Hands the message to the service the manifest declares for Firebase messages. */
    private void deliver(Map<String, String> data, RemoteMessage.Notification notification) {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Resolves the Firebase messaging action against the app's manifest first, so the test
        // fails if another class is declared for it.
        assertEquals(MyFirebaseMessagingService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        // Built with that intent and called directly, not sent through Firebase.
        Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get()
                .onMessageReceived(new RemoteMessage("server", data, notification));
        // The condition never holds; this only lets broadcasts and starts settle.
        AppHost.waitFor(() -> false, 0.2);
    }

    /** What the backend stand-in last pushed to the user, as Firebase hands it over. */
    private Map<String, String> lastPushTo(String user) {
        JsonArray pushes = new JsonParser().parse(AppHost.post("/admin/pushes", "{}")).getAsJsonObject().getAsJsonArray("responsePacket");
        Map<String, String> data = new HashMap<>();
        // Walks from newest to oldest and stops at the first push addressed to the user, so for
        // pushes to A, B, A the third one is taken. Every value is read as a string, the way
        // Firebase hands data over, and an empty map means no push to that user.
        for (int i = pushes.size() - 1; i >= 0 && data.isEmpty(); i--) {
            JsonObject push = pushes.get(i).getAsJsonObject();
            if (user.equals(push.get("to").getAsString())) {
                for (Map.Entry<String, JsonElement> e : push.getAsJsonObject("data").entrySet()) {
                    data.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return data;
    }

    private String server(String path, String body) {
        return AppHost.post("/rest/v1/" + path, body);
    }

    private Notification posted() {
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // The newest posted notification, or null when none has been posted.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    private void rahulAsksAsha() {
        // The receiving user holds table 1 first; the other user then asks for that order, which
        // makes the server push a request to the holder.
        server("scanQrCode", "{\"apUserId\":\"" + ASHA + "\",\"qrCode\":\"RES1TAB1\"}");
        server("requestOrderDetails", "{\"apUserId\":\"" + RAHUL + "\",\"toApUserId\":\"" + ASHA + "\"}");
    }

    @Test
    public void accessRequestIsStoredAndOpensPopUpInTheForeground() {
        rahulAsksAsha();
        deliver(lastPushTo(ASHA), null);
        // The request is stored in preferences, and in the foreground a PopUpActi starts with the
        // sender's id while a notification is posted.
        assertTrue(SharedPref.getRequestData(app).contains(RAHUL));
        Intent popUp = AppHost.nextStarted(2);
        assertEquals(PopUpActi.class.getName(), popUp.getComponent().getClassName());
        assertEquals(RAHUL, popUp.getStringExtra(Constants.FLD_SENDER_ID));
        assertEquals("Rahul Mehta has requested your order access", posted().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void accessRequestInTheBackgroundIsOnlyStored() {
        // An empty list of running processes makes the app count as backgrounded.
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        rahulAsksAsha();
        deliver(lastPushTo(ASHA), null);
        assertTrue(SharedPref.getRequestData(app).contains(RAHUL));
        // In the background nothing is started.
        assertNull(AppHost.nextStarted(0.5));
    }

    @Test
    public void rejectionAndAcceptanceBroadcastTheStatusChange() {
        rahulAsksAsha();
        // On refusal, the push to the requester becomes a status broadcast carrying only the
        // response message.
        server("respondOrderDetails", "{\"apUserId\":\"" + ASHA + "\",\"toApUserId\":\"" + RAHUL + "\",\"permission\":false}");
        deliver(lastPushTo(RAHUL), null);
        assertEquals("Asha Verma has rejected order access to you", broadcasts.get(0).getStringExtra(Constants.FLD_RESPONSE_MESSAGE));

        // Creating a live order gives the order id that the accepted request has to carry.
        String order = new JsonParser().parse(server("generateUpdateLiveOrder", "{\"apUserId\":\"" + ASHA
                + "\",\"restaurantId\":\"R1\",\"tableId\":\"R1T1\",\"noOfPeople\":2,\"itemArr\":[{\"recordId\":\"R1I5\",\"quantity\":1}]}"))
                .getAsJsonObject().getAsJsonObject("responsePacket").get("zoopOrderId").getAsString();
        // A second request, this time accepted.
        server("requestOrderDetails", "{\"apUserId\":\"" + RAHUL + "\",\"toApUserId\":\"" + ASHA + "\"}");
        server("respondOrderDetails", "{\"apUserId\":\"" + ASHA + "\",\"toApUserId\":\"" + RAHUL + "\",\"permission\":true}");
        deliver(lastPushTo(RAHUL), null);
        // Index 1, because the refusal broadcast is still at 0.
        Intent accepted = broadcasts.get(1);
        assertEquals(Constants.LOCAL_INTENT_STATUS_CHANGE, accepted.getAction());
        assertEquals(order, accepted.getStringExtra(Constants.FLD_ZOOP_ORDER_ID));
        // The people count arrives as the string "2", though the order was created with a number.
        assertEquals("2", accepted.getStringExtra(Constants.FLD_NO_OF_PEOPLE));
    }

    @Test
    public void notificationPayloadIsBroadcast() {
        // its data names neither an order nor a type
        deliver(Collections.singletonMap("title", "Zoop"), new RemoteMessage.Notification("Zoop", "Welcome back"));
        // A notification payload is broadcast under pushNotification, with its body as the message
        // extra.
        assertEquals("pushNotification", broadcasts.get(0).getAction());
        assertEquals("Welcome back", broadcasts.get(0).getStringExtra("message"));
    }

    @Test
    public void tableShiftStoresTheNewTableAndBroadcastsIt() {
        // The stored restaurant says table 3; the shift message's new table 7 is written into that
        // JSON.
        SharedPref.setRestaurantJSON(app, "{\"nameOfOutlet\":\"Spice Route\",\"tableNumber\":\"3\"}");
        deliver(Collections.singletonMap("type", "Customer shifted to Table 7 from 3"), null);
        assertTrue(SharedPref.getRestaurantJSON(app).contains("\"tableNumber\":\"7\""));
        // The new table number is also broadcast, and the message is posted as a notification.
        assertEquals("7", broadcasts.get(0).getStringExtra(Constants.FLD_TABLE_NUMBER));
        assertEquals("Customer shifted to Table 7 from 3", posted().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void anyOtherMessagePostsANotificationThatOpensTheApp() {
        deliver(Collections.singletonMap("type", "Your order is ready"), null);
        Notification n = posted();
        assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
        // Its content intent opens the splash screen in a fresh task, with NEW_TASK and CLEAR_TASK
        // as its only flags.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(SplashActi.class.getName(), opens.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opens.getFlags());
    }
}
