package com.veldatra.weatherdaily.maprouter;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the phone's geocoding back end for every Geocoder the app creates: each lookup answers
 * with the addresses the test gave.
 */
@Implements(Geocoder.class)
public class ShadowAddressGeocoder {
    private static List<Address> addresses = new ArrayList<>();

    /**
     * A null list makes each lookup answer null, as a phone without a geocoding service may.
     */
    public static void setAddresses(List<Address> list) {
        addresses = list == null ? null : new ArrayList<>(list);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses == null ? null : new ArrayList<>(addresses.subList(0, Math.min(maxResults, addresses.size())));
    }
}
