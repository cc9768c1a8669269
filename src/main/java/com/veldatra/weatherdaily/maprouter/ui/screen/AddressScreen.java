/*
 * Fills the address screen once, in onCreate. A new LocationService is asked for a fix straight
 * away, which can then only be the newest last known one, since updates arrive on the busy main
 * looper. AddressUtils then names the fix and Constant formats its degrees.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.Constant;
import com.veldatra.weatherdaily.maprouter.service.LocationService;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.AddressUtils;

/**
 * Shows the address and the coordinates of the current position, or "Waiting" while there is no
 * fix yet.
 */
public class AddressScreen extends AppCompatActivity {
    private TextView tvAddress, tvLatitude, tvLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_address);
        tvAddress = findViewById(R.id.tv_address_location);
        tvLatitude = findViewById(R.id.tv_address_latitude);
        tvLongitude = findViewById(R.id.tv_address_longitude);

        Location location = new LocationService(this).getLocation();
        // Without a fix the latitude and longitude views keep their layout text and no address
        // lookup is made.
        if (location == null) {
            tvAddress.setText("Waiting");
            return;
        }
        tvAddress.setText(new AddressUtils(this).getLocationNameCompass(new LatLng(location.getLatitude(), location.getLongitude())));
        // Index 0 is the latitude and 1 the longitude; the screen test expects -22.9519 to read
        // "22°57'7 S".
        String[] degree = Constant.getFormattedLocationInDegree(location.getLatitude(), location.getLongitude());
        tvLatitude.setText(degree[0]);
        tvLongitude.setText(degree[1]);
    }
}
