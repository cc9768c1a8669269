/*
 * Static helpers that convert miles and miles per hour to kilometre units, join a value and unit
 * for display, and format a latitude/longitude pair as degree, minute and second text with
 * hemisphere letters.
 */
package com.veldatra.weatherdaily.maprouter.ui.weather_all_day;

public class BestUtils {

    public static double milTokm(double mil) {
        return mil * 1.60934;
    }

    public static StringBuilder getSpannableString(String value, String unit) {
        // An empty unit adds no space, so ("5", "") gives "5"; a null unit throws
        // NullPointerException here.
        if (unit.length() > 0) {
            unit = " " + unit;
        }
        return new StringBuilder().append(value).append(unit);
    }

    public static String[] getFormattedLocationInDegree(double latitude, double longitude) {
        String[] latLong = new String[2];
        try {
            double latitudeTemp = 3600 * latitude;
            // Whole seconds after rounding: 10.5 gives 37800, so degrees 10, then 1800 left gives
            // 30 minutes and 0 seconds, printed as "N 10°30'0".
            int latitudeSeconds = (int) Math.round(latitudeTemp);
            int latitudeDegrees = latitudeSeconds / 3600;
            // Java's % keeps the dividend's sign, hence abs: -0.5 gives -1800 seconds, degrees 0
            // by truncating division, and 30 minutes.
            latitudeSeconds = Math.abs(latitudeSeconds % 3600);
            int latitudeMinutes = latitudeSeconds / 60;
            latitudeSeconds %= 60;

            double longitudeTemp = 3600 * longitude;
            int longitudeSeconds = (int) Math.round(longitudeTemp);
            int longitudeDegrees = longitudeSeconds / 3600;
            longitudeSeconds = Math.abs(longitudeSeconds % 3600);
            int longitudeMinutes = longitudeSeconds / 60;
            longitudeSeconds %= 60;

            // Direction from the sign of the value itself, so values between -1 and 0 keep their hemisphere
            String longitudeDirection = (longitude >= 0 ? "E" : "W");
            String latitudeDirection = (latitude >= 0 ? "N" : "S");

            latLong[0] = latitudeDirection + " " + Math.abs(latitudeDegrees) + "°" +
                    latitudeMinutes + "'" + latitudeSeconds;
            latLong[1] = longitudeDirection + "  " + Math.abs(longitudeDegrees) + "°" +
                    longitudeMinutes + "'" + longitudeSeconds;
        } catch (Exception e) {
            String latitudePrint = String.format("%8.5f", latitude);
            String longitudePrint = String.format("%8.5f", longitude);
            // The fallback returns one element holding both values with five decimals, so callers
            // must check the length before reading index 1.
            latLong = new String[1];
            latLong[0] = latitudePrint + "  " + longitudePrint;
        }
        return latLong;
    }

    public static double mphToKmh(double mph) {
        return mph * 1.609344;
    }
}
