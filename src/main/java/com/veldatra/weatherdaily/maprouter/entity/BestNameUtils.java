package com.veldatra.weatherdaily.maprouter.entity;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.AddressUtils;

public class BestNameUtils {
    private AddressUtils addressUtils;

    public BestNameUtils(Application application) {
        addressUtils = new AddressUtils(application);
    }

    /**
     * The display's size in pixels, e.g. 1080 x 1920 on a full-HD phone.
     */
    public static Point getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The first address line at that point, or "Waiting" when the geocoder finds none.
     */
    public String getLocationName(LatLng latLng) {
        return addressUtils.getLocationNameCompass(latLng);
    }
}
