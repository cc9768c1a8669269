/*
 * Holds shared static state and helpers: the two flags that CompassMap reads and writes, string
 * keys, coordinate formatters and a pair of SharedPreferences helpers. The formatters take decimal
 * degrees. decimalToDMS drops the sign and relies on getSymbol for the hemisphere, while
 * getFormattedLocationInDegree adds its own letter and getFormattedLocationInDegreeMinutes gives
 * none. saveSettings and getSetting share the preferences file named by Pref.
 */
package com.veldatra.weatherdaily.maprouter.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Geocoder;

@SuppressWarnings("ALL")
public class Constant {
    /**
     * CompassMap sets this to false when the accelerometer or the magnetometer is absent.
     */
    public static boolean IS_SENSOR = true;
    /**
     * When true, CompassMap stops heading updates, arrow turns and screen-up callbacks, but still
     * reports tilt.
     */
    public static boolean IS_LOCK = false;

    public static final int SUCCESS_RESULT = 0;
    public static final int FAILURE_RESULT = 1;
    private static final String PACKAGE_NAME = " ";
    public static final String RECEIVER_EXTRA =
            PACKAGE_NAME + ".RECEIVER";
    public static final String RESULT_KEY_ADDRESS =
            PACKAGE_NAME + ".RESULT_DATA_KEY";
    public static final String RESULT_KEY_ADDRESS_FULL =
            PACKAGE_NAME + ".RESULT_DATA_KEY_FULL";
    public static final String LOCATION_STRING_EXTRA =
            PACKAGE_NAME + ".LOCATION_DATA_STRING_EXTRA";
    public static final String LOCATION_EXTRA =
            PACKAGE_NAME + ".LOCATION_DATA_EXTRA";
    public static final String RATED_IN_STORE="RATED_IN_STORE";

    public static final String SELECT_BG = "select background";
    public static String IMPERIAL = "imperial";
    public static String METRIC = "metric";
    public static final String TRUE = "true";
    public static final String MANGETIC = "mangetic";

    private Context context;
    private Geocoder geocoder;
    public static final String FILE_NAME_SHARE="FILE_NAME_SHARE";

    public static String UNIT_MEASURE = "Unit of measure";
    public static String Pref="PREF";
    /**
     * Root of the forecast API that ApiDarkSkyDaily is asked through; a run points it at its own
     * server.
     */
    public static String URL_DARK_SKY = "https://api.darksky.net/forecast/";


    /**
     * Instances hold a context and a Geocoder; none of the static helpers use them.
     */
    public Constant(Context context) {
        this.context = context;
        geocoder = new Geocoder(context);
    }


    /**
     * Zero counts as positive, so 0 gives N or E; -0.0 also gives N or E because it is not less
     * than 0.
     */
    public static String getSymbol(double i, boolean isLat) {
        if (isLat) {
            return i < 0 ? "S" : "N";
        } else {
            return i < 0 ? "W" : "E";
        }
    }
    /**
     * Cuts off each part instead of rounding; for example 12.5 gives 12°30'00". The sign is
     * dropped, so -74.0059 gives 74°00'21"; the letter from getSymbol tells the hemisphere.
     */
    public static String decimalToDMS(double coord) {
        String output, degrees, minutes, seconds;
        coord = Math.abs(coord);

        // gets the modulus the coordinate divided by one (MOD1).
        // in other words gets all the numbers after the decimal point.

        double mod = coord % 1;

        degrees = String.valueOf((int) coord);

        coord = mod * 60;
        mod = coord % 1;
        int wholeMinutes = (int) coord;
        // Pads to two digits: 5 becomes "05".
        if (Math.abs(wholeMinutes) < 10) {
            minutes = "0" + wholeMinutes;
        } else {
            minutes = String.valueOf(wholeMinutes);
        }


        coord = mod * 60;
        int wholeSeconds = (int) coord;

        if (Math.abs(wholeSeconds) < 10) {
            seconds = "0" + wholeSeconds;
        } else {
            seconds = String.valueOf(wholeSeconds);
        }

        output = degrees + "°" + minutes + "'" + seconds + "\"";

        return output;

    }

    /**
     * Rounds to whole seconds first and then splits the value. For 40.7128: 146566 seconds gives
     * 40 degrees, a leftover of 2566, 42 minutes and 46 seconds, so "40°42'46 N". Minutes and
     * seconds are not zero-padded. Integer division truncates toward zero, so -74.0059 gives -74
     * degrees and 21 seconds, shown as "74°0'21 W".
     */
    public static String[] getFormattedLocationInDegree(double latitude, double longitude) {

        String[] r = new String[2];
        double f = latitude * 3600;
        try {
            int lat = (int) Math.round(f);
            int degrees = lat / 3600;
            int leftover = Math.abs(lat % 3600);
            int minutes = leftover / 60;
            int secs = leftover % 60;

            f = longitude * 3600;
            int lon = (int) Math.round(f);
            int lonDegrees = lon / 3600;
            int lonLeftover = Math.abs(lon % 3600);
            int lonMinutes = lonLeftover / 60;
            int lonSecs = lonLeftover % 60;

            // The letter comes from the rounded value, so -0.0001 (which rounds to 0 seconds)
            // gives "0°0'0 N".
            String latSymbol = "S";
            if (lat >= 0) {
                latSymbol = "N";
            }

            String lonSymbol = "W";
            if (lon >= 0) {
                lonSymbol = "E";
            }
            r[0] = Math.abs(degrees) + "°" + minutes + "'" + secs + " " + latSymbol;
            r[1] = Math.abs(lonDegrees) + "°" + lonMinutes + "'" + lonSecs + " " + lonSymbol;
        }
        catch (Exception e)
        {

            // This fallback returns a single element holding both numbers to five decimals, not
            // the usual two.
            return new String[]{String.format("%8.5f",latitude) + "  "
                    + String.format("%8.5f",longitude)};
        }
        return r;
    }

    /**
     * Still rounds to whole seconds, so the minutes move in steps of 1/60: 40.7128 gives
     * "40°42.767", with no hemisphere letter. String.format uses the default locale, so the
     * decimal mark may be a comma.
     */
    public static String[] getFormattedLocationInDegreeMinutes(double latitude, double longitude) {

        String[] r = new String[2];
        double f = latitude * 3600;
        try {
            int lat = (int) Math.round(f);
            int degrees = lat / 3600;
            float minutes = Math.abs(lat % 3600) / 60.0f;


            f = longitude * 3600;
            int lon = (int) Math.round(f);
            int lonDegrees = lon / 3600;
            float lonMinutes = Math.abs(lon % 3600) / 60.0f;

            r[0] = Math.abs(degrees) + "°" + String.format("%.3f", minutes);
            r[1] = Math.abs(lonDegrees) + "°" + String.format("%.3f", lonMinutes);
        }
        catch ( Exception e)
        {

            return new String[]{String.format("%8.5f",latitude) + "  "
                    + String.format("%8.5f",longitude)};
        }
        return r;
    }

    public static void saveSettings(Context context, String KEY, String value){
        SharedPreferences sh =  context.getSharedPreferences(Constant.Pref, Context.MODE_PRIVATE);
        // commit writes at once on the calling thread, in the same file that getSetting reads.
        sh.edit().putString(KEY,value).commit();
    }
    public static String getSetting(Context context, String KEY){
        SharedPreferences sh = context.getSharedPreferences(Constant.Pref, Context.MODE_PRIVATE);
        // A key that was never saved comes back as an empty string, not null.
        return sh.getString(KEY, "");
    }
}
