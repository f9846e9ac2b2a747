package com.MyPrayerApp.Prayer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.MyPrayerApp.Prayer.PrayerTimes.PrayerTimesActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import util.ArgChecks;

/**
 * Test side: a geocoder shadow that answers every instance with the country a fix names (null:
 * no address; empty: an address with no country, as at sea) or fails while offline, and the
 * steps of a user: opening the app and getting a GPS fix.
 */
@Implements(Geocoder.class)
public class FakePhone {
    private static String country;
    static boolean offline;

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        if (offline) {
            throw new IOException("offline");
        }
        if (country == null) {
            return Collections.emptyList();
        }
        Address address = new Address(Locale.getDefault());
        address.setCountryName(country.isEmpty() ? null : country);
        return Collections.singletonList(address);
    }

    /** Opens the main screen of a freshly started app, with the location permission granted. */
    public static PrayerTimesActivity start() {
        offline = false;
        ArgChecks.fajrOffset = ArgChecks.dhuhrOffset = ArgChecks.asrOffset = ArgChecks.maghribOffset = ArgChecks.ishaOffset = "0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(PrayerTimesActivity.class).setup().get();
    }

    /** A GPS fix a minute after the last one, where the geocoder finds the given country. */
    public static void fix(double latitude, double longitude, String country) {
        FakePhone.country = country;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
