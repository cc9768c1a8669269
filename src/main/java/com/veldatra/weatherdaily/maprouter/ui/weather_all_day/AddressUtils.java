package com.veldatra.weatherdaily.maprouter.ui.weather_all_day;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class AddressUtils {

    private Context context;

    private Geocoder geocoder;

    public AddressUtils(Context c) {
        this.context = c;
        geocoder = new Geocoder(c);
    }

    /**
     * Returns the first address line of the nearest match. Returns "Waiting" when there is no
     * match (an empty or null list) or the geocoder throws IOException, so callers never see null
     * from those paths.
     */
    public String getLocationNameCompass(LatLng latLng) {
        try {
            // Asks for at most one result, which is why only index 0 is read.
            List<Address> address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (address != null && address.size() > 0) {
                return address.get(0).getAddressLine(0);
            } else {
                return "Waiting";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "Waiting";
    }

}
