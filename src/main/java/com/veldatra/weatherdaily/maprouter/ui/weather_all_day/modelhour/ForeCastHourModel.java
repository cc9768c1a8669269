package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.modelhour;

/**
 * The forecast service's answer to an hourly request; nothing reads its fields yet.
 */
public class ForeCastHourModel {
}
