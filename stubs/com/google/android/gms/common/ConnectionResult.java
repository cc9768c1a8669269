// Stand-in for Google Play services' ConnectionResult: only a type for the connection-failed
// callback; the stand-in client never fails to connect, so none is ever created.
package com.google.android.gms.common;

public class ConnectionResult {

    private ConnectionResult() {
    }
}
