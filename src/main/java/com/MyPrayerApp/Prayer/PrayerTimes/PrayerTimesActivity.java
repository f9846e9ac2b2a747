/*
 * Shows the day's times and drives location requests. onCreate wires the buttons and the pull
 * gesture, then asks for continuous GPS fixes, all delivered to the one LocationUpdater built
 * here. Where the fine location permission is missing, a prompt replaces the request, and a grant
 * repeats it. A pull asks for one current fix instead and stops the spinner itself when none
 * comes.
 */
package com.MyPrayerApp.Prayer.PrayerTimes;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;

import app.location.LocationUpdater;
import app.location.NavigationClickListener;
import app.location.TabClickListener;
import databinding.PrayerTimesBinding;

/** The main screen: today's times for the last location fix. */
public class PrayerTimesActivity extends Activity {
    /**
     * Public so the tests can read the views; it is set in onCreate before askForFixes runs.
     */
    public PrayerTimesBinding binding;

    private LocationUpdater locationUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PrayerTimesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.settingsButton.setOnClickListener(new NavigationClickListener(this, 0));
        binding.qiblaTab.setOnClickListener(new NavigationClickListener(this, 1));
        binding.timesTab.setOnClickListener(new TabClickListener(0));
        // Built before the refresh listener and the first request, since both hand fixes to it.
        locationUpdater = new LocationUpdater(this);
        binding.refreshLayout.setOnRefreshListener(() -> askForFixes(true));
        askForFixes(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked; a denial or an empty result from a cancelled prompt
        // leaves the screen without fixes.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            askForFixes(false);
        }
    }

    /** Asks for one new fix, or for fixes as the phone moves; first for the permission where it is missing. */
    private void askForFixes(boolean once) {
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager locationManager = getSystemService(LocationManager.class);
        if (!once) {
            // Updates come at most every 60000 ms, with no minimum distance; FakePhone.fix
            // advances the clock a minute before each fix.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000L, 0f, locationUpdater);
            return;
        }
        // No fix within the manager's time-out comes back as null
        locationManager.getCurrentLocation(LocationManager.GPS_PROVIDER, null, getMainExecutor(), location -> {
            // A single fix goes through the same updater as continuous ones; only the empty result
            // is handled here.
            if (location != null) {
                locationUpdater.onLocationChanged(location);
            } else {
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }
}
