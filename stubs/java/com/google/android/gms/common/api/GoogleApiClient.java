// Stands in for com.google.android.gms.common.api.GoogleApiClient of Google Play services (plain
// stand-in: connecting needs no Google Play services app).
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

    private final Context context;

    private GoogleApiClient(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
    }

    public void disconnect() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context);
        }
    }
}
