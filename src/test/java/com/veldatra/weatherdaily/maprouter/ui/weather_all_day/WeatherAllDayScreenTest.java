/*
 * Runs WeatherAllDayScreen against a local StandInServer set as Constant.URL_DARK_SKY before each
 * test, with location permission granted. Tests that expect a forecast simulate a GPS location
 * first and open the screen through openAndWait, which polls until the loading text is gone. They
 * then read list rows by binding them through the adapter, comparing four texts plus the icon's
 * drawable resource id.
 */
package com.veldatra.weatherdaily.maprouter.ui.weather_all_day;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.entity.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherAllDayScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        // URL_DARK_SKY is static, so each test points it at its own server; the failure test
        // overrides it again.
        Constant.URL_DARK_SKY = server.baseUrl();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Called before the screen opens; waitsWhileThereIsNoFix skips it to see the waiting state.
     */
    private void simulateFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(59.9139);
        fix.setLongitude(10.7522);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * Opens the screen and waits for the forecast's answer, which reaches the main thread.
     */
    private WeatherAllDayScreen openAndWait() throws InterruptedException {
        WeatherAllDayScreen screen = Robolectric.buildActivity(WeatherAllDayScreen.class).setup().get();
        TextView status = screen.findViewById(R.id.tv_weather_status);
        // Polls up to 500 rounds of 20 ms, about 10 s, while the status is shown and still reads
        // loading_forecast. Each round sleeps in real time for the network answer, then idle runs
        // the callback it posted. It returns without failing on timeout, leaving that to the
        // caller's assertions.
        for (int i = 0; i < 500 && status.isShown() && status.getText().toString().equals(app.getString(R.string.loading_forecast)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    /**
     * Binds one row the way the list does and reads its texts.
     */
    @SuppressWarnings("unchecked")
    private static String[] row(WeatherAllDayScreen screen, int position) {
        RecyclerView list = screen.findViewById(R.id.rv_weather_all_day);
        // View type 0 and a fresh holder give a detached row bound at the position, independent of
        // what the RecyclerView has laid out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        String[] texts = new String[5];
        int[] ids = {R.id.tvTime, R.id.tvWet, R.id.tvMinTemp, R.id.tvMaxTemp};
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) holder.itemView.findViewById(ids[i])).getText().toString();
        }
        ImageView icon = holder.itemView.findViewById(R.id.imvSummary);
        // The icon is compared by the resource id its drawable was created from, stored as a
        // string in the last slot.
        texts[4] = String.valueOf(shadowOf(icon.getDrawable()).getCreatedFromResId());
        return texts;
    }

    @Test
    public void listsTheWeekInCelsius() throws InterruptedException {
        simulateFix();
        WeatherAllDayScreen screen = openAndWait();
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.rv_weather_all_day)).getAdapter().getItemCount());
        // Dates come from the device clock in dd/MM, with row 3 three days after row 0.
        Calendar day = Calendar.getInstance();
        String today = new SimpleDateFormat("dd/MM").format(day.getTime());
        // Temperatures use U+00BA, not the degree sign U+00B0, so expected strings need the same
        // character.
        assertArrayEquals(new String[]{today, "10%", "12\u00baC", "21\u00baC", String.valueOf(R.drawable.ic_cloudysun_24h)}, row(screen, 0));
        day.add(Calendar.DAY_OF_MONTH, 3);
        String fourthDay = new SimpleDateFormat("dd/MM").format(day.getTime());
        assertArrayEquals(new String[]{fourthDay, "70%", "-12\u00baC", "-3\u00baC", String.valueOf(R.drawable.ic_snow)}, row(screen, 3));
    }

    @Test
    public void imperialSettingShowsFahrenheit() throws InterruptedException {
        // Stored before the screen opens. 54 and 70 equal the metric row's values converted and
        // rounded: 12 × 9/5 + 32 = 53.6 and 21 × 9/5 + 32 = 69.8.
        Constant.saveSettings(app, Constant.UNIT_MEASURE, Constant.IMPERIAL);
        simulateFix();
        String[] first = row(openAndWait(), 0);
        assertEquals("54\u00baF", first[2]);
        assertEquals("70\u00baF", first[3]);
    }

    @Test
    public void failedRequestSaysSoAndListsNothing() throws InterruptedException {
        // Requests go to a path under "missing/", for which the screen shows forecast_failed and
        // never sets an adapter.
        Constant.URL_DARK_SKY = server.baseUrl() + "missing/";
        simulateFix();
        WeatherAllDayScreen screen = openAndWait();
        assertEquals(app.getString(R.string.forecast_failed), ((TextView) screen.findViewById(R.id.tv_weather_status)).getText().toString());
        assertNull(((RecyclerView) screen.findViewById(R.id.rv_weather_all_day)).getAdapter());
    }

    @Test
    public void waitsWhileThereIsNoFix() {
        // No location is simulated and no wait is made, so the status still reads
        // waiting_for_location and no adapter exists.
        WeatherAllDayScreen screen = Robolectric.buildActivity(WeatherAllDayScreen.class).setup().get();
        assertEquals(app.getString(R.string.waiting_for_location), ((TextView) screen.findViewById(R.id.tv_weather_status)).getText().toString());
        assertTrue(((RecyclerView) screen.findViewById(R.id.rv_weather_all_day)).getAdapter() == null);
    }
}
