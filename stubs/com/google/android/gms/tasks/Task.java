// Stand-in for Google Play services' Task: an already-finished result (success or failure) whose
// success listeners are posted to Android's main-thread Handler instead of Play services' executors.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final boolean successful;
    private final TResult result;

    private Task(boolean successful, TResult result) {
        this.successful = successful;
        this.result = result;
    }

    /** Creates a task that finished successfully with the given result (which may be null). */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>(true, result);
    }

    /** Creates a task that failed with the given exception; its success listeners are never called. */
    public static <TResult> Task<TResult> forFailure(Exception exception) {
        return new Task<TResult>(false, null);
    }

    /**
     * Calls the listener with the result later on the main thread, never inside this call. The call
     * is skipped if the activity has been destroyed by then, and never happens for a failed task.
     */
    public Task<TResult> addOnSuccessListener(final Activity activity,
                                              final OnSuccessListener<? super TResult> listener) {
        if (!successful) {
            return this;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                listener.onSuccess(result);
            }
        });
        return this;
    }
}
