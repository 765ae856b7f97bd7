/*
 * Handles incoming Firebase messages. A notification payload's body is rebroadcast locally as
 * "pushNotification" and a sound is played. A data payload is routed by its keys: an "order" JSON
 * becomes a status-change local broadcast, while a "type" text is matched against fixed phrases to
 * signal a rejected access request, store and show an access-request pop-up, or record a table
 * shift in the saved restaurant JSON. The request and table-shift branches, and any unmatched
 * type, post a system notification that opens SplashActi. Pending requests, restaurant data and
 * notification history are kept in SharedPref as Gson JSON.
 */
package in.kpis.zoopapp.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import in.kpis.zoopapp.R;
import in.kpis.zoopapp.activity.OrderTrackingActi;
import in.kpis.zoopapp.activity.PopUpActi;
import in.kpis.zoopapp.activity.SplashActi;
import in.kpis.zoopapp.bean.NotificationModel;
import in.kpis.zoopapp.bean.PopUpBean;
import in.kpis.zoopapp.bean.RestaurantDetailBean;
import in.kpis.zoopapp.util.Constants;
import in.kpis.zoopapp.util.NotificationUtils;
import in.kpis.zoopapp.util.SharedPref;
import in.kpis.zoopapp.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    private NotificationUtils notificationUtils;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());
        if (remoteMessage == null)
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Body: " + remoteMessage.getNotification().getBody());
            // Only the body is broadcast; the notification's title is not forwarded.
            handleNotification(remoteMessage.getNotification().getBody());
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            // An "order" key takes precedence: when it is present, "type" is only passed along in
            // the broadcast and never matched against the phrases below.
            if (remoteMessage.getData().get("order") != null) {
                try {

                    JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("order"));
                    String orderId = "";
                    int personCount = 0;

                    // orderId stays "" and personCount stays 0 unless found, and noOfPeople is
                    // read only when zoopOrderId exists, so an order with a people count but no id
                    // reports 0. The casts expect zoopOrderId to be a JSON string and noOfPeople
                    // an integer number.
                    if (jsonObject.has("zoopOrderId")) {
                        orderId = (String) jsonObject.get("zoopOrderId");

                        if (jsonObject.has("noOfPeople")) {
                            personCount = (int) jsonObject.get("noOfPeople");
                        }
                    }

                    // The person count is sent as text, so 4 becomes "4"; the type extra is null
                    // when the payload has no "type" key.
                    Utils.sendLocalBroadCast(getApplicationContext(), Constants.LOCAL_INTENT_STATUS_CHANGE, orderId, "" + personCount, remoteMessage.getData().get("type"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (remoteMessage.getData().get("type") != null) {

                // Phrases are checked in order with contains, so the first matching branch wins
                // and only that branch runs.
                if (remoteMessage.getData().get("type").contains("has rejected order access to you")) {

                    Utils.sendLocalBroadCast(getApplicationContext(), Constants.LOCAL_INTENT_STATUS_CHANGE, "", "", remoteMessage.getData().get("type"));

                } else if (remoteMessage.getData().get("type").contains("has requested your order access")) {

                    PopUpBean bean = new PopUpBean();
                    bean.setMessage(remoteMessage.getData().get("type"));
                    bean.setSenderId(remoteMessage.getData().get("sender"));

                    // The request is saved before any UI is shown, so it is stored both when the
                    // pop-up opens and when the app is in the background.
                    String requestJson = new Gson().toJson(bean);
                    SharedPref.setRequestData(getApplicationContext(), requestJson);

                    if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                        // app is in foreground, show the request pop-up
                        Intent intent = new Intent(getApplicationContext(), PopUpActi.class);
                        // NEW_TASK is required because the activity is started from a service
                        // rather than from an activity context.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra(Constants.FLD_SENDER_ID, remoteMessage.getData().get("sender"));
                        intent.putExtra(Constants.FLD_RESPONSE_MESSAGE, remoteMessage.getData().get("type"));
                        startActivity(intent);
                    }

                    // The notification is posted whether the app is in the foreground or the
                    // background, titled with the app name.
                    handleRequestNotification("", remoteMessage.getData().get("type"));

                } else if (remoteMessage.getData().get("type").contains("Customer shifted to Table")) {

                    String message = remoteMessage.getData().get("type");
                    // Takes the text between the first "Table" and " from"; for "Customer shifted
                    // to Table 12 from Table 3" that is " 12", trimmed to "12". The message must
                    // contain " from" after that "Table", or substring throws.
                    String tableNumber = message.substring(message.indexOf("Table") + 5, message.indexOf(" from")).trim();

                    // Only the table number changes; the whole object is written back, so the
                    // other restaurant fields keep their saved values.
                    RestaurantDetailBean resBean = Utils.getJsonToClassObject(SharedPref.getRestaurantJSON(getApplicationContext()), RestaurantDetailBean.class);
                    resBean.setTableNumber(tableNumber);
                    String inJson = new Gson().toJson(resBean);

                    SharedPref.setRestaurantJSON(getApplicationContext(), inJson);

                    // local broadcast
                    Intent intent = new Intent(Constants.LOCAL_INTENT_TABLE_CHANGE);
                    intent.putExtra(Constants.FLD_TABLE_NUMBER, tableNumber);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                    handleRequestNotification("", remoteMessage.getData().get("type"));

                } else {
                    handleRequestNotification(remoteMessage.getData().get("title"), remoteMessage.getData().get("type"));
                }

            }

        }
    }


    private void handleRequestNotification(String title, String message) {

        Intent resultIntent = new Intent();

        // Every request notification opens SplashActi; the empty Intent created first is
        // discarded.
        resultIntent = new Intent(getApplicationContext(), SplashActi.class);

        // Current epoch milliseconds rendered as a decimal string for NotificationUtils.
        String timeStamp = Long.valueOf(System.currentTimeMillis()).toString();

        // without a title the app name is shown
        if (title == null || title.equals("")) {
            showNotificationMessage(getApplicationContext(), getApplicationContext().getString(R.string.app_name), message, timeStamp, resultIntent);

        } else {
            showNotificationMessage(getApplicationContext(), title, message, timeStamp, resultIntent);
        }

    }

    /*
    * Method to call if push notification message contains notification payload.
    * */
    private void handleNotification(String message) {
        // broadcast the push message
        Intent pushNotification = new Intent("pushNotification");
        pushNotification.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

        // play notification sound
        NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
        notificationUtils.playNotificationSound();
    }

    /**
     * Posts an order-status notification that opens OrderTrackingActi with the order number taken
     * from the parsed payload, then adds the event to the saved history. Only the message "Order
     * status updated." is handled, compared case-insensitively.
     */
    private void handleDataMessage(DataObject push) {

        if (push.getMessage().equalsIgnoreCase("Order status updated.")) {

            PayloadObject payObj = Utils.getJsonToClassObject(push.getPayloadJson(), PayloadObject.class);
            Intent resultIntent = new Intent(getApplicationContext(), OrderTrackingActi.class);
            resultIntent.putExtra("message", push.getMessage());
            resultIntent.putExtra(Constants.ORDER_ID, payObj.getOrderNumber());

            showNotificationMessage(getApplicationContext(), push.getTitle(), push.getMessage(), push.getTimeStamp(), resultIntent);

            // saving the data in shared preference

            saveDataInSp(push);

        } else if (push.getType().equals("Request")) {

        }

    }

    private void saveDataInSp(DataObject push) {

        // Rebuilds the saved history: it parses the stored JSON, falls back to an empty model when
        // nothing is stored or parsing yields null, and starts a fresh list when the stored one is
        // null or empty.
        PayloadObject payObj = Utils.getJsonToClassObject(push.getPayloadJson(), PayloadObject.class);

        long time = Calendar.getInstance().getTime().getTime();

        ArrayList<NotificationModel.NotificationClass> notificationArray = new ArrayList<>();
        NotificationModel notificationModel = new NotificationModel();

        if (SharedPref.getNotificationData(getApplicationContext()) != null) {

            notificationModel = Utils.getJsonToClassObject(SharedPref.getNotificationData(getApplicationContext()), NotificationModel.class);
        }
        if (notificationModel == null)
            notificationModel = new NotificationModel();
        if (notificationModel != null && notificationModel.getNotificationList() != null && notificationModel.getNotificationList().size() > 0) {
            notificationArray = notificationModel.getNotificationList();
        }

        // newest first, keep at most ten entries
        notificationArray.add(0, new NotificationModel.NotificationClass(payObj.getOrderNumber(), push.getMessage(), time));
        // With ten entries stored, the new one makes eleven and index 10, the oldest, is dropped;
        // trimming happens only at exactly eleven entries.
        if (notificationArray.size() == 11)
            notificationArray.remove(10);

        notificationModel.setNotificationList(notificationArray);
        String inJson = new Gson().toJson(notificationModel);
        SharedPref.setNotificationData(getApplicationContext(), inJson);
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        // A fresh NotificationUtils replaces the field on each call.
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK permits launching from this service context, and CLEAR_TASK clears the existing
        // task so the target activity starts in a new task when the notification is tapped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Same as the text-only variant, except that imageUrl is passed on to NotificationUtils.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

}
