/*
 * Shows the splash layout while AppConfig, LoadDataAsyn and an interstitial ad start up, then
 * opens HomeCompassScreen on whichever comes first: the ad listener's load success or the end of a
 * 4.6-second timer. The isLoadedSuccess flag, set in startNewActivity, stops the later trigger
 * from opening the home screen again.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import com.facebook.firebase.AppConfig;
import com.facebook.loadata.LoadDataAsyn;
import com.facebook.view.LoadDataListener;
import com.facebook.view.ShowAdInterstitial;
import com.veldatra.weatherdaily.maprouter.R;

public class SplashLoadScreen extends Activity {
    private boolean isLoadedSuccess = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_splash_load);
        AppConfig.setUp(this);
        new LoadDataAsyn().Instance(this);

        ShowAdInterstitial.loadAdInter(this);
        ShowAdInterstitial.setLoadDataListener(new LoadDataListener() {
            @Override
            public void onLoadSuccess() {
                if (!isLoadedSuccess)
                    startNewActivity();
            }
        });

        // Runs 4600 ms in total and its 1000 ms ticks do nothing, so only onFinish acts, as the
        // fallback when no ad loads in time.
        CountDownTimer timer = new CountDownTimer(4600, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (!isLoadedSuccess)
                    startNewActivity();
            }
        };
        timer.start();
    }

    private void startNewActivity() {
        // Once the user has left with Back, neither the timer nor a late ad load opens home.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(SplashLoadScreen.this, HomeCompassScreen.class));
        isLoadedSuccess = true;
        this.finish();
    }


}
