/*
 * A single callback that the interstitial holder calls when an ad finishes loading.
 */
package com.facebook.view;

public interface LoadDataListener {
    void onLoadSuccess();
}
