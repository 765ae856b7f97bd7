// Stands in for io.fabric.sdk.android.Fabric of the Fabric SDK (crash reporting service; plain
// stand-in: nothing is sent anywhere).
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
