// Stand-in for the Audience Network interstitial callbacks: adds the displayed and dismissed reports.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
