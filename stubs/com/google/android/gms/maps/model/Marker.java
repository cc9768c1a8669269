// Stand-in for Google Play services' Marker: a record of a marker added to the stand-in GoogleMap,
// which keeps markers without drawing them.
package com.google.android.gms.maps.model;

public class Marker {

    private final String title;
    private final String snippet;
    private final LatLng position;

    /** Copies the options' current values; used by the stand-in GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.title = options.title;
        this.snippet = options.snippet;
        this.position = options.position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }
}
