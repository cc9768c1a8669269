/*
 * Runs the app's main compass screen. Sensor readings drive a custom compass view and a heading
 * label. Fused location updates fill in the latitude and longitude labels, and each fix is sent to
 * LoadGpsLocationService, whose reply comes back through AddressResultReceiver to show the
 * address. Location updates run only between onResume and onPause, while sensor listeners last
 * from initView to onDestroy. Once fine location is granted, googleApiClient() connects a client
 * and checks the device location settings. Bottom buttons open the address, map and weather
 * screens, a toggle switches the compass into a target-direction mode driven by a seek bar, and
 * Back shows a rating dialog while the app is not marked rated.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.firebase.AppConfig;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnSuccessListener;
import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.AppUtil;
import com.veldatra.weatherdaily.maprouter.entity.Constant;
import com.veldatra.weatherdaily.maprouter.entity.FinishAppCallBack;
import com.veldatra.weatherdaily.maprouter.service.LoadGpsLocationService;
import com.veldatra.weatherdaily.maprouter.service.LocationService;
import com.veldatra.weatherdaily.maprouter.ui.view.CustomViewCompassPro;
import com.veldatra.weatherdaily.maprouter.ui.view.DialogRateApp;
import com.veldatra.weatherdaily.maprouter.ui.view.DialogWarrningNoInternet;
import com.veldatra.weatherdaily.maprouter.ui.view.ViewWarningNotSensor;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.WeatherAllDayScreen;

import java.util.Locale;

/**
 * Acts as its own sensor, Google API connection, click and FinishAppCallBack listener, so every
 * one of these callbacks works on the fields below.
 */
public class HomeCompassScreen extends AppCompatActivity implements SensorEventListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, FinishAppCallBack {
    private ImageView ivDirection;
    private ImageView llShareLocationCompass;
    private LinearLayout ivWeather, ivMap, ivAddress;
    private TextView tvDirection, tvDirectionCompassValue;
    private TextView tvLocationCompass, tvLatitudeCompass, tvLongitudeCompass;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private double mLatitude;
    private SeekBar sbDirectionCompass;
    private CustomViewCompassPro customCompassPro;
    private RelativeLayout rlAll;
    private Sensor magnetometer, accelerometer, orientation, sensorMagnetic;
    private SensorManager sensorManager;
    /**
     * Latest azimuth in degrees from the orientation sensor; onClick copies it into the compass
     * view and the seek bar as the starting target.
     */
    private float val;
    /**
     * Each accelerometer event moves these three axes 3% of the way toward the new reading, e.g.
     * starting at 0 with a reading of 9.8 gives 0.294 after one event.
     */
    private float[] mGravity = new float[3];
    private GoogleApiClient googleApiClient;
    private LocationService locationService;
    private AddressResultReceiver addressResultReceiver;
    /**
     * The fix that startIntentService sends for address lookup; both the update callback and
     * getLastLocation set it just before each call.
     */
    private Location mLastLocation;
    private double mLongitude;
    /**
     * Short and full address from the last service reply; the receiver turns missing values into
     * empty strings, and only the full one is displayed.
     */
    private String mLocationOutput, mFullLocation;
    /**
     * Built by createLocationRequest in onCreate, so it exists before startLocationUpdates reads
     * it in onResume.
     */
    private LocationRequest mLocationRequest;

    /**
     * Receives the periodic fixes started in onResume. Every location in a batch updates the
     * labels and starts a separate address lookup, so a batch of three fixes starts the service
     * three times and leaves the last one in mLastLocation.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (locationResult == null) {
                return;
            }
            for (Location location : locationResult.getLocations()) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
                String lat = Constant.decimalToDMS(mLatitude) + Constant.getSymbol(mLatitude, true);
                String lon = Constant.decimalToDMS(mLongitude) + Constant.getSymbol(mLongitude, false);
                tvLatitudeCompass.setText(lat);
                tvLongitudeCompass.setText(lon);

                mLastLocation = location;
                getLocation();
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_compass);
        // Used only by the share button, which takes its location from here rather than from the
        // fused fixes.
        locationService = new LocationService(HomeCompassScreen.this);

        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
        // Must follow setContentView, because it looks up every view and registers sensors whose
        // events write to those views.
        initView();
        initClick();
        // The permission request is asynchronous, so on a first run the calls below can execute
        // before permission is granted; the location calls then get nothing until the screen
        // resumes after the grant.
        checkPermission();
        createLocationRequest();
        getLastLocation();
        // Created after getLastLocation is started; that success listener runs later on the main
        // thread, after onCreate returns, so the receiver exists by the time startIntentService
        // reads it.
        addressResultReceiver = new AddressResultReceiver(new Handler());


        // Only warns; the setup above goes ahead without a connection.
        if (AppUtil.checkNetwork(HomeCompassScreen.this) == AppUtil.TYPE_NOT_CONNECTED) {
            new DialogWarrningNoInternet(HomeCompassScreen.this).show();
        }
        AppConfig.setUpToppic("veldatra15");
    }


    /**
     * Looks up views and registers sensors; a missing accelerometer or magnetic sensor shows a
     * warning, but the setup still continues.
     */
    private void initView() {
        AppConfig.checkUpradel(findViewById(R.id.home_update_view), this);
        tvLocationCompass = findViewById(R.id.tv_main_location);
        tvLocationCompass.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // The view has to be selected for MARQUEE ellipsizing to scroll a long address.
        tvLocationCompass.setSelected(true);
        // Placeholder that stays until the first address reply, or for good if no Geocoder is
        // present.
        tvLocationCompass.setText("Wait...");
        tvLatitudeCompass = findViewById(R.id.tv_lat_home);
        tvLongitudeCompass = findViewById(R.id.tv_long_home);
        sbDirectionCompass = findViewById(R.id.sb_direction);
        llShareLocationCompass = findViewById(R.id.ll_compass_share_location);
        customCompassPro = findViewById(R.id.custom_compass_pro);
        ivDirection = findViewById(R.id.iv_direction);
        rlAll = findViewById(R.id.rl_all_sb);
        ivAddress = findViewById(R.id.iv_location_bottom);
        ivMap = findViewById(R.id.iv_map_bottom);
        ivWeather = findViewById(R.id.iv_weather_bottom);
        tvDirection = findViewById(R.id.tvDirection);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        accelerometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorMagnetic = sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer == null || sensorMagnetic == null) {
            new ViewWarningNotSensor(this, this).show();
        }
        // Same default magnetic sensor as sensorMagnetic; this reference is the one registered
        // below.
        magnetometer = sensorManager
                .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        // Listeners are registered once here and only unregistered in onDestroy, so readings keep
        // arriving while the screen is in the background.
        sensorManager.registerListener(this, orientation,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, accelerometer,
                SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, magnetometer,
                SensorManager.SENSOR_DELAY_GAME);
        tvDirectionCompassValue = findViewById(R.id.tv_direction_value);
        // Dragging sets the compass target and the value label, using progress i directly as
        // degrees, e.g. 200 gives "200°SW".
        sbDirectionCompass.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (customCompassPro != null) {
                    customCompassPro.setDirectionVal(i);
                    tvDirectionCompassValue.setText(textViewDirection(i));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void initClick() {
        llShareLocationCompass.setOnClickListener(this);
        ivDirection.setOnClickListener(this);
        ivAddress.setOnClickListener(this);
        ivWeather.setOnClickListener(this);
        ivMap.setOnClickListener(this);
    }

    /**
     * Builds the degrees plus one of eight compass points. Values from 16 to 344 pick a sector by
     * its upper bound (NE to 75, E to 105, SE to 165, S to 195, SW to 255, W to 285, otherwise
     * NW). Values of 15 and below, 345 and above, and negatives all give N. For example, 100 gives
     * "100°E" and 300 gives "300°NW".
     */
    private String textViewDirection(int i) {
        StringBuilder result = new StringBuilder();
        result.append(i).append("°");
        if (i > 15 && i < 345) {
            if (i <= 75) {
                result.append("NE");
            } else if (i <= 105) {
                result.append("E");
            } else if (i <= 165) {
                result.append("SE");
            } else if (i <= 195) {
                result.append("S");
            } else if (i <= 255) {
                result.append("SW");
            } else if (i <= 285) {
                result.append("W");
            } else {
                result.append("NW");
            }

        } else {
            result.append("N");
        }
        return result.toString();
    }


    /**
     * Asks for a fix about every 10000 ms, accepting fixes as often as every 5000 ms, at high
     * accuracy.
     */
    @SuppressLint("RestrictedApi")
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    /**
     * Paired with onPause so fused updates stop while the screen is hidden; both use the same
     * mLocationCallback object, so the removal matches the request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopUpdateLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sensorManager.unregisterListener(this);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }


    /**
     * Uses the cached fix for a quick first address. Null comes back when no fix is cached, and
     * the label then waits for the first periodic update. Passing this activity ties the listener
     * to its lifecycle, so the listener is dropped when the activity stops.
     */
    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        fusedLocationProviderClient.getLastLocation().addOnSuccessListener(this, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    mLastLocation = location;
                    getLocation();
                }
            }
        });
    }

    /**
     * Without a Geocoder backend no lookup is started, and the address label keeps whatever it
     * shows.
     */
    private void getLocation() {
        if (!Geocoder.isPresent()) {
            return;
        }
        startIntentService();
    }

    /**
     * Hands the receiver and the current fix to LoadGpsLocationService through the intent extras,
     * starting it with the application context; the reply arrives in AddressResultReceiver.
     */
    protected void startIntentService() {
        Intent intent = new Intent(getApplication(), LoadGpsLocationService.class);
        intent.putExtra(Constant.RECEIVER_EXTRA, addressResultReceiver);
        intent.putExtra(Constant.LOCATION_EXTRA, mLastLocation);
        getApplication().startService(intent);
    }

    /**
     * Receives the service's address reply. It is built with a Handler created in onCreate, so
     * onReceiveResult runs on the main thread and may update the label.
     */
    class AddressResultReceiver extends ResultReceiver {

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // A null bundle leaves the previous address on screen; resultCode is not checked, so
            // any non-null bundle is shown.
            if (resultData == null) {
                return;
            }
            mLocationOutput = resultData.getString(Constant.RESULT_KEY_ADDRESS);
            mFullLocation = resultData.getString(Constant.RESULT_KEY_ADDRESS_FULL);
            if (mLocationOutput == null) {
                mLocationOutput = "";
            }
            if (mFullLocation == null) {
                mFullLocation = "";
            }
            displayAddressOutput(mFullLocation);


        }

    }

    private void stopUpdateLocation() {
        fusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // A null Looper makes the callback run on the calling thread, here the main thread, so it
        // can update the TextViews directly.
        fusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                mLocationCallback,
                null /* Looper */);
    }


    /**
     * Passed as the callback to ViewWarningNotSensor in initView; closes this screen.
     */
    @Override
    public void finishApp() {
        this.finish();
    }


    private void displayAddressOutput(String value) {
        tvLocationCompass.setText(value);
    }

    /**
     * Before Android M, location permission is granted at install, so the client is built at once.
     * From M on, it is built right away only if fine location is already granted; otherwise
     * request code 123 is sent and answered in onRequestPermissionsResult.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // googleApiClient() is set up in onRequestPermissionsResult once this is granted.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 123);
            } else {
                googleApiClient();
            }
        } else {
            googleApiClient();
        }
    }


    /**
     * Builds the client only for request 123 with the first result granted; a denial leaves the
     * client unbuilt, and nothing here asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 123 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            googleApiClient();
        }
    }

    /**
     * The null check means the client is built once per activity even if both checkPermission and
     * the permission result call this. It connects the client and uses it to check the device
     * location settings against a high-accuracy request, with setAlwaysShow(true) asking the
     * system to show its enable dialog.
     */
    public void googleApiClient() {
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
            googleApiClient.connect();

            // This request only serves the settings check, while periodic updates use
            // mLocationRequest; its interval values are in milliseconds.
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(10);
            locationRequest.setSmallestDisplacement(0);
            locationRequest.setFastestInterval(5);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            PendingResult<LocationSettingsResult> result =
                    LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
            result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 2000);
                            break;
                        // Shows the system dialog to turn location on, with request code 111; if
                        // the dialog cannot be launched, the exception is only printed.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                status.startResolutionForResult(HomeCompassScreen.this, 111);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;
                        // The settings cannot be changed from here, so nothing is done.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            break;
                    }
                }
            });
        }
    }


    /**
     * The connection callbacks take no action, because updates and the last location go through
     * fusedLocationProviderClient and not through this client.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Dispatches by sensor type. Accelerometer readings feed the filter and the compass view, and
     * magnetic readings become a field strength. Every other type except ambient temperature is
     * handled as orientation, whose values[0] is the azimuth in degrees.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == (Sensor.TYPE_ACCELEROMETER)) {
            // low-pass filter on the accelerometer readings
            mGravity[0] = mGravity[0] * 0.97F + event.values[0] * (1 - 0.97F);
            mGravity[1] = mGravity[1] * 0.97F + event.values[1] * (1 - 0.97F);
            mGravity[2] = mGravity[2] * 0.97F + event.values[2] * (1 - 0.97F);
            try {
                if (customCompassPro != null) {
                    // Passes a copy because the system may reuse the event's values array for
                    // later events.
                    customCompassPro.setMetric(event.values.clone());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == (Sensor.TYPE_MAGNETIC_FIELD)) {
            double x = event.values[0];
            double y = event.values[1];
            double z = event.values[2];
            // Total field strength in microtesla, e.g. x=30, y=40, z=0 gives 50, rounded to a
            // whole number before it reaches the view.
            double magnitude = Math.sqrt(x * x + y * y + z * z);
            if (customCompassPro != null) {
                customCompassPro.setMagneticField(Math.round(magnitude));
            }
        } else if (type != (Sensor.TYPE_AMBIENT_TEMPERATURE)) {

            this.val = event.values[0];

            try {
                if (customCompassPro != null) {
                    customCompassPro.setVal(val);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Casting truncates the heading, e.g. 359.7 becomes 359 and shows "359°N".
            tvDirection.setText(textViewDirection((int) val));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Toggles target-direction mode and makes the current heading the target. Turning the
            // mode on shows the seek bar panel set to that heading and hides sharing; turning it
            // off does the reverse.
            case R.id.iv_direction:
                customCompassPro.setDirectionVal(val);
                boolean isDirection = customCompassPro.isDirection();
                if (isDirection) {
                    ivDirection.setImageResource(R.drawable.ic_direction_home);
                    rlAll.setVisibility(View.GONE);
                    llShareLocationCompass.setVisibility(View.VISIBLE);
                } else {
                    ivDirection.setImageResource(R.drawable.ic_direction_select_home);
                    rlAll.setVisibility(View.VISIBLE);
                    sbDirectionCompass.setProgress((int) val);
                    llShareLocationCompass.setVisibility(View.GONE);
                }
                // The flag is flipped only after the layout change, because the branch above reads
                // the old value.
                customCompassPro.setDirection(!isDirection);
                // In both modes the value label starts from the live heading text.
                tvDirectionCompassValue.setText(tvDirection.getText().toString());
                break;
            case R.id.ll_compass_share_location:
                // With no location from LocationService, nothing is shared.
                Location loctionShared = locationService.getLocation();
                if (loctionShared != null) {
                    // Locale.US keeps a dot as the decimal separator, and %f gives six decimals,
                    // e.g. 21.0285 becomes 21.028500.
                    String latitude = String.format(
                            Locale.US, "%f", loctionShared.getLatitude()).replace(",", ".");
                    String longitude = String.format(
                            Locale.US, "%f", loctionShared.getLongitude()).replace(",", ".");


                    // Puts both coordinates into a maps place URL as latitude,longitude and sends
                    // it as plain text through a chooser.
                    String uri = String.format(
                            Locale.US, "http://www.google.com/maps/place/%s,%s", latitude, longitude);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, uri);
                    startActivity(Intent.createChooser(shareIntent, "Share Location"));
                }
                break;
            case R.id.iv_location_bottom:
                startActivity(new Intent(HomeCompassScreen.this, AddressScreen.class));
                break;
            case R.id.iv_map_bottom:
                startActivity(new Intent(HomeCompassScreen.this, GoogleMapScreen.class));
                break;
            case R.id.iv_weather_bottom:
                startActivity(new Intent(HomeCompassScreen.this, WeatherAllDayScreen.class));
                break;
        }
    }

    /**
     * While the IS_RATED_IN_SROTE flag in FILE_DATA_APP is false, Back opens the rating dialog
     * instead of leaving; because the default is false, a fresh install always sees the dialog.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences preferences = getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);
        boolean isRate = preferences.getBoolean("IS_RATED_IN_SROTE", false);

        if (!isRate) {
            new DialogRateApp(HomeCompassScreen.this
            ).show();
        } else {
            super.onBackPressed();
        }
    }
}
