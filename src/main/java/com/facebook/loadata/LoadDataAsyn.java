package com.facebook.loadata;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the app's settings as JSON in the background and stores them in "FILE_DATA_APP" under
 * the keys the ad helpers and the upgrade prompt read. When the fetch fails the stored values stay.
 */
public class LoadDataAsyn extends AsyncTask<Void, Void, JSONObject> {
    public static final String NEW_VERSION_CODE = "NEW_VERSION_CODE";
    private static final String[] KEYS = {"AD_PRIORITY", "TIME_SHOW_BETTWEN_IN_APP", NEW_VERSION_CODE};
    /**
     * The settings server's address; a run points it at its own server.
     */
    public static String URL_DATA_APP = "https://YOUR_SETTINGS_SERVER/settings";
    private SharedPreferences sharedPreferences;

    public void Instance(Context context) {
        sharedPreferences = context.getSharedPreferences("FILE_DATA_APP", Context.MODE_PRIVATE);
        execute();
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(URL_DATA_APP).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (InputStream inputStream = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = inputStream.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject settings) {
        if (settings == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : KEYS) {
            if (settings.has(key)) {
                editor.putInt(key, settings.optInt(key));
            }
        }
        editor.apply();
    }
}
