package com.veldatra.weatherdaily.maprouter.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Keeps the newest fix that Android's GPS and network providers report while the screen that
 * created it is alive.
 */
public class LocationService implements LocationListener {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private LocationManager locationManager;
    private Location mLocation;

    public LocationService(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            try {
                locationManager.requestLocationUpdates(provider, 1000, 0, this, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission yet or no such provider: getLocation falls back to the last known fix.
            }
        }
    }

    /**
     * The newest reported fix, else the newest last known one of the providers, else null.
     */
    public Location getLocation() {
        if (mLocation != null) {
            return mLocation;
        }
        Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // Without permission or provider there is nothing to read.
            }
        }
        return newest;
    }

    @Override
    public void onLocationChanged(Location location) {
        mLocation = location;
    }
}
