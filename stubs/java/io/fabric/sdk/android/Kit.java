// Stands in for io.fabric.sdk.android.Kit of the Fabric SDK (crash reporting service; plain
// stand-in that reports nothing).
package io.fabric.sdk.android;

/**
 * A Fabric feature handed to Fabric.with.
 */
public abstract class Kit {
}
