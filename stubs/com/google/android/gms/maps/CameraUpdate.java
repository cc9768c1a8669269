// Stand-in for Google Play services' CameraUpdate: a camera change (move-and-zoom or zoom by a step)
// that the stand-in GoogleMap applies to the camera position it keeps.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    // Null target: keep the current target. absolute: zoom is a level, else a step to add.
    final LatLng target;
    final boolean absolute;
    final float zoom;

    CameraUpdate(LatLng target, boolean absolute, float zoom) {
        this.target = target;
        this.absolute = absolute;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = absolute ? zoom : current.zoom + zoom;
        return new CameraPosition(newTarget, clampZoom(newZoom));
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
