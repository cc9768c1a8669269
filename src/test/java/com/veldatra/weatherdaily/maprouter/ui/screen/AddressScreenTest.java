/*
 * Drives AddressScreen under Robolectric, with a simulated location and ShadowAddressGeocoder
 * answering geocoding. It checks the address and degree labels for a known fix. It also checks the
 * "Waiting" text when there is no fix, and when there is a fix but no address.
 */
package com.veldatra.weatherdaily.maprouter.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.veldatra.weatherdaily.maprouter.R;
import com.veldatra.weatherdaily.maprouter.ShadowAddressGeocoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAddressGeocoder.class)
public class AddressScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantLocation() {
        // The grants keep LocationService's provider calls from being refused for lack of
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static String text(AddressScreen screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAddressAndCoordinatesOfTheFix() {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-22.9519);
        fix.setLongitude(-43.2105);
        // simulateLocation makes this the network provider's last known fix, which getLocation
        // returns while no update has arrived.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "Parque Nacional da Tijuca, Rio de Janeiro");
        ShadowAddressGeocoder.setAddresses(Collections.singletonList(address));

        AddressScreen screen = Robolectric.buildActivity(AddressScreen.class).setup().get();
        assertEquals("Parque Nacional da Tijuca, Rio de Janeiro", text(screen, R.id.tv_address_location));
        // -22.9519 is 22° and 0.9519×60 = 57.114′, and 0.114×60 = 6.84″ shows as 7; the minus sign
        // becomes S. Likewise -43.2105 gives 12.63′ and 37.8″, shown as 43°12'38 W.
        assertEquals("22°57'7 S", text(screen, R.id.tv_address_latitude));
        assertEquals("43°12'38 W", text(screen, R.id.tv_address_longitude));
    }

    @Test
    public void waitsWhileThereIsNoFixOrNoAddress() {
        // No location has been simulated yet, so getLocation returns null and the screen stops at
        // "Waiting".
        AddressScreen screen = Robolectric.buildActivity(AddressScreen.class).setup().get();
        assertEquals("Waiting", text(screen, R.id.tv_address_location));

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(new Location(LocationManager.GPS_PROVIDER));
        // Now there is a fix at 0, 0, a new Location's default, but every lookup answers null, so
        // the text is still "Waiting".
        ShadowAddressGeocoder.setAddresses(null);
        screen = Robolectric.buildActivity(AddressScreen.class).setup().get();
        assertEquals("Waiting", text(screen, R.id.tv_address_location));
    }
}
