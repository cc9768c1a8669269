// Stand-in for Google Play services' LocationRequest: a plain holder of the interval and
// displacement that the stand-in FusedLocationProviderClient passes on to Android's LocationManager.
package com.google.android.gms.location;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    // Defaults chosen for the stand-in: one fix a minute, no minimum distance.
    private long interval = 60000L;
    private float smallestDisplacement = 0f;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** Interval between updates in milliseconds. */
    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    /** Not kept: Android's LocationManager has no separate fastest interval. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /** Not kept: the stand-in always asks both the GPS and the network provider. */
    public LocationRequest setPriority(int priority) {
        return this;
    }

    /** Minimum distance in metres between updates. */
    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacement = meters;
        return this;
    }

    long getInterval() {
        return interval;
    }

    float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
