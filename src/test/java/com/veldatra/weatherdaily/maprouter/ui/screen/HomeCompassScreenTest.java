/*
 * Exercises HomeCompassScreen under Robolectric by feeding it shadow sensor events, simulated GPS
 * locations, clicks and back presses. It then reads the screen's text views, the calls recorded on
 * a canvas the dial draws into, started intents, shown dialogs and the "FILE_DATA_APP"
 * preferences. Sensors exist only when a test calls addSensors before launching, and the
 * missing-sensor test depends on launching without them. Location permission is granted in setUp
 * for every test. Geocoder answers come from ShadowAddressGeocoder via setAddresses, and
 * runAddressService runs the requested address service by hand before idle delivers its effect to
 * the screen.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.loadata.LoadDataAsyn;
import com.facebook.view.BannerAdView;
import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.ShadowAddressGeocoder;
import com.veldatra.weatherdaily.maprouter.service.LoadGpsLocationService;
import com.veldatra.weatherdaily.maprouter.ui.view.CustomViewCompassPro;
import com.veldatra.weatherdaily.maprouter.ui.view.DialogRateApp;
import com.veldatra.weatherdaily.maprouter.ui.view.DialogWarrningNoInternet;
import com.veldatra.weatherdaily.maprouter.ui.view.ViewWarningNotSensor;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.WeatherAllDayScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * ShadowAddressGeocoder is registered for every test here, so the address lines a test hands to
 * setAddresses are what the address service gets back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class HomeCompassScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set in setUp; its shadow holds the sensors added by addSensors and the listeners the screen
     * registers, which the listener test inspects.
     */
    private SensorManager sensorManager;

    @Before
    public void setUp() {
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Runs before each launch, so location permission checks made by the screen succeed and
        // simulated locations can reach it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Adds the three sensor types to the shadow manager. It has to run before launch for the
     * screen to find them, and sendSensorEvent needs them because it looks up the default sensor
     * of each type.
     */
    private void addSensors() {
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ORIENTATION}) {
            shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(type));
        }
    }

    private HomeCompassScreen launch() {
        // setup() takes the activity through create, start and resume, then idle runs what those
        // steps posted to the paused main looper.
        HomeCompassScreen home = Robolectric.buildActivity(HomeCompassScreen.class).setup().get();
        idle();
        // getNextStartedActivity removes each intent it returns, which is why the empty loop
        // terminates.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // Leaves the queue of started screens empty for the test's own clicks.
        }
        return home;
    }

    private static void idle() {
        // Runs only tasks already due; anything posted with a delay waits until a test advances
        // the clock with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sendSensorEvent(int type, float... values) {
        // The event is built for the default sensor of the type, so addSensors must have run; the
        // timestamp is fixed at 1 and the values are passed through as given.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    private static String text(HomeCompassScreen home, int id) {
        // Throws if the id is absent or not a TextView, which surfaces as an error rather than an
        // assertion failure.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void simulateFix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // Stamped with the current wall-clock and elapsed-realtime times before the shadow
        // LocationManager delivers it; idle then runs the screen updates that delivery posts.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
    }

    private static ShadowLegacyCanvas drawDial(HomeCompassScreen home) {
        // Robolectric's legacy canvas shadow records each circle, arc and text call made during
        // draw, and the assertions read those records back; the cast assumes legacy graphics mode.
        Canvas canvas = new Canvas();
        home.findViewById(R.id.custom_compass_pro).draw(canvas);
        return (ShadowLegacyCanvas) Shadow.extract(canvas);
    }

    private static float bubbleCentreY(ShadowLegacyCanvas canvas, float bubbleRadius) {
        // Circles are searched in drawing order and matched by exact float radius, so the radius
        // passed in must be computed exactly as the view computes it; the first match wins.
        for (int i = 0; i < canvas.getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent circle = canvas.getDrawnCircle(i);
            if (circle.radius == bubbleRadius) {
                return circle.centerY;
            }
        }
        throw new AssertionError("no bubble drawn");
    }

    @Test
    public void sensorEventsTurnTheDialShowTheFieldAndMoveTheBubble() {
        addSensors();
        HomeCompassScreen home = launch();
        // The first orientation value is the heading in degrees; 100 is shown as "100°E".
        sendSensorEvent(Sensor.TYPE_ORIENTATION, 100, 0, 0);
        assertEquals("100°E", text(home, R.id.tvDirection));

        // A field of (30, 0, 40) µT has magnitude √(900 + 0 + 1600) = 50, which the dial draws as
        // the texts "50" and "µT" alongside a single arc whose sweep is 25°.
        sendSensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 30, 0, 40);
        ShadowLegacyCanvas canvas = drawDial(home);
        assertEquals(1, canvas.getArcPaintHistoryCount());
        assertEquals(25f, canvas.getDrawnArc(0).sweepAngle, 0f);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            texts.add(canvas.getDrawnTextEvent(i).text);
        }
        // The collected list doubles as the failure message, showing every string the dial drew.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("50", "µT")));

        // 20 pixels scaled by display width over 1080 and truncated to a whole number, so a
        // 540-pixel-wide display gives 20 × 540 / 1080 = 10; bubbleCentreY matches on this exact
        // value.
        float bubbleRadius = (int) (20 * (float) app.getResources().getDisplayMetrics().widthPixels / 1080);
        float level = bubbleCentreY(canvas, bubbleRadius);
        // (0, 6.9, 6.9) has magnitude about 9.76, close to gravity, split evenly between the Y and
        // Z axes, which is a 45° tilt. The redrawn bubble must sit more than 1 pixel away from its
        // level position.
        sendSensorEvent(Sensor.TYPE_ACCELEROMETER, 0, 6.9f, 6.9f);
        assertNotEquals(level, bubbleCentreY(drawDial(home), bubbleRadius), 1f);
    }

    @Test
    public void directionModePinsABearingFromTheSeekBar() {
        addSensors();
        HomeCompassScreen home = launch();
        View seekBarPanel = home.findViewById(R.id.rl_all_sb);
        assertEquals(View.GONE, seekBarPanel.getVisibility());

        // The same button toggles: the first click shows the seek-bar panel and hides the share
        // button, and the second click below restores both.
        home.findViewById(R.id.iv_direction).performClick();
        assertEquals(View.VISIBLE, seekBarPanel.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_compass_share_location).getVisibility());
        ((SeekBar) home.findViewById(R.id.sb_direction)).setProgress(200);
        // Setting progress from code still reaches the seek bar's change listener, so 200 is shown
        // as "200°SW" without any touch.
        assertEquals("200°SW", text(home, R.id.tv_direction_value));

        home.findViewById(R.id.iv_direction).performClick();
        assertEquals(View.GONE, seekBarPanel.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_compass_share_location).getVisibility());
    }

    @Test
    public void locationUpdateShowsCoordinatesAndTheServiceAddress() {
        // No sensors are added; this test only checks location and address views.
        HomeCompassScreen home = launch();
        // Degrees, minutes and whole seconds are taken from the absolute value, with the
        // hemisphere as a letter. For latitude, 0.7128 × 60 = 42.768 gives 42', and 0.768 × 60 =
        // 46.08 gives 46". The negative longitude turns into W.
        simulateFix(40.7128, -74.0059);
        assertEquals("40°42'46\"N", text(home, R.id.tv_lat_home));
        assertEquals("74°00'21\"W", text(home, R.id.tv_long_home));

        Address address = new Address(Locale.US);
        address.setAddressLine(0, "20 W 34th St");
        address.setAddressLine(1, "New York, NY 10001");
        // Both address lines are joined with ", " in the text view once the service has run.
        ShadowAddressGeocoder.setAddresses(Collections.singletonList(address));
        runAddressService();
        assertEquals("20 W 34th St, New York, NY 10001", text(home, R.id.tv_main_location));

        // An empty result makes the screen show the no_address_found string in place of the
        // previous address.
        ShadowAddressGeocoder.setAddresses(Collections.<Address>emptyList());
        // The screen asks for an update every 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // 0.8688 × 60 = 52.128 gives 52', and 0.128 × 60 = 7.68 is shown as 07, so seconds are
        // truncated, not rounded, and padded to two digits.
        simulateFix(-33.8688, 151.2093);
        assertEquals("33°52'07\"S", text(home, R.id.tv_lat_home));
        runAddressService();
        assertEquals(app.getString(R.string.no_address_found), text(home, R.id.tv_main_location));
    }

    /**
     * Plays Android: the screen only asks for the service, so the test starts it.
     */
    private void runAddressService() {
        Intent service = null;
        // The screen may have asked for the service more than once, so every queued request is
        // drained and only the last is run.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            service = next;
        }
        assertNotNull(service);
        assertEquals(LoadGpsLocationService.class.getName(), service.getComponent().getClassName());
        // buildIntentService plus handleIntent runs the service's work synchronously on the test
        // thread; idle then runs anything it queued on the main looper.
        Robolectric.buildIntentService(LoadGpsLocationService.class, service).create().handleIntent();
        idle();
    }

    @Test
    public void closingTheScreenStopsItsSensorListeners() {
        addSensors();
        // Neither idle nor the launch helper runs here, so the listeners have to be registered by
        // the time setup returns.
        ActivityController<HomeCompassScreen> controller = Robolectric.buildActivity(HomeCompassScreen.class).setup();
        assertFalse(shadowOf(sensorManager).getListeners().isEmpty());
        // destroy takes the activity through pause, stop and destroy; every listener must be gone
        // afterwards.
        controller.destroy();
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void shareSendsAMapsLinkOfTheCurrentFixOnlyWhenThereIsOne() {
        HomeCompassScreen home = launch();
        // Before any location arrives, the share click must start nothing.
        home.findViewById(R.id.ll_compass_share_location).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        simulateFix(48.8584, 2.2945);
        home.findViewById(R.id.ll_compass_share_location).performClick();
        // The share is wrapped in a chooser, and the inner send intent sits in EXTRA_INTENT. Its
        // text holds the coordinates with six decimals, so 48.8584 becomes 48.858400.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.google.com/maps/place/48.858400,2.294500", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bottomBarOpensAddressMapAndWeather() {
        HomeCompassScreen home = launch();
        // These are parallel arrays: button i must open screens[i]. Each getNextStartedActivity
        // call consumes one intent, so every click is checked against only its own start.
        int[] buttons = {R.id.iv_location_bottom, R.id.iv_map_bottom, R.id.iv_weather_bottom};
        Class<?>[] screens = {AddressScreen.class, GoogleMapScreen.class, WeatherAllDayScreen.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void noNetworkWarningClosesOnClose() {
        addSensors();
        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection, so the
        // no-internet dialog is the latest one after launch.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogWarrningNoInternet);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void missingSensorWarningOffersExitAndOk() {
        // Without addSensors the launch shows ViewWarningNotSensor. OK only dismisses it, while
        // exit, tried on a second, separate launch, also finishes that screen.
        HomeCompassScreen home = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ViewWarningNotSensor);
        dialog.findViewById(R.id.tv_ok_dialog_sensor).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // getLatestDialog now returns the dialog from this new activity, not the dismissed one.
        HomeCompassScreen second = launch();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_exit_dialog_sensor).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void backAsksForARatingUntilRated() {
        HomeCompassScreen home = launch();
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogRateApp);
        // Three stars dismiss the dialog and store IS_RATED_IN_SROTE as true without opening the
        // store page.
        dialog.findViewById(R.id.iv_dialog_start_3).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(app.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE).getBoolean("IS_RATED_IN_SROTE", false));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // With the flag set, back no longer shows the dialog and finishes the screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void fiveStarsAlsoOpenTheStorePage() {
        HomeCompassScreen home = launch();
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_dialog_start_5).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(app.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE).getBoolean("IS_RATED_IN_SROTE", false));
    }

    @Test
    public void upgradePromptShowsOnlyForANewerVersionAndOpensTheStore() {
        // commit writes synchronously, so the stored NEW_VERSION_CODE is in place before the
        // launch reads it; 1 leaves the upgrade view hidden while 2 shows it.
        app.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE).edit().putInt(LoadDataAsyn.NEW_VERSION_CODE, 1).commit();
        assertEquals(View.GONE, launch().findViewById(R.id.home_update_view).getVisibility());

        app.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE).edit().putInt(LoadDataAsyn.NEW_VERSION_CODE, 2).commit();
        HomeCompassScreen home = launch();
        View upgrade = home.findViewById(R.id.home_update_view);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        upgrade.performClick();
        // The store intent is read from the application's queue rather than the activity's, since
        // the click starts it through the application context.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void subscribesToThePushTopic() {
        launch();
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps android.util.Log output, so the subscription confirmation is found by
        // tag and exact message; the list is the failure text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseMessaging")) {
            messages.add(item.msg);
        }
        assertTrue(messages.toString(), messages.contains("Subscribed to topic veldatra15"));
    }

    @Test
    public void bannerStaysHiddenUntilItsAdLoads() {
        // Only create runs and the looper stays paused, so the banner is checked before its ad
        // loads. idle then lets the load finish, which makes the banner visible with an AdView as
        // its first child.
        ActivityController<HomeCompassScreen> controller = Robolectric.buildActivity(HomeCompassScreen.class).create();
        BannerAdView banner = controller.get().findViewById(R.id.home_banner);
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((ViewGroup) banner).getChildAt(0) instanceof AdView);
    }
}
