// Stand-in for Google Play services' task success listener: a plain callback interface that the
// stand-in Task calls on the main thread with a successful result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
