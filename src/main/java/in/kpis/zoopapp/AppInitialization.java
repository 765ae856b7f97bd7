/*
 * Sets up process-wide state when the application starts, before any activity runs: it turns on
 * Crashlytics crash reporting through Fabric, then reads the installed package's version name and
 * saves it through SharedPref. Two static getters return the shared regular and bold Typeface
 * fields.
 */
package in.kpis.zoopapp;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import in.kpis.zoopapp.util.SharedPref;

import io.fabric.sdk.android.Fabric;

public class AppInitialization extends Application {

    private static Typeface fontRegular;
    private static Typeface fontBold;
    private String assetFolderName = "fonts/";

    @Override
    public void onCreate() {

        super.onCreate();
        // Crash reporting is started before the version lookup, so later steps already run with it
        // active.
        Fabric.with(this, new Crashlytics());

        try {
            PackageManager manager = this.getPackageManager();
            // Flag 0 asks only for basic package info, which is enough to get versionName.
            PackageInfo info = manager.getPackageInfo(this.getPackageName()
                    , 0);
            String version = info.versionName;
            SharedPref.setBuildVersion(this, version);
            Log.d("versionCode", version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    public static Typeface getFontRegular() {
        return fontRegular;
    }

    public static Typeface getFontBold() {
        return fontBold;
    }

}
