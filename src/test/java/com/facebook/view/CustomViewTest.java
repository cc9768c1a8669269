/*
 * Checks that CustomView.createView puts a full-width overlay window over a SplashLoadScreen and
 * takes it away three seconds later. Robolectric's window manager shadow shows which views were
 * added.
 */
package com.facebook.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.veldatra.weatherdaily.maprouter.ui.screen.SplashLoadScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewTest {

    @Test
    public void overlayLiesOverTheActivityForThreeSeconds() {
        ActivityController<SplashLoadScreen> controller = Robolectric.buildActivity(SplashLoadScreen.class);
        WindowManager windowManager = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl windows = Shadow.extract(windowManager);
        // A copy of the views already present, so that only what the launch adds is compared
        // below.
        List<View> before = new ArrayList<>(windows.getViews());

        // createView runs before setup, that is, before the activity has been created and shown.
        CustomView.createView(controller.get());
        controller.setup();
        List<View> added = new ArrayList<>(windows.getViews());
        added.removeAll(before);
        View overlay = null;
        // Of the new views the activity's own decor view is skipped; the last other one is taken
        // as the overlay.
        for (View view : added) {
            if (view != controller.get().getWindow().getDecorView()) {
                overlay = view;
            }
        }
        assertTrue(overlay != null && overlay.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, overlay.getLayoutParams().width);

        // Runs the main looper's clock forward 3000 ms, so tasks posted with that delay fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(windows.getViews().contains(overlay));
    }
}
