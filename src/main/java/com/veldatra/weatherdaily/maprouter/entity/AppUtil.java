package com.veldatra.weatherdaily.maprouter.entity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtil {
    /**
     * Returned when Android reports no connected network; otherwise checkNetwork returns the
     * ConnectivityManager type of the active network, which is never negative.
     */
    public static final int TYPE_NOT_CONNECTED = -1;

    public static int checkNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            return TYPE_NOT_CONNECTED;
        }
        return activeNetwork.getType();
    }
}
