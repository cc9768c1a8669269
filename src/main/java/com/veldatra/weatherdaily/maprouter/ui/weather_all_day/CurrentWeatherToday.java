package com.veldatra.weatherdaily.maprouter.ui.weather_all_day;

/**
 * Plain data holder for one place's current weather: id, name, visibility, plus sun times, main
 * readings and wind grouped in nested classes, with no behaviour of its own.
 */
public class CurrentWeatherToday {
    public long id;
    public String name;
    public Sys sys;
    public Main main;
    public float visibility;
    public Wind wind;

    public class Wind {
        public float speed;
        public float deg;
    }

    public class Sys {
        public int id;
        public long sunrise;
        public long sunset;
    }

    public class Main {
        public float temp;
        public float pressure;
        public float humidity;
    }
}
