// Stands in for com.google.firebase.provider.FirebaseInitProvider of Firebase (plain stand-in: it
// loads the install's token at process start and, on the first start, tells the app's token
// service).
package com.google.firebase.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseInitProvider extends ContentProvider {

    public static final String ACTION_INSTANCE_ID_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (FirebaseInstanceId.getInstance().loadToken(context)) {
            // The app's manifest declares its FirebaseInstanceIdService with this action.
            context.startService(new Intent(ACTION_INSTANCE_ID_EVENT).setPackage(context.getPackageName()));
        }
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
