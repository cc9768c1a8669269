// Stand-in for Google Play services' OnMapReadyCallback: called by the stand-in SupportMapFragment
// with its (undrawn) GoogleMap on the main thread.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
