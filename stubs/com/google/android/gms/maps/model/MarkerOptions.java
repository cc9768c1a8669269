// Stand-in for Google Play services' MarkerOptions: collects a marker's title, snippet and position
// for the stand-in GoogleMap, which draws nothing.
package com.google.android.gms.maps.model;

public class MarkerOptions {

    // Read by Marker's constructor.
    String title;
    String snippet;
    LatLng position;

    public MarkerOptions() {
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
