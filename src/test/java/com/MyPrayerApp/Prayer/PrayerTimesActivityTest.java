/*
 * Drives the main screen under Robolectric with FakePhone's geocoder shadow. start opens the
 * screen with the permission granted; fix advances the clock a minute, delivers a GPS fix and runs
 * the main looper. Expected times come from the same calculator with zone 0, which matches the
 * screen only because useUtc sets the default zone to UTC. The tests cover the permission prompt,
 * the shown and adjusted times, the files a fix writes, and the toast and spinner when the
 * geocoder returns nothing or fails. They also cover the method chosen from the country, a pull to
 * refresh and the provider callbacks.
 */
package com.MyPrayerApp.Prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.MyPrayerApp.Prayer.PrayerTimes.PrayerTimesActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.location.CalculationMethod;
import app.location.LocationUpdater;
import app.location.PrayerTimeCalculator;
import app.location.TimeOfDay;
import astronomy.CalendarDate;
import astronomy.Coordinates;
import databinding.PrayerTimesBinding;
import model.PrayerTimes;
import util.ArgChecks;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePhone.class)
public class PrayerTimesActivityTest {
    @Before
    public void useUtc() {
        // The default zone persists between tests, so it is reset before each one; the
        // daylight-saving test then replaces it for its own run.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    /** Today's times at the place in UTC, as the calculator gives them. */
    static PrayerTimes today(double latitude, double longitude, CalculationMethod method) {
        // new GregorianCalendar() is today in the default zone, so the date agrees with the
        // screen's only while both use that default.
        return new PrayerTimeCalculator(new Coordinates(latitude, longitude, 0), method).calculate(new CalendarDate(new GregorianCalendar()));
    }

    /** The adjusted text that the main screen shows for a time moved by some minutes. */
    static String moved(TimeOfDay time, int minutes) {
        // LocalTime wraps past midnight, so a late time moved forward shows the next morning's
        // clock. For example, 5:07 moved by 3 gives "5:10 AM".
        return LocalTime.of(time.hour, time.minute).plusMinutes(minutes).format(DateTimeFormatter.ofPattern("h:mm a", Locale.US));
    }

    private static String read(PrayerTimesActivity activity, String name) throws IOException {
        // Reads a file in the app's private files directory, where a fix leaves LATITUDE,
        // LONGITUDE and COUNTRY as text.
        try (FileInputStream in = activity.openFileInput(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void startAsksForThePermissionThenForFixes() {
        // Built without FakePhone.start, so the permission is missing and onCreate prompts for it
        // instead of asking for fixes.
        PrayerTimesActivity activity = Robolectric.buildActivity(PrayerTimesActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The handler is called directly, as the system would call it after the prompt; the grant
        // must come first, because askForFixes checks the permission again.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        FakePhone.fix(51.5074, -0.1278, "United Kingdom");
        // The United Kingdom gets the 18°/17° method, the same one "Atlantis" gets further down.
        assertEquals(today(51.5074, -0.1278, CalculationMethod.FAJR_18_ISHA_17).getFajr().toString(),
                activity.binding.fajr.getText().toString());
    }

    @Test
    public void fixWithAddressShowsTodaysTimesAndSavesThePlace() throws IOException {
        PrayerTimesActivity activity = FakePhone.start();
        // Set after start, which resets every offset to "0", and before the fix that uses it.
        ArgChecks.fajrOffset = "3";
        PrayerTimesBinding binding = activity.binding;
        // Set by hand, so the assertion below shows that the fix stops the spinner even though no
        // pull started it.
        binding.refreshLayout.setRefreshing(true);

        FakePhone.fix(51.5074, -0.1278, "United Kingdom");

        PrayerTimes times = today(51.5074, -0.1278, CalculationMethod.FAJR_18_ISHA_17);
        assertEquals(times.getFajr().toString(), binding.fajr.getText().toString());
        assertEquals(times.values[1].toString(), binding.dhuhr.getText().toString());
        assertEquals(times.values[4].toString(), binding.isha.getText().toString());
        assertEquals(times.getIsha().toString(), binding.sunset.getText().toString());
        // Only fajr carries an offset, moved forward 3 minutes; dhuhr and isha move by 0.
        assertEquals(moved(times.getFajr(), 3), binding.fajrAdjusted.getText().toString());
        assertEquals(moved(times.values[2], 0), binding.dhuhrAdjusted.getText().toString());
        assertEquals(moved(times.getIsha(), 0), binding.ishaAdjusted.getText().toString());
        assertFalse(binding.refreshLayout.isRefreshing());
        // The place is saved as the decimal text of the fix's coordinates, exactly as given.
        assertEquals("-0.1278", read(activity, "LONGITUDE"));
        assertEquals("51.5074", read(activity, "LATITUDE"));
        assertEquals("United Kingdom", read(activity, "COUNTRY"));
    }

    @Test
    public void fixWithoutAddressKeepsTheTimesAndSavesTheCoordinates() throws IOException {
        PrayerTimesActivity activity = FakePhone.start();
        // A first fix with an address, so there are times and a country to keep.
        FakePhone.fix(51.5074, -0.1278, "United Kingdom");
        String fajr = activity.binding.fajr.getText().toString();
        activity.binding.refreshLayout.setRefreshing(true);

        // null makes the geocoder shadow return an empty list.
        FakePhone.fix(40.7128, -74.006, null);

        // An empty address list brings a toast and keeps the shown times and the saved country,
        // while the new coordinates are still written.
        assertEquals("No Address returned", ShadowToast.getTextOfLatestToast());
        assertEquals("40.7128", read(activity, "LATITUDE"));
        assertEquals("-74.006", read(activity, "LONGITUDE"));
        assertEquals("United Kingdom", read(activity, "COUNTRY"));
        assertEquals(fajr, activity.binding.fajr.getText().toString());
        assertFalse(activity.binding.refreshLayout.isRefreshing());
    }

    @Test
    public void timesFollowTheClockInDaylightSaving() {
        // London or Sydney keeps daylight saving on any day of the year
        TimeZone london = TimeZone.getTimeZone("Europe/London");
        boolean inLondon = london.inDaylightTime(new Date());
        TimeZone zone = inLondon ? london : TimeZone.getTimeZone("Australia/Sydney");
        TimeZone.setDefault(zone);
        // The chosen zone replaces UTC after useUtc, so the screen works with a daylight-saving
        // offset.
        double longitude = inLondon ? -0.1278 : 151.2093;
        PrayerTimesActivity activity = FakePhone.start();
        FakePhone.fix(inLondon ? 51.5074 : -33.8688, longitude, inLondon ? "United Kingdom" : "Australia");

        // Dhuhr is within 17 minutes of the clock's noon at the longitude
        LocalTime dhuhr = LocalTime.parse(activity.binding.dhuhrAdjusted.getText(), DateTimeFormatter.ofPattern("h:mm a", Locale.US));
        // Solar noon at the longitude on the zone's clock: London in summer gives 12 - (-0.1278 /
        // 15) + 1 = 13.0085 h. The 0.3 h tolerance is 18 minutes.
        double noon = 12 - longitude / 15 + zone.getOffset(System.currentTimeMillis()) / 3600000.0;
        // dhuhrAdjusted carries the dhuhr offset, which start set to "0".
        assertEquals(noon, dhuhr.getHour() + dhuhr.getMinute() / 60.0, 0.3);
    }

    @Test
    public void anAddressWithoutACountryOrAFailingGeocoderStillEndsTheFix() throws IOException {
        PrayerTimesActivity activity = FakePhone.start();
        activity.binding.refreshLayout.setRefreshing(true);
        // An empty country gives an address with no country name; at 0°, -30° the fix still shows
        // times from the 18°/17° method.
        FakePhone.fix(0.0, -30.0, "");
        String fajr = today(0.0, -30.0, CalculationMethod.FAJR_18_ISHA_17).getFajr().toString();
        assertEquals(fajr, activity.binding.fajr.getText().toString());
        assertFalse(activity.binding.refreshLayout.isRefreshing());

        activity.binding.refreshLayout.setRefreshing(true);
        // From here the shadow throws IOException; the coordinates must still be saved, the old
        // times kept and the spinner stopped.
        FakePhone.offline = true;
        FakePhone.fix(51.5074, -0.1278, "United Kingdom");
        assertEquals("51.5074", read(activity, "LATITUDE"));
        assertEquals(fajr, activity.binding.fajr.getText().toString());
        assertFalse(activity.binding.refreshLayout.isRefreshing());
    }

    @Test
    public void methodIsChosenByTheFirstListThatHoldsTheCountry() {
        PrayerTimesActivity activity = FakePhone.start();
        // Austria stands in the North American list and in the Muslim League's
        FakePhone.fix(48.2082, 16.3738, "Austria");
        // The method's name is read back from the shared field that the fix sets.
        assertEquals("NORTH_AMERICA", ArgChecks.methodName);
        assertEquals(today(48.2082, 16.3738, CalculationMethod.FAJR_15_ISHA_15).getFajr().toString(),
                activity.binding.fajr.getText().toString());

        // A name that is in no list gets the Muslim League's 18°/17° method.
        FakePhone.fix(48.2082, 16.3738, "Atlantis");
        assertEquals("MUSLIM_LEAGUE", ArgChecks.methodName);
        assertEquals(today(48.2082, 16.3738, CalculationMethod.FAJR_18_ISHA_17).getFajr().toString(),
                activity.binding.fajr.getText().toString());
    }

    @Test
    public void pullToRefreshAsksForANewFix() {
        PrayerTimesActivity activity = FakePhone.start();
        FakePhone.fix(51.5074, -0.1278, "United Kingdom");
        String fajr = activity.binding.fajr.getText().toString();
        // Cleared, so the assertion below passes only if the pull brings a new fix.
        activity.binding.fajr.setText("");
        SwipeRefreshLayout refreshLayout = activity.binding.refreshLayout;

        long downTime = SystemClock.uptimeMillis();
        // A 400-pixel downward drag, from y 200 to 600, is enough for the layout to start
        // refreshing and call its listener.
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 100, 200, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 200, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(refreshLayout.isRefreshing());

        // Running the looper completes the single-fix request; the fajr text must come back and
        // the spinner must stop.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(fajr, activity.binding.fajr.getText().toString());
        assertFalse(refreshLayout.isRefreshing());
    }

    @Test
    public void providerCallbacksOnlyCheckTheirArguments() {
        LocationUpdater updater = new LocationUpdater(FakePhone.start());
        updater.onProviderEnabled("gps");
        updater.onStatusChanged("gps", 0, new android.os.Bundle());
        // A null provider name or a null extras Bundle must throw NullPointerException, while
        // non-null arguments have no visible effect.
        assertThrows(NullPointerException.class, () -> updater.onProviderDisabled(null));
        assertThrows(NullPointerException.class, () -> updater.onStatusChanged("gps", 0, null));
    }
}
