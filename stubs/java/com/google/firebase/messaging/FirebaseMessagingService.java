// Stands in for com.google.firebase.messaging.FirebaseMessagingService of Firebase (plain
// stand-in: no messages arrive by themselves; a push reaches the app by calling
// onMessageReceived with a RemoteMessage).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
