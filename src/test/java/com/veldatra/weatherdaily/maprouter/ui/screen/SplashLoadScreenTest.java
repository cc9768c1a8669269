/*
 * Runs SplashLoadScreen against a local StandInServer; LoadDataAsyn.URL_DATA_APP is pointed at the
 * server's "settings" path before each test, and the server is stopped after. Timing is read from
 * the paused main looper's virtual clock, advanced by idleFor, so the 4.6 s launch is checked from
 * both sides without real waiting. The settings fetch runs on AsyncTask's serial background
 * executor, and waitForSettingsFetch lines up behind it before the preferences are read.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.loadata.LoadDataAsyn;
import com.veldatra.weatherdaily.maprouter.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The app's start, as Robolectric (its host here) runs it: the splash opens the home screen once,
 * and the settings that LoadDataAsyn fetches from the stand-in server land in "FILE_DATA_APP".
 * The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashLoadScreenTest {
    private StandInServer server;

    @Before
    public void startServer() {
        // URL_DATA_APP is static, so it is reset to this test's server before every launch.
        server = StandInServer.start(0);
        LoadDataAsyn.URL_DATA_APP = server.baseUrl() + "settings";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void timerOpensHomeOnceAfterFourPointSixSeconds() {
        SplashLoadScreen splash = Robolectric.buildActivity(SplashLoadScreen.class).setup().get();
        ShadowActivity shadowSplash = shadowOf(splash);
        TextView appName = (TextView) ((android.view.ViewGroup) shadowSplash.getContentView()).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), appName.getText().toString());

        // At 4500 ms nothing has started; 200 ms later, at 4700 ms, the home screen opens exactly
        // once and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertNull(shadowSplash.getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertOpensHome(shadowSplash.getNextStartedActivity());
        assertNull(shadowSplash.getNextStartedActivity());
        assertTrue(splash.isFinishing());
        // Printed to standard output so a console run shows which screen opened.
        System.out.println("SplashLoadScreen opened " + HomeCompassScreen.class.getSimpleName());
    }

    @Test
    public void loadedInterstitialOpensHomeAtOnceWhenItHasPriority() {
        // With AD_PRIORITY 1 stored before launch, home opens on the first idle with no clock
        // advance, and the timer adds no second start within 5 s.
        appData().edit().putInt("AD_PRIORITY", 1).commit();
        SplashLoadScreen splash = Robolectric.buildActivity(SplashLoadScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensHome(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void servedSettingsAreStored() throws InterruptedException {
        Robolectric.buildActivity(SplashLoadScreen.class).setup();
        waitForSettingsFetch();

        // These checks require that the values 1, 60 and 2 from the server's settings answer are
        // stored.
        assertEquals(1, appData().getInt("AD_PRIORITY", 0));
        assertEquals(60, appData().getInt("TIME_SHOW_BETTWEN_IN_APP", 0));
        assertEquals(2, appData().getInt(LoadDataAsyn.NEW_VERSION_CODE, 0));
    }

    @Test
    public void unreachableServerKeepsStoredValuesAndHomeStillOpens() throws InterruptedException {
        appData().edit().putInt("TIME_SHOW_BETTWEN_IN_APP", 45).commit();
        // Stopping the server before launch makes the fetch fail; the value stored beforehand
        // survives and no AD_PRIORITY key is written.
        server.stop();
        SplashLoadScreen splash = Robolectric.buildActivity(SplashLoadScreen.class).setup().get();
        waitForSettingsFetch();

        assertEquals(45, appData().getInt("TIME_SHOW_BETTWEN_IN_APP", 0));
        assertFalse(appData().contains("AD_PRIORITY"));
        // Exactly 4600 ms suffices here, while 4500 ms did not in the timer test, so the home
        // launch falls after 4500 ms and no later than 4600 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
        assertOpensHome(shadowOf(splash).getNextStartedActivity());
    }

    private static void assertOpensHome(Intent intent) {
        assertNotNull(intent);
        assertEquals(HomeCompassScreen.class.getName(), intent.getComponent().getClassName());
    }

    private static SharedPreferences appData() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);
    }

    /**
     * AsyncTask runs its tasks one after another, so a marker task ends after LoadDataAsyn's
     * background work; its result then waits on the main looper.
     */
    private static void waitForSettingsFetch() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 20-second cap turns a fetch that never ends into a failure instead of a hang.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
