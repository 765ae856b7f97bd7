/*
 * Takes a one-time location snapshot: the constructor calls getLocation, which checks the
 * providers and the permission and then copies the newest cached fix into the public fields. GPS
 * is asked first and the network provider only when GPS has nothing, so the result can come from
 * either. No updates are requested, so the values never change after construction, and a fresh
 * reading needs a new instance.
 */
package in.kpis.zoopapp.gpsTracker;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

/**
 * Reads the last known location once, at construction. latitude and longitude stay 0.0 when no
 * provider is on, the location permission is missing, or no fix is known yet.
 */
public class GPSTracker {

    private Context mContext;
    /**
     * True when either provider is on, even if the permission is missing or no fix exists.
     */
    private boolean isGPSTrackingEnabled;
    public double latitude;
    public double longitude;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Returns with the flag false and both coordinates at 0.0.
        if (manager == null) {
            return;
        }
        boolean gpsOn = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkOn = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        isGPSTrackingEnabled = gpsOn || networkOn;
        // Checking the permission first means getLastKnownLocation, which throws SecurityException
        // without it, is never called unpermitted.
        if (!isGPSTrackingEnabled || !hasPermission()) {
            return;
        }
        Location location = null;
        if (gpsOn) {
            location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // Example: GPS is on but has no cached fix, and the network provider is on, so the network
        // fix is used.
        if (location == null && networkOn) {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // A real fix at 0.0, 0.0 looks the same to callers as no fix.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    private boolean hasPermission() {
        // Either fine or coarse location permission is enough.
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean getIsGPSTrackingEnabled() {
        return isGPSTrackingEnabled;
    }

    /**
     * Asks the user to turn location on, with a button that opens the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("Location settings")
                .setMessage("Location is not enabled. Do you want to go to the settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This instance will not pick up the new setting; a new GPSTracker must be
                        // created to read it.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
