// Stand-in for Google Play services' LocationSettingsStates: an empty type; the app only receives
// it from the stand-in settings result.
package com.google.android.gms.location;

public class LocationSettingsStates {

    LocationSettingsStates() {
    }
}
