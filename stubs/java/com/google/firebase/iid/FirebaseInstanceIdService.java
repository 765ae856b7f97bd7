// Stands in for com.google.firebase.iid.FirebaseInstanceIdService of Firebase (plain stand-in; the
// served Firebase versions no longer have it).
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started with the action "com.google.firebase.INSTANCE_ID_EVENT" when the token is new; each start
 * calls onTokenRefresh once and the service then stops itself.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
