/*
 * Shows a Google map with a compass overlay, a bubble-level indicator, place name, coordinates and
 * clock labels, plus toolbar buttons for zooming, map type, locating, sharing and SMS. onCreate
 * runs initView, which binds views, registers sensor listeners, starts compassMap and asks the map
 * fragment for its map. Once onMapReady stores the map, the camera-idle callback refreshes the
 * coordinate and name labels, and a delayed call centres the camera on the last known location.
 * Accelerometer events are smoothed into mGravity and turned into a pixel offset that animates
 * iv_Center. Map-dependent handlers check mMap for null, because it stays null until onMapReady
 * runs.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.view.ShowAdInterstitial;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.AppUtil;
import com.veldatra.weatherdaily.maprouter.entity.BestNameUtils;
import com.veldatra.weatherdaily.maprouter.entity.CompassMap;
import com.veldatra.weatherdaily.maprouter.entity.Constant;
import com.veldatra.weatherdaily.maprouter.entity.UpdateNiddle;
import com.veldatra.weatherdaily.maprouter.ui.view.DialogRateApp;
import com.veldatra.weatherdaily.maprouter.ui.view.DialogWarrningNoInternet;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The activity is its own listener for map readiness, camera idle, location, sensor, click and
 * compass callbacks, so all of them share the fields below and run on the main thread.
 */
public class GoogleMapScreen extends AppCompatActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, LocationListener, SensorEventListener, CompassMap.EditText, View.OnClickListener, UpdateNiddle {

    /**
     * Null until onMapReady assigns it; click handlers check for null because a button can be
     * tapped before the map is ready.
     */
    private GoogleMap mMap;

    /*  khoi tao thuoc tinh cho ss compass*/
    private SensorManager sensorManager;
    /**
     * getDefaultSensor returns null when the device has no sensor of that type.
     */
    private Sensor orientation;
    private Sensor accelerometer;
    private Sensor magnetometer;

    private SupportMapFragment mMapFragment;
    private CompassMap compassMap;
    private BestNameUtils bestNameUtils;
    /**
     * Camera target from the last camera-idle event.
     */
    private double mLatitude;
    private double mLongitude;
    private TextView tvNameLocation, tvDirection, tvHeading, tvLocalTime, tvGmtTime, tvDay, tvNumDirection;
    private DateTime dateTime;
    private TextView tvDistance, tvLat, tvLon;
    /**
     * No zone is set here, so this prints the device's default zone, while gmtFormat prints the
     * same instant in UTC: 14:05:09 in a UTC+7 zone shows GMT 07:05:09.
     */
    private final DateTimeFormatter localFormat = DateTimeFormat.forPattern("HH:mm:ss");
    private final DateTimeFormatter gmtFormat = DateTimeFormat.forPattern("HH:mm:ss").withZone(DateTimeZone.UTC);
    private final DateTimeFormatter dayOfWeekFormat = DateTimeFormat.forPattern("EEE");
    private final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd.MM.yyyy");
    private ImageView ivShowTitle, ivCompass, iv_Center, iv_niddle_map, iv_zoom_in, iv_zoom_out, iv_type_map, iv_location_map, iv_share_map;
    private TextView tv_sms, tv_back_map;
    private LinearLayout mLinearLayout;
    private RelativeLayout rlLimit, rlShowToolBar;

    /**
     * Low-pass filtered accelerometer vector. It is null until the first accelerometer event,
     * whose values are adopted unchanged.
     */
    private float[] mGravity;
    /**
     * Smoothing factor for checkBalance: each reading moves the stored value 30% of the way toward
     * it, so 9.0 followed by a reading of 10.0 becomes 9.3.
     */
    private float BETA = 0.3f;
    private ImageView ivSearchMap;
    /**
     * Most recent non-null fix from getMyLocationMap.
     */
    private Location mLocation;
    private FusedLocationProviderClient fusedLocationProviderClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_map_find_road);

        initView();
        ShowAdInterstitial.showInter(this);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {

        // The no-connection dialog is only a warning; setup continues below whatever the network
        // state.
        if (AppUtil.checkNetwork(this) == AppUtil.TYPE_NOT_CONNECTED) {
            new DialogWarrningNoInternet(this).show();

        }
        iv_niddle_map = findViewById(R.id.iv_niddle_map);

        tvLocalTime = findViewById(R.id.tvLocalTime);
        tvGmtTime = findViewById(R.id.tvGmtTime);
        tvDay = findViewById(R.id.tvDay);
        tvLat = findViewById(R.id.tvLat3);
        tvLon = findViewById(R.id.tvLon3);
        tvHeading = findViewById(R.id.tvHanding);

        tvDistance = findViewById(R.id.tvDistance);
        tvNumDirection = findViewById(R.id.tvNumDirection);
        tvDirection = findViewById(R.id.tvDirection);
        mLinearLayout = findViewById(R.id.ll_my_location);
        ivShowTitle = findViewById(R.id.imShowTitle);
        ivCompass = findViewById(R.id.iv_compass_map);
        iv_Center = findViewById(R.id.iv_center_run);
        rlLimit = findViewById(R.id.rl_limit);

        tv_sms = findViewById(R.id.tv_send_sms);

        tv_sms.setOnClickListener(GoogleMapScreen.this);

        tv_back_map = findViewById(R.id.tv_back_map);
        tv_back_map.setOnClickListener(this);
        ivSearchMap = findViewById(R.id.iv_search_map);
        ivSearchMap.setOnClickListener(this);
        iv_zoom_in = findViewById(R.id.iv_zoom_in);
        iv_zoom_in.setOnClickListener(this);
        iv_zoom_out = findViewById(R.id.iv_zoom_out);
        iv_zoom_out.setOnClickListener(this);
        iv_type_map = findViewById(R.id.iv_type_map);
        iv_type_map.setOnClickListener(this);
        iv_location_map = findViewById(R.id.iv_location_map);
        iv_location_map.setOnClickListener(this);
        iv_share_map = findViewById(R.id.iv_share_map);
        iv_share_map.setOnClickListener(this);
        rlShowToolBar = findViewById(R.id.rl_show_tool);
        rlShowToolBar.setOnClickListener(this);

        // The same activity is passed for all three constructor parameters, and the compass arrow
        // view is handed over before start() is called.
        compassMap = new CompassMap(this, this, this);
        compassMap.arrowView = ivCompass;

        //  init setting
        if (Constant.getSetting(this, Constant.UNIT_MEASURE) == null || Constant.getSetting(this, Constant.UNIT_MEASURE).equals("")) {
            Constant.saveSettings(this, Constant.UNIT_MEASURE, Constant.METRIC);
        }
        if (Constant.getSetting(this, Constant.MANGETIC) == null || Constant.getSetting(this, Constant.MANGETIC).equals("")) {
            Constant.saveSettings(this, Constant.MANGETIC, Constant.MANGETIC);
        }

        // init sensor
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // All three sensors share one listener at game rate, but onSensorChanged reacts only to
        // accelerometer events.
        sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        compassMap.start();

        tvNameLocation = findViewById(R.id.tvNameLocation);
        tvNameLocation.setSelected(true);

        ivShowTitle.setImageResource(R.drawable.ic_arrow_expand);
        bestNameUtils = new BestNameUtils(getApplication());
        // getMapAsync calls onMapReady later; if the fragment is not found, the map is never set
        // up and mMap stays null.
        mMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
        if (mMapFragment != null) {
            mMapFragment.getMapAsync(this);
        }
        // The clock labels are filled once from this single snapshot.
        dateTime = new DateTime();
        tvLocalTime.setText(getString(R.string.local) + " " + dateTime.toString(localFormat));
        tvGmtTime.setText(getString(R.string.GMT) + " " + dateTime.toString(gmtFormat));
        tvDay.setText(dateTime.toString(dayOfWeekFormat).toUpperCase() + " " + dateTime.toString(dateFormat));

    }

    // mã cân bằng
    private double startInclinationX;
    /**
     * The start fields hold where the last animation ended, and the current fields hold the latest
     * offset in pixels computed by InclinationPhone.
     */
    private double currentInclinationX;
    private double startInclinationY;
    private double currentInclinationY;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The values are cloned so the stored gravity vector is a private array and not the
        // event's own, which the filter then updates in place.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mGravity = checkBalance(event.values.clone(), mGravity, BETA);

            InclinationPhone();
            // Each animation starts at the previous end point, and the start fields are then moved
            // to the new end point, so the ball glides on without jumping back to the centre.
            double[] before = {startInclinationX, startInclinationY};
            double[] after = {-currentInclinationX, -currentInclinationY};
            startTranslateAnimation(iv_Center, before, after, 210);
            startInclinationX = -currentInclinationX;
            startInclinationY = -currentInclinationY;
        }
    }

    /*gia tri x, y thay doi , co the dung cho su chuyen dong ne*/
    protected float[] checkBalance(float[] input, float[] output, float alpha) {
        // On the first reading there is no history, so the raw sample becomes the filtered value.
        if (output == null) return input;
        for (int i = 0; i < input.length; i++) {
            // Exponential moving average per axis, written into output in place, so the mGravity
            // array is reused and not reallocated.
            output[i] = output[i] + alpha * (input[i] - output[i]);
        }
        return output;
    }

    // Offset of the level ball inside rlLimit from the normalized gravity vector
    private void InclinationPhone() {
        // Dividing by the vector's length gives a unit vector whose components lie in [-1, 1]; an
        // all-zero reading makes the norm 0 and the components NaN.
        double normOfG = Math.sqrt(mGravity[0] * mGravity[0] + mGravity[1] * mGravity[1] + mGravity[2] * mGravity[2]);
        double g[] = new double[3];
        g[0] = mGravity[0] / normOfG;
        g[1] = mGravity[1] / normOfG;
        g[2] = mGravity[2] / normOfG;
        currentInclinationX = -Math.toDegrees(Math.asin(g[0]));
        currentInclinationY = Math.toDegrees(Math.asin(g[1]));
        // The widths are ints, so integer division runs before conversion to double: a 300 px
        // limit and a 40 px ball give 150 - 20 = 130 px of travel from the centre.
        double space = rlLimit.getWidth() / 2 - iv_Center.getWidth() / 2;
        // With g[0] = 0.5 and space 130 this stores -65; onSensorChanged negates it, so the ball
        // animates to +65 px on X.
        currentInclinationX = -g[0] * space;
        currentInclinationY = g[1] * space;

    }

    //     hieu ung
    public static void startTranslateAnimation(View view, final double[] before, final double[] after, int durationMillis) {
        try {
            // A TranslateAnimation moves only the drawn image, not the view's layout position;
            // fillAfter keeps the image at the end offset once the animation finishes.
            TranslateAnimation translateAnimation = new TranslateAnimation((float) before[0], (float) after[0], (float) before[1], (float)
                    after[1]);
            translateAnimation.setDuration(durationMillis);// set time thuc hien
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            view.startAnimation(translateAnimation);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void changeCoordinate(float direction) {
        // The number is truncated toward zero, so 359.8 is shown as 359.
        tvNumDirection.setText("" + (int) direction);
        // Each label covers about 45 degrees centred on its compass point, with north wrapping
        // around 0/360: 100 falls in 68..112 and shows °E, and 340 shows °N.
        if ((direction >= 0 && direction < 23) || (direction <= 360 && direction > 337)) {
            tvDirection.setText("°N");
        } else if (direction >= 293 && direction <= 337) {
            tvDirection.setText("°NW");
        } else if (direction >= 248 && direction <= 292) {
            tvDirection.setText("°W");
        } else if (direction >= 203 && direction <= 247) {
            tvDirection.setText("°SW");
        } else if (direction >= 158 && direction <= 202) {
            tvDirection.setText("°S");
        } else if (direction >= 113 && direction <= 157) {
            tvDirection.setText("°SE");
        } else if (direction >= 68 && direction <= 112) {
            tvDirection.setText("°E");
        } else if (direction >= 23 && direction <= 67) {
            tvDirection.setText("°NE");
        }
        // The heading label gets the same truncated value with a degree sign.
        updateHeading(direction);

    }


    @SuppressLint("SetTextI18n")
    public void updateHeading(float heading) {
        int degrees = (int) heading;
        tvHeading.setText((degrees) + "°");

    }


    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }


    @Override
    public void onCameraIdle() {
        // Runs each time a pan or zoom settles; the formatter's array is read as latitude at index
        // 0 and longitude at index 1.
        mLatitude = mMap.getCameraPosition().target.latitude;
        mLongitude = mMap.getCameraPosition().target.longitude;
        String degree[] = Constant.getFormattedLocationInDegree(mLatitude, mLongitude);
        tvLat.setText(degree[0]);
        tvLon.setText(degree[1]);
        // The name comes from bestNameUtils for the current camera target, so it follows the map
        // centre and not the device position.
        tvNameLocation.setText(bestNameUtils.getLocationName(mMap.getCameraPosition().target));


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The idle listener is attached first, so the labels refresh on the first camera move,
        // including the automatic centring below.
        mMap.setOnCameraIdleListener(this);
        mMap.getUiSettings().setCompassEnabled(true);
        // Rotate gestures are turned off, so the user cannot change the map's bearing by twisting.
        mMap.getUiSettings().setRotateGesturesEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        // If neither location permission is granted, setup stops here: no my-location layer and no
        // automatic centring, although the location button still calls getMyLocationMap.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mMap.setMyLocationEnabled(true);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // Nhận vị trí cuối cùng
        fusedLocationProviderClient.getLastLocation()
                .addOnSuccessListener(this, new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                    }
                });
        // The Handler is created on the main thread, so getMyLocationMap runs there 500 ms after
        // the map is ready.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMyLocationMap();
            }
        }, 500);
    }

    @SuppressLint("MissingPermission")
    public void getMyLocationMap() {
        // Without location permission the client would throw, so the tap does nothing then.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A fresh client is obtained on each call; the activity-bound success listener is removed
        // when the activity stops, so a late result does not reach a stopped screen.
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    // getLastLocation can succeed with null when no fix is cached, and the map
                    // may not be ready yet; in either case the camera stays where it is.
                    if (location != null && mMap != null) {
                        mLocation = location;
                        // Zoom 12 is used both here and for search results.
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLocation.getLatitude(), mLocation.getLongitude()), 12f));
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 matches the one SearchAutoComplete passes to startActivityForResult;
        // other codes are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // retrive the data by using getPlace() method.
                    mMap.clear();
                    Place place = PlaceAutocomplete.getPlace(this, intent);
                    LatLng latLng = new LatLng(place.getLatLng().latitude, place.getLatLng().longitude);
                    CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 12.0f);
                    // Concatenating with "" turns a null name or address into the text "null" and
                    // not an exception.
                    mMap.addMarker(new MarkerOptions().title("" + place.getName()).snippet("" + place.getAddress()).position(latLng));
                    mMap.animateCamera(update);
                }
                break;
            default:
                break;
        }
    }

    public void SearchAutoComplete(){
        // If Play Services is missing or needs repair, the exception is printed and no search
        // screen opens.
        try {
            Intent intent =
                    new PlaceAutocomplete.IntentBuilder(2)
                            .build(this);
            startActivityForResult(intent, 1);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The link uses the camera centre, not the device location; Locale.US gives a dot as
            // the decimal separator, so the coordinates can be separated by a comma.
            case R.id.tv_send_sms:
                if (mMap != null) {
                    LatLng mCenterLatLong = mMap.getCameraPosition().target;
                    String latitude = String.format(Locale.US, "%f", mCenterLatLong.latitude).replace(",", ".");
                    String longitude = String.format(Locale.US, "%f", mCenterLatLong.longitude).replace(",", ".");
                    String linkLocation = String.format(Locale.US, "http://www.google.com/maps/place/%s,%s", latitude, longitude);

                    // An smsto: URI with no number opens a message composer with the link
                    // prefilled and lets the user choose the recipient.
                    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    smsIntent.putExtra("sms_body", linkLocation);
                    startActivity(smsIntent);
                }
                break;
            case R.id.tv_back_map:
                finish();
                break;
            case R.id.iv_search_map:
                SearchAutoComplete();
                break;
            case R.id.iv_location_map:
                getMyLocationMap();
                break;
            case R.id.rl_show_tool:
                // isShown is also false when an ancestor is hidden, and in that case this click
                // makes the panel visible.
                if (mLinearLayout.isShown()) {
                    mLinearLayout.setVisibility(View.GONE);
                } else {
                    mLinearLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_zoom_out:
                try {
                    if (mMap != null) {
                        mMap.animateCamera(CameraUpdateFactory.zoomOut());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_zoom_in:
                try {
                    if (mMap != null) {
                        mMap.animateCamera(CameraUpdateFactory.zoomIn());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_type_map:
                if (mMap != null) {
                    // Repeated taps cycle NORMAL, HYBRID, SATELLITE, TERRAIN and back to NORMAL;
                    // any other type matches no case and is left unchanged.
                    switch (mMap.getMapType()) {
                        case GoogleMap.MAP_TYPE_TERRAIN:
                            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                            break;
                        case GoogleMap.MAP_TYPE_NORMAL:
                            mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                            break;
                        case GoogleMap.MAP_TYPE_SATELLITE:
                            mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                            break;
                        case GoogleMap.MAP_TYPE_HYBRID:
                            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                            break;
                    }
                }
                break;
            case R.id.iv_share_map:
                try {
                    if (mMap != null) {
                        LatLng mCenterLatLong = mMap.getCameraPosition().target;
                        String latitude = String.format(Locale.US, "%f", mCenterLatLong.latitude).replace(",", ".");
                        String longitude = String.format(Locale.US, "%f", mCenterLatLong.longitude).replace(",", ".");
                        String linkLocation = String.format(Locale.US, "http://www.google.com/maps/place/%s,%s", latitude, longitude);

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, linkLocation);
                        // The chooser lets the user pick any app that accepts plain text.
                        startActivity(Intent.createChooser(shareIntent, "share_location"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onScreenDown() {
        // The map needle overlay is hidden while onScreenDown applies and shown again in
        // onScreenUp.
        iv_niddle_map.setVisibility(View.GONE);
    }

    @Override
    public void onScreenUp() {
        iv_niddle_map.setVisibility(View.VISIBLE);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
        sensorManager.unregisterListener(compassMap);
    }

    @Override
    public void onBackPressed() {

        // While the stored flag is false, Back shows the rating dialog and does not close the
        // activity; only once the flag is true does the default Back behaviour run.
        SharedPreferences mSharedPreferences = getSharedPreferences("FILE_DATA_APP", MODE_PRIVATE);
        boolean isRated = mSharedPreferences.getBoolean("IS_RATED_IN_SROTE", false);
        if (!isRated) {
            new DialogRateApp(this).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void updateBall(double x, double y) {

    }
}
