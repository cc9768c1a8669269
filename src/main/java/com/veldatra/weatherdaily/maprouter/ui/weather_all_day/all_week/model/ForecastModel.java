package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.all_week.model;

/**
 * One entry of the seven-day forecast answer of ApiInterFace; nothing reads its fields yet.
 */
public class ForecastModel {
}
