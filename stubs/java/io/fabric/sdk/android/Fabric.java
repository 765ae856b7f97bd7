// Stands in for io.fabric.sdk.android.Fabric of the Fabric SDK (crash reporting service; plain
// stand-in: with() only remembers the kits, nothing is sent anywhere).
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {

    private static volatile Fabric singleton;

    private final List<Kit> kits;

    private Fabric(Context context, Kit[] kits) {
        this.kits = Collections.unmodifiableList(Arrays.asList(kits.clone()));
    }

    public static Fabric with(Context context, Kit... kits) {
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric(context, kits);
            }
            return singleton;
        }
    }

    public static boolean isInitialized() {
        return singleton != null;
    }

    /**
     * Returns the kit of this class given to with(), or null.
     */
    public static <T extends Kit> T getKit(Class<T> type) {
        Fabric fabric = singleton;
        if (fabric == null) {
            return null;
        }
        for (Kit kit : fabric.kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
