// Stand-in for Google Play services' ResultCallback: a plain callback interface that the stand-in
// PendingResult calls on the main thread.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {

    void onResult(R result);
}
