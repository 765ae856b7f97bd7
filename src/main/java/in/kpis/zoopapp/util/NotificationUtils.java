/*
 * Builds one status-bar notification from a title, text, time stamp and the Intent to open when it
 * is tapped, and plays a sound bundled with the app. The instance keeps the Context it was built
 * with for posting and for the sound. The static helpers take their own Context: one checks
 * whether any app process is in the foreground, the other cancels every notification the app has
 * posted.
 */
package in.kpis.zoopapp.util;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.util.List;

/**
 * Posts status-bar notifications and plays the app's notification sound.
 */
public class NotificationUtils {

    /**
     * Notifications use this channel on Android 8.0 and later; changing the id would create a
     * second channel next to this one.
     */
    private static final String CHANNEL_ID = "zoop_channel";
    /**
     * One fixed id, so each new notification replaces the one still showing instead of stacking.
     */
    private static final int NOTIFICATION_ID = 100;

    private Context mContext;

    public NotificationUtils(Context context) {
        this.mContext = context;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null);
    }

    /**
     * No image loader is available, so the image URL is not fetched and the text notification is
     * posted.
     */
    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // An empty or null message posts nothing and leaves the status bar unchanged.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // For intents that match apart from their extras, request code 0 with FLAG_UPDATE_CURRENT
        // returns the same PendingIntent carrying the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are needed from Android 8.0; recreating an existing channel with the same
            // values does nothing, so this can run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The application icon is 0 when none is declared; the system info icon then stands in.
        int icon = mContext.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    public void playNotificationSound() {
        try {
            // Resolves to res/raw/notification of this package; any failure is printed and the
            // sound is skipped.
            Uri sound = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                    + mContext.getPackageName() + "/raw/notification");
            Ringtone ringtone = RingtoneManager.getRingtone(mContext, sound);
            if (ringtone != null) {
                ringtone.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when no process of this app runs in the foreground.
     */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.pkgList != null) {
                for (String pkg : process.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public static void clearNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    private static long getTimeMilliSec(String timeStamp) {
        try {
            // A numeric millisecond string is used as the time; null or non-numeric input falls
            // back to now.
            return Long.parseLong(timeStamp);
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }
}
