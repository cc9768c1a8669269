// Stand-in for Google Play services' CameraUpdateFactory: builds stand-in CameraUpdates; zoom levels
// are kept within 2..21.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres on latLng at the given zoom level (the map clamps it to 2..21). */
    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, true, zoom);
    }

    /** Zooms in by one level, no further than 21. */
    public static CameraUpdate zoomIn() {
        return new CameraUpdate(null, false, 1f);
    }

    /** Zooms out by one level, no further than 2. */
    public static CameraUpdate zoomOut() {
        return new CameraUpdate(null, false, -1f);
    }
}
