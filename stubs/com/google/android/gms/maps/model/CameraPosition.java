// Stand-in for Google Play services' CameraPosition: the centre and zoom that the stand-in
// GoogleMap keeps in place of a drawn map's camera.
package com.google.android.gms.maps.model;

public class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
