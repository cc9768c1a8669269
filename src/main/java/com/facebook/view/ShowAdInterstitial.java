/*
 * Keeps one interstitial in static fields shared by every caller and spaces out its display with a
 * minimum gap kept in app preferences. loadAdInter caches the ad priority and starts a load.
 * showInter shows a loaded ad once enough seconds have passed, then loads the next one. A finished
 * load notifies the registered LoadDataListener only when the priority equals TYPE_AD_FACE.
 */
package com.facebook.view;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Static holder for one interstitial; each successful show replaces it with a fresh load, and the
 * shown one is destroyed once dismissed.
 */
public class ShowAdInterstitial {
    private static LoadDataListener loadDataListener;
    public static ShowAdInterstitial INSTANCE;
    public static InterstitialAd mInterAdFaceBook;

    /**
     * Set only by loadAdInter; until then it is 0, so no load callback notifies the listener.
     */
    private static int AD_PRORITY;
    private static int TYPE_AD_FACE = 1;



    public static void loadAdInter(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);
        // Defaults to 2 when unset, which is not TYPE_AD_FACE, so the listener hears of loads only
        // when the stored value is 1.
        AD_PRORITY = sharedPreferences.getInt("AD_PRIORITY", 2);
        if (mInterAdFaceBook != null) {
            mInterAdFaceBook.destroy();
        }
        loadAdInterFaceBook(context);
    }


    public static ShowAdInterstitial getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        INSTANCE = new ShowAdInterstitial();
        return INSTANCE;
    }

    public static void setLoadDataListener(LoadDataListener listener){
        loadDataListener = listener;
    }

    public static LoadDataListener getLoadDataListener(){
        return loadDataListener;
    }

    public static boolean showInter(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);
        // Compares whole seconds since the last show with the gap, default 30. For example, a last
        // show at 100000 ms and now at 131000 ms give 131 - 100 = 31, which exceeds 30. With no
        // saved time, the gap counts from 0, so the first show is allowed.
        boolean isCanShowInter = (System.currentTimeMillis() / 1000 - sharedPreferences.getLong("LAST_TIME_INSIDE", 0) / 1000) > sharedPreferences.getInt("TIME_SHOW_BETTWEN_IN_APP", 30);
        if (isCanShowInter) {
            if (mInterAdFaceBook != null && mInterAdFaceBook.isAdLoaded()) {
                mInterAdFaceBook.show();
                // Saved only after a show, so the next call is spaced from this moment.
                sharedPreferences.edit().putLong("LAST_TIME_INSIDE", System.currentTimeMillis()).apply();
                // Starts the next load at once, so a later call finds an ad ready.
                loadAdInterFaceBook(context);
                return true;
            }
        }
        return false;
    }

    private static void loadAdInterFaceBook(Context context) {
        mInterAdFaceBook = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        mInterAdFaceBook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // The shown ad has been replaced by a fresh load, so it is released here.
                ad.destroy();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if(AD_PRORITY == TYPE_AD_FACE){
                    loadDataListener.onLoadSuccess();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }


        });

        mInterAdFaceBook.loadAd();
    }

}
