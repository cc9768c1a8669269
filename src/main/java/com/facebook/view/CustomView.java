/*
 * Shows an inflated layout as a full-screen, non-focusable, translucent overlay window on the
 * given activity, then removes it after three seconds. The activity's title bar is turned off
 * before the overlay is added. The removal runs on a handler bound to the calling thread, so the
 * caller must be on a thread with a looper, such as the main thread.
 */
package com.facebook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veldatra.weatherdaily.maprouter.R;

public class CustomView {

    public static void createView(Activity context){
        // requestFeature must run before the activity sets its content view, or the platform
        // throws.
        context.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = 0;

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent, so the window params below alone set its size and
        // position.
        final View view = layoutInflater.inflate(R.layout.layout_custom_view, null);

        windowManager.addView(view, params);
        // Remove the overlay after three seconds if it is still attached
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null token means the view is already detached, and removing a detached view
                // would fail.
                if (view.getWindowToken() != null){
                    windowManager.removeView(view);
                }
            }
        }, 3000L);

    }
}
