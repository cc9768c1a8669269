package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.modelhour;

/**
 * One day of the forecast service's "daily.data" list; Gson fills the fields by their JSON names.
 */
public class DailyData {
    /**
     * Unix seconds of the day's start.
     */
    private long time;
    private String icon;
    /**
     * Chance of rain from 0 to 1.
     */
    private double precipProbability;
    private Double temperatureHigh;
    private Double temperatureLow;

    public long getTime() {
        return time;
    }

    public String getIcon() {
        return icon;
    }

    public double getPrecipProbability() {
        return precipProbability;
    }

    public Double getTemperatureHigh() {
        return temperatureHigh;
    }

    public Double getTemperatureLow() {
        return temperatureLow;
    }
}
