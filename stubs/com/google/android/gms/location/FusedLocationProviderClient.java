// Stand-in for Google Play services' fused location client: hands on to Android's LocationManager,
// using its GPS and network providers.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
    };

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners =
            new HashMap<LocationCallback, LocationListener>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The newest (by getTime) last-known fix of the enabled GPS and network providers, or null when
     * there is none. The task fails when Android refuses for lack of location permission.
     */
    public Task<Location> getLastLocation() {
        try {
            Location newest = null;
            for (String provider : PROVIDERS) {
                if (!isEnabled(provider)) {
                    continue;
                }
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return Task.forResult(newest);
        } catch (SecurityException e) {
            return Task.forFailure(e);
        }
    }

    /**
     * Registers with Android's GPS and network providers (those the LocationManager knows) using the
     * request's interval and smallest displacement. Each fix reaches the callback as a one-location
     * LocationResult on the given looper, or the main looper when it is null. Without location
     * permission nothing is registered. Registering the same callback again replaces its earlier
     * registration.
     */
    public synchronized void requestLocationUpdates(LocationRequest request,
                                                    final LocationCallback callback,
                                                    Looper looper) {
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.getMainLooper();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            // Still abstract on older Android versions, so it is implemented here.
            @SuppressWarnings("deprecation")
            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        List<String> known = locationManager.getAllProviders();
        boolean registered = false;
        try {
            for (String provider : PROVIDERS) {
                if (known.contains(provider)) {
                    locationManager.requestLocationUpdates(provider, request.getInterval(),
                            request.getSmallestDisplacement(), listener, target);
                    registered = true;
                }
            }
        } catch (SecurityException e) {
            // No location permission: undo any partial registration and do nothing.
            if (registered) {
                locationManager.removeUpdates(listener);
            }
            return;
        }
        if (registered) {
            listeners.put(callback, listener);
        }
    }

    /** Unregisters the listener that requestLocationUpdates created for this callback, if any. */
    public synchronized void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    private boolean isEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
