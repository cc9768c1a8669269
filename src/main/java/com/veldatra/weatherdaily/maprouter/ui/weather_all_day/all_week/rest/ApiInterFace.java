/*
 * Retrofit calls to another weather service: a forecast requested by key and a location query, and
 * the current weather for a city name.
 */
package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week.rest;

import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.CurrentWeatherToday;
import com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week.model.ForecastModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterFace {

    /**
     * days=7 is fixed in the path, so only key and q vary, and the body is parsed as a list.
     */
    @GET("forecast.json?days=7")
    Call<List<ForecastModel>> getForeCast(@Query("key")String key, @Query("q") String latlon);

    //get current weather
    @GET("weather?type=accurate&units=metric")
    Call<CurrentWeatherToday> getCurrentWeather(@Query("q") String cityName, @Query("appid") String appid);


}
