/*
 * Retrofit declaration for the daily forecast: the location fills the path segment, units and
 * exclude become query parameters, and the body is parsed as ForecastDailyModel.
 */
package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week.rest;

import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.modelhour.ForecastDailyModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiDarkSkyDaily {

    @GET("YOUR_DARKSKY_API_KEY/{locationString}")
    Call<ForecastDailyModel> getForeCastDaily(@Path("locationString")String locationString, @Query("units")String units, @Query("exclude")String exclude);
}
