// Stands in for com.crashlytics.android.Crashlytics (crash reporting service; plain stand-in that
// reports nothing).
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
