/*
 * Retrofit declarations for a forecast service that return ForeCastHourModel. getForeCast fills
 * the {locationString} path segment and sends units and exclude as query parameters, resolved
 * against the creating Retrofit instance's base URL.
 */
package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week.rest;

import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.modelhour.ForeCastHourModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiDarkSky {



    @GET("YOUR_DARKSKY_API_KEY/{locationString}")
    Call<ForeCastHourModel> getForeCast(@Path("locationString")String locationString, @Query("units")String units, @Query("exclude")String exclude);

    @GET("YOUR_DARKSKY_API_KEY/")
    Call<ForeCastHourModel> getForeCastHour(String locationString, @Query("units")String units, @Query("exclude")String exclude);

}
