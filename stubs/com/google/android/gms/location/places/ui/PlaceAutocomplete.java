// Stand-in for Google Play services' PlaceAutocomplete: builds an ordinary Android intent for a
// place-search screen and reads the picked place back from that screen's result intent extras.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {

    // Result-intent extra keys. These are the stand-in's own keys, not Google's; a search screen
    // answering ACTION_PICK_PLACE puts the picked place under them.
    public static final String EXTRA_PLACE_NAME = "place_name";
    public static final String EXTRA_PLACE_ADDRESS = "place_address";
    public static final String EXTRA_PLACE_LATITUDE = "place_latitude";
    public static final String EXTRA_PLACE_LONGITUDE = "place_longitude";

    private static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    private static final String EXTRA_MODE = "mode";

    private PlaceAutocomplete() {
    }

    public static class IntentBuilder {

        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        /**
         * An implicit intent with action PICK_PLACE and the mode as int extra "mode". The stand-in
         * never throws the declared exceptions.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            intent.putExtra(EXTRA_MODE, mode);
            return intent;
        }
    }

    /**
     * The place in the search screen's result intent, or null when there is no intent. Missing name
     * or address extras give null; if either coordinate is missing, getLatLng() is null.
     */
    public static Place getPlace(Context context, Intent data) {
        if (data == null) {
            return null;
        }
        String name = data.getStringExtra(EXTRA_PLACE_NAME);
        String address = data.getStringExtra(EXTRA_PLACE_ADDRESS);
        LatLng latLng = null;
        if (data.hasExtra(EXTRA_PLACE_LATITUDE) && data.hasExtra(EXTRA_PLACE_LONGITUDE)) {
            latLng = new LatLng(data.getDoubleExtra(EXTRA_PLACE_LATITUDE, 0d),
                    data.getDoubleExtra(EXTRA_PLACE_LONGITUDE, 0d));
        }
        return new Place(name, address, latLng);
    }
}
