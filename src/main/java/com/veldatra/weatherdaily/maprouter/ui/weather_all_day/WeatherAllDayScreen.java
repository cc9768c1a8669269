/*
 * Fetches a daily forecast for the device's last known position and lists it, one row a day.
 * onCreate gets a fix from LocationService, builds a Retrofit client for the forecast service and
 * enqueues one request. Its callback either hands the days to ForeCastAdapter or writes a failure
 * message into the status line. Without a fix the status says so and no request is sent.
 */
package com.veldatra.weatherdaily.maprouter.ui.weather_all_day;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.Constant;
import com.veldatra.weatherdaily.maprouter.service.LocationService;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week.ForeCastAdapter;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week.rest.ApiDarkSkyDaily;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.modelhour.ForecastDailyModel;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the week's forecast for the current position, one row a day.
 */
public class WeatherAllDayScreen extends AppCompatActivity {
    private RecyclerView rvWeatherAllDay;
    private TextView tvWeatherStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_weather_all_day);
        rvWeatherAllDay = findViewById(R.id.rv_weather_all_day);
        // The layout manager must be set before the adapter arrives, or the RecyclerView lays out
        // no rows.
        rvWeatherAllDay.setLayoutManager(new LinearLayoutManager(this));
        tvWeatherStatus = findViewById(R.id.tv_weather_status);

        Location location = new LocationService(this).getLocation();
        if (location == null) {
            tvWeatherStatus.setText(R.string.waiting_for_location);
            return;
        }
        tvWeatherStatus.setText(R.string.loading_forecast);
        ApiDarkSkyDaily apiDarkSkyDaily = new Retrofit.Builder()
                .baseUrl(Constant.URL_DARK_SKY)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiDarkSkyDaily.class);
        // Locale.US keeps the decimal point a dot, so the path stays two numbers split by one
        // comma even where the default locale writes decimal commas. %f gives six decimals, for
        // example 51.500700,-0.124600.
        String locationString = String.format(Locale.US, "%f,%f", location.getLatitude(), location.getLongitude());
        // The adapter prints the numbers as °C, so the forecast is asked for in SI units.
        apiDarkSkyDaily.getForeCastDaily(locationString, "si", "currently,minutely,hourly,alerts,flags").enqueue(new Callback<ForecastDailyModel>() {
            @Override
            public void onResponse(Call<ForecastDailyModel> call, Response<ForecastDailyModel> response) {
                // A non-2xx status, an empty body or an answer without a daily block all count as
                // failure, so getData() below is never reached on a null.
                if (!response.isSuccessful() || response.body() == null || response.body().getDaily() == null) {
                    tvWeatherStatus.setText(R.string.forecast_failed);
                    return;
                }
                // The adapter is told whether the user picked imperial units in the settings.
                boolean checkFarenheit = Constant.IMPERIAL.equals(Constant.getSetting(WeatherAllDayScreen.this, Constant.UNIT_MEASURE));
                rvWeatherAllDay.setAdapter(new ForeCastAdapter(response.body().getDaily().getData(), WeatherAllDayScreen.this, checkFarenheit));
                tvWeatherStatus.setVisibility(View.GONE);
            }

            // Retrofit calls this for a network error or a body Gson can't parse; the status line
            // stays visible with the failure text.
            @Override
            public void onFailure(Call<ForecastDailyModel> call, Throwable t) {
                tvWeatherStatus.setText(R.string.forecast_failed);
            }
        });
    }
}
