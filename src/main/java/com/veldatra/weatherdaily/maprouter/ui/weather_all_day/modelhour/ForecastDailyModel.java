package com.veldatra.weatherdaily.maprouter.ui.weather_all_day.modelhour;

import java.util.List;

/**
 * The forecast service's answer to a daily request: the days sit in "daily.data".
 */
public class ForecastDailyModel {
    private Daily daily;

    public Daily getDaily() {
        return daily;
    }

    public static class Daily {
        private List<DailyData> data;

        public List<DailyData> getData() {
            return data;
        }
    }
}
