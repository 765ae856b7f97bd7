// Stands in for com.google.firebase.iid.FirebaseInstanceId of Firebase (plain stand-in: the token
// is made once per install and kept in the app's SharedPreferences "firebase_stub").
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final String PREFS_NAME = "firebase_stub";
    private static final String KEY_TOKEN = "token";
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private volatile String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * The token of this install, or null until FirebaseInitProvider has run in this process.
     */
    public String getToken() {
        return token;
    }

    /**
     * Loads the kept token, making and keeping one if there is none yet. Returns true if the token
     * was made now (the install's first start). Called by FirebaseInitProvider at process start.
     */
    public boolean loadToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String kept = prefs.getString(KEY_TOKEN, null);
        boolean made = kept == null;
        if (made) {
            kept = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, kept).commit();
        }
        token = kept;
        return made;
    }
}
