/*
 * Wraps a 50dp-high banner in a layout that stays hidden until the banner loads. The constructor
 * starts the load, the load callback makes the banner the only child and shows the layout, and
 * detaching from the window destroys the banner.
 */
package com.facebook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BannerAdView extends RelativeLayout {
    private AdView bannerFace;
    private Context mContext;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Stays GONE so that no empty space is reserved while the banner loads or if it never
        // does.
        setVisibility(GONE);
        showBannerFace();
    }

    private void showBannerFace() {
        bannerFace = new AdView(mContext, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        bannerFace.setAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                super.onError(ad, error);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
                // Clears the children first so that the banner has no parent when it is added
                // again.
                removeAllViews();
                addView(bannerFace);
                setVisibility(VISIBLE);
            }
        });
        bannerFace.loadAd();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        bannerFace.destroy();
    }
}
