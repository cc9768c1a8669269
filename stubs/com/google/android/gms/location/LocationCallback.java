// Stand-in for Google Play services' LocationCallback: the app subclasses it; the stand-in
// FusedLocationProviderClient calls it with each fix from Android's LocationManager.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
