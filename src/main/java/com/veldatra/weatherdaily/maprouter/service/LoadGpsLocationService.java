/*
 * Looks up a street address for a Location off the main thread. The intent carries a
 * ResultReceiver and a Location under Constant's extra keys, and onHandleIntent asks the platform
 * Geocoder for one match. It answers through the receiver with SUCCESS_RESULT, the first line and
 * all lines joined. When there is no match it answers with FAILURE_RESULT and the not-found text
 * under both keys.
 */
package com.veldatra.weatherdaily.maprouter.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.Constant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of the Location it is sent and answers the ResultReceiver with the first
 * address line and all lines joined, or with FAILURE_RESULT and a message when none is found.
 */
public class LoadGpsLocationService extends IntentService {

    public LoadGpsLocationService() {
        // The name labels the worker thread on which IntentService runs onHandleIntent, one queued
        // intent at a time.
        super("LoadGpsLocationService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra(Constant.RECEIVER_EXTRA);
        Location location = intent.getParcelableExtra(Constant.LOCATION_EXTRA);
        List<Address> addresses = null;
        try {
            // IOException, when geocoding can't be reached, and IllegalArgumentException, for
            // out-of-range coordinates, both leave addresses null, so the failure branch answers.
            addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        if (addresses == null || addresses.isEmpty()) {
            bundle.putString(Constant.RESULT_KEY_ADDRESS, getString(R.string.no_address_found));
            bundle.putString(Constant.RESULT_KEY_ADDRESS_FULL, getString(R.string.no_address_found));
            receiver.send(Constant.FAILURE_RESULT, bundle);
            return;
        }
        Address address = addresses.get(0);
        List<String> lines = new ArrayList<>();
        // The bound is inclusive because getMaxAddressLineIndex is the last index, not a count.
        // For example, lines "10 Main St" and "Springfield" give "10 Main St" and "10 Main St,
        // Springfield".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        bundle.putString(Constant.RESULT_KEY_ADDRESS, address.getAddressLine(0));
        bundle.putString(Constant.RESULT_KEY_ADDRESS_FULL, TextUtils.join(", ", lines));
        receiver.send(Constant.SUCCESS_RESULT, bundle);
    }
}
