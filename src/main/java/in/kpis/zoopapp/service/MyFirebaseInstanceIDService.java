/*
 * Receives Firebase instance ID token refreshes and, when the new token is non-empty, saves it
 * through SharedPref, logs it, and sends a local "registrationComplete" broadcast carrying it
 * under the "token" extra so listening UI code learns that registration finished.
 */
package in.kpis.zoopapp.service;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import in.kpis.zoopapp.util.SharedPref;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        // A null or empty token is ignored entirely: nothing is stored, logged or broadcast.
        if (!TextUtils.isEmpty(refreshedToken)) {
            storeRegIdInPref(refreshedToken);
            sendRegistrationToServer(refreshedToken);

            // Notify UI that registration has completed
            Intent registrationComplete = new Intent("registrationComplete");
            registrationComplete.putExtra("token", refreshedToken);
            LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
        }
    }

    /**
     * Only writes the token to the error log; no network call is made here.
     */
    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "sendRegistrationToServer: " + token);
    }

    private void storeRegIdInPref(String token) {
        SharedPref.setDeviceToken(this, token);
    }
}
