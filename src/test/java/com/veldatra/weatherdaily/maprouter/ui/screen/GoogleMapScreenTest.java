/*
 * Exercises GoogleMapScreen under Robolectric. setUp grants location permissions, registers an
 * accelerometer and a magnetometer, simulates a GPS fix at Westminster and sets the shadow
 * geocoder to answer one address. The tests then launch the screen and drive its compass, clock
 * labels, camera, toolbar, sharing, place search, interstitial ad and back handling. Helpers reach
 * the map through its fragment, feed sensor events and read the matrices of running animations.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.view.ShowAdInterstitial;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.ShadowAddressGeocoder;
import com.veldatra.weatherdaily.maprouter.entity.CompassMap;
import com.veldatra.weatherdaily.maprouter.ui.view.DialogRateApp;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class GoogleMapScreenTest {
    private static final double LATITUDE = 51.5007;
    private static final double LONGITUDE = -0.1246;
    private final Application app = RuntimeEnvironment.getApplication();
    private SensorManager sensorManager;

    @Before
    public void setUp() {
        // Granted first, so the location calls the screen makes at launch are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adding these lets getDefaultSensor return them, both for the screen's compass and for
        // sendSensorEvent.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LATITUDE);
        fix.setLongitude(LONGITUDE);
        // Stamped with the current time, so that among the providers' last known fixes this one is
        // the newest.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address address = new Address(Locale.UK);
        address.setAddressLine(0, "Westminster, London SW1A 0AA");
        ShadowAddressGeocoder.setAddresses(Collections.singletonList(address));
    }

    /**
     * Opens the map and lets it settle: the map is ready, and half a second later the camera goes
     * to the last fix.
     */
    private GoogleMapScreen launch() {
        GoogleMapScreen map = Robolectric.buildActivity(GoogleMapScreen.class).setup().get();
        // One simulated second covers the half-second camera delay with room to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return map;
    }

    private static GoogleMap googleMap(GoogleMapScreen screen) {
        // The one-slot array lets the lambda hand back the map, since a lambda can't assign a
        // local variable; idle() then runs the getMapAsync callback.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_map)).getMapAsync(googleMap -> map[0] = googleMap);
        shadowOf(Looper.getMainLooper()).idle();
        return map[0];
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void sendSensorEvent(int type, float... values) {
        // Every event carries the same timestamp of 1; only the sensor type and values vary.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    /**
     * The matrix that an animation gives its view the given time after it starts.
     */
    private static float[] frame(Animation animation, long time) {
        Transformation transformation = new Transformation();
        // The animation needs sizes before it gives transformations, and 1×1 suffices since only
        // the matrix is read. Start time 0 makes the time passed to getTransformation the time
        // since start.
        animation.initialize(1, 1, 1, 1);
        animation.setStartTime(0);
        animation.getTransformation(time, transformation);
        // getValues fills the 3×3 matrix row by row, so the translation sits at Matrix.MTRANS_X
        // and MTRANS_Y.
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values;
    }

    /**
     * The offset at which an animation that has run its course leaves its view.
     */
    private static float[] endOffset(Animation animation) {
        float[] values = frame(animation, animation.getDuration());
        return new float[]{values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void compassShowsTheHeadingAndTheLevelFollowsTheAccelerometer() {
        GoogleMapScreen screen = launch();
        // Flat on a table, with the field's horizontal part 100° from the top of the phone.
        double heading = Math.toRadians(100);
        // Gravity along +z means flat. The field (-20 sin h, 20 cos h, -40) turns its horizontal
        // part h = 100° off the y axis, and the pair is sent 60 times before any label is read.
        for (int i = 0; i < 60; i++) {
            sendSensorEvent(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
            sendSensorEvent(Sensor.TYPE_MAGNETIC_FIELD, (float) (-20 * Math.sin(heading)), (float) (20 * Math.cos(heading)), -40);
        }
        assertEquals("100", text(screen, R.id.tvNumDirection));
        assertEquals("°E", text(screen, R.id.tvDirection));
        assertEquals("100°", text(screen, R.id.tvHanding));
        // While the phone lies flat the compass image turns and the needle stays hidden.
        assertTrue(screen.findViewById(R.id.iv_compass_map).getAnimation() instanceof RotateAnimation);
        assertEquals(View.GONE, screen.findViewById(R.id.iv_niddle_map).getVisibility());

        // The pose CompassMap counts as screen-up: pitch near 0° and roll near -90°.
        for (int i = 0; i < 120; i++) {
            // Gravity along -y together with the field (0, -40, 20) gives that pose.
            sendSensorEvent(Sensor.TYPE_ACCELEROMETER, 0, -9.81f, 0);
            sendSensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 0, -40, 20);
        }
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_niddle_map).getVisibility());

        // Tilted 30° sideways: the ball rolls half of its 40 px travel.
        sendSensorEvent(Sensor.TYPE_ACCELEROMETER, 4.905f, 0, 8.496f);
        // 4.905 and 8.496 are 9.81·sin 30° and 9.81·cos 30°; only the sign of the ball's end
        // offset along x is checked.
        float[] ball = endOffset(screen.findViewById(R.id.iv_center_run).getAnimation());
        assertTrue(ball[0] > 0);
    }

    @Test
    public void compassTurnsItsAzimuthLabelAndItsNeedle() {
        GoogleMapScreen screen = launch();
        // The activity fills all three constructor arguments, and the three views are set on the
        // public fields before start().
        CompassMap compass = new CompassMap(screen, screen, screen);
        compass.arrowView = new ImageView(screen);
        compass.tvAzimuth = new TextView(screen);
        compass.ivNeedle = new ImageView(screen);
        compass.start();
        // Flat, heading north; then the field swings round, so the heading moves on from the one
        // shown last.
        for (int i = 0; i < 60; i++) {
            sendSensorEvent(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f);
            sendSensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 0, 20, -40);
        }
        // Against y = 20, an x of -200 points the horizontal field about atan(200/20) ≈ 84° off
        // north, far from the 0° shown last.
        sendSensorEvent(Sensor.TYPE_MAGNETIC_FIELD, -200, 20, -40);
        Animation label = compass.tvAzimuth.getAnimation();
        assertEquals(500, label.getDuration());
        assertTrue(label.getFillAfter());
        // Frames at 0 and 500 ms differ, so the label really turns during its 500 ms.
        assertFalse(Arrays.equals(frame(label, 0), frame(label, 500)));

        // Screen up: the needle turns with the heading too.
        for (int i = 0; i < 60; i++) {
            sendSensorEvent(Sensor.TYPE_ACCELEROMETER, 0, -9.81f, 0);
            sendSensorEvent(Sensor.TYPE_MAGNETIC_FIELD, 0, -40, 20);
        }
        assertTrue(compass.ivNeedle.getAnimation() instanceof RotateAnimation);
    }

    @Test
    public void closingTheMapStopsItsSensorListeners() {
        ActivityController<GoogleMapScreen> controller = Robolectric.buildActivity(GoogleMapScreen.class).setup();
        // setup registers at least one listener, and destroy must remove every one.
        assertFalse(shadowOf(sensorManager).getListeners().isEmpty());
        controller.destroy();
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void clockLabelsShowLocalTimeGmtTimeAndTheDate() {
        GoogleMapScreen screen = launch();
        DateTime now = new DateTime();
        // Local time is matched only by pattern and GMT only to the hour, so a clock tick between
        // launch and check can't fail the test.
        assertTrue(text(screen, R.id.tvLocalTime).matches("Local \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(screen, R.id.tvGmtTime).startsWith("GMT " + now.withZone(DateTimeZone.UTC).toString("HH:")));
        // Expects the upper-case weekday abbreviation, a space, then day.month.year with a
        // two-digit day and month.
        assertEquals(now.toString("EEE").toUpperCase() + " " + now.toString("dd.MM.yyyy"), text(screen, R.id.tvDay));
    }

    @Test
    public void settledCameraShowsTheCentreAndItsPlaceName() {
        GoogleMapScreen screen = launch();
        GoogleMap map = googleMap(screen);
        // Equal within 1e-9 because the camera goes to the fix itself, at zoom 12.
        assertEquals(LATITUDE, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
        // 51.5007 gives 0.5007×60 = 30.042′ and 0.042×60 = 2.52″, shown as 3. -0.1246 gives 7.476′
        // and 28.56″, shown as 29, with W for the minus sign.
        assertEquals("51°30'3 N", text(screen, R.id.tvLat3));
        assertEquals("0°7'29 W", text(screen, R.id.tvLon3));
        assertEquals("Westminster, London SW1A 0AA", text(screen, R.id.tvNameLocation));
    }

    @Test
    public void toolbarZoomsCyclesTypesFindsMeTogglesThePanelAndGoesBack() {
        GoogleMapScreen screen = launch();
        GoogleMap map = googleMap(screen);
        screen.findViewById(R.id.iv_zoom_in).performClick();
        // Each zoom button steps one level from 12: in gives 13, then out twice gives 11.
        assertEquals(13f, map.getCameraPosition().zoom, 0f);
        screen.findViewById(R.id.iv_zoom_out).performClick();
        screen.findViewById(R.id.iv_zoom_out).performClick();
        assertEquals(11f, map.getCameraPosition().zoom, 0f);

        // Starting from the normal type, four taps go hybrid, satellite, terrain and back to
        // normal.
        int[] cycle = {GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_TERRAIN, GoogleMap.MAP_TYPE_NORMAL};
        for (int type : cycle) {
            screen.findViewById(R.id.iv_type_map).performClick();
            assertEquals(type, map.getMapType());
        }

        // The camera is first sent far off, to 10, 10 at zoom 5, so the location button must bring
        // it back to the fix at zoom 12; idle() lets that move run.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10, 10), 5f));
        screen.findViewById(R.id.iv_location_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LONGITUDE, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);

        View panel = screen.findViewById(R.id.ll_my_location);
        // The same button hides the panel and then shows it again.
        screen.findViewById(R.id.rl_show_tool).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        screen.findViewById(R.id.rl_show_tool).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());

        screen.findViewById(R.id.tv_back_map).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shareAndSmsSendAMapsLinkOfTheCameraCentre() {
        GoogleMapScreen screen = launch();
        ShadowActivity shadowScreen = shadowOf(screen);
        // The camera centre with six decimals each, as both the share text and the SMS body carry
        // it.
        String link = "http://www.google.com/maps/place/51.500700,-0.124600";

        screen.findViewById(R.id.iv_share_map).performClick();
        Intent chooser = shadowScreen.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose text is the link.
        assertEquals(link, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.tv_send_sms).performClick();
        Intent sms = shadowScreen.getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // smsto: with no number leaves the recipient to the user; the body holds the link.
        assertEquals("smsto:", sms.getDataString());
        assertEquals(link, sms.getStringExtra("sms_body"));
    }

    @Test
    public void searchMarksThePickedPlaceAndMovesThereAtZoomTwelve() {
        GoogleMapScreen screen = launch();
        screen.findViewById(R.id.iv_search_map).performClick();
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(search);
        // receiveResult below hands the picked place back under this request, with code 1.
        assertEquals(1, search.requestCode);

        Intent picked = new Intent()
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_NAME, "Eiffel Tower")
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_ADDRESS, "Champ de Mars, Paris")
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_LATITUDE, 48.8584)
                .putExtra(PlaceAutocomplete.EXTRA_PLACE_LONGITUDE, 2.2945);
        // The place comes back as if the autocomplete screen had finished with RESULT_OK.
        shadowOf(screen).receiveResult(search.intent, Activity.RESULT_OK, picked);

        GoogleMap map = googleMap(screen);
        // Exactly one marker, whose title and snippet come from the place's name and address.
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals("Eiffel Tower", marker.getTitle());
        assertEquals("Champ de Mars, Paris", marker.getSnippet());
        assertEquals(48.8584, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void interstitialShowsAtMostOncePerInterval() {
        // Loads the interstitial helper's ad before any launch; idle() lets the load finish.
        ShowAdInterstitial.loadAdInter(app);
        shadowOf(Looper.getMainLooper()).idle();
        InterstitialAd first = ShowAdInterstitial.mInterAdFaceBook;
        assertTrue(first.isAdLoaded());
        launch();
        // The first launch shows the loaded ad, which is then no longer loaded, and the helper
        // afterwards holds a fresh loaded ad.
        assertFalse(first.isAdLoaded());

        InterstitialAd second = ShowAdInterstitial.mInterAdFaceBook;
        assertTrue(second.isAdLoaded());
        launch();
        // A launch right after the last showing leaves the ad unshown.
        assertTrue(second.isAdLoaded());

        SharedPreferences appData = app.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);
        // Moving the stored last showing 31 s back makes the next launch show the ad, so the
        // interval is no longer than that.
        appData.edit().putLong("LAST_TIME_INSIDE", System.currentTimeMillis() - 31_000).commit();
        launch();
        assertFalse(second.isAdLoaded());
    }

    @Test
    public void backAsksForARatingUntilRated() {
        GoogleMapScreen screen = launch();
        // While the stored flag is not set, back opens the rating dialog instead of finishing;
        // with IS_RATED_IN_SROTE true it finishes.
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRateApp);
        assertFalse(screen.isFinishing());

        app.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE).edit().putBoolean("IS_RATED_IN_SROTE", true).commit();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
