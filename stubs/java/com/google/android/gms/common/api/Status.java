// Stands in for com.google.android.gms.common.api.Status of Google Play services (plain stand-in).
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public final class Status implements Result {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }

    /**
     * There is no Google Play services settings dialog here, so nothing is started and no result
     * comes back; the caller's onActivityResult runs only if something else delivers one.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
    }
}
