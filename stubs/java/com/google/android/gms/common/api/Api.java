// Stands in for com.google.android.gms.common.api.Api of Google Play services (plain stand-in: only
// a name for an API handed to GoogleApiClient.Builder.addApi).
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
