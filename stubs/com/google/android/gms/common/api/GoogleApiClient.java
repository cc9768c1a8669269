// Stand-in for Google Play services' GoogleApiClient: there is no service to bind to, so connect()
// just reports "connected" to the registered callbacks later on Android's main thread.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {

        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {

        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Not kept: there is no service whose APIs could be chosen. */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        /** Not kept: the stand-in never fails to connect. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, connectionCallbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks) {
        this.context = context;
        this.connectionCallbacks = new ArrayList<ConnectionCallbacks>(connectionCallbacks);
    }

    /** The context given to the Builder; the stand-in settings check uses it to reach Android. */
    public Context getContext() {
        return context;
    }

    /** Calls onConnected(null) on each ConnectionCallbacks later on the main thread. */
    public void connect() {
        final List<ConnectionCallbacks> targets = new ArrayList<ConnectionCallbacks>(connectionCallbacks);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ConnectionCallbacks callbacks : targets) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    /** Drops a connection report that has not run yet; there is no service to let go of. */
    public void disconnect() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
