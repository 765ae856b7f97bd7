// Stands in for com.google.android.gms.common.api.Result of Google Play services (plain stand-in).
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
