package com.MyPrayerApp.Prayer.Qibla;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.MyPrayerApp.Prayer.R;

import app.location.TabClickListener;
import settings.PrayerSettings;

/** The Qibla bearing from the last fix, in whole degrees clockwise from true north. */
public class QiblaActivity extends Activity {
    private static final double KAABA_LATITUDE = 21.4225;
    private static final double KAABA_LONGITUDE = 39.8262;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qibla);
        TextView bearing = findViewById(R.id.qiblaBearing);
        bearing.setText(Math.round(bearing(PrayerSettings.latitude, PrayerSettings.longitude)) % 360 + "\u00b0");
        findViewById(R.id.qiblaTab).setOnClickListener(new TabClickListener(1));
    }

    /** The initial bearing of the great circle from the place to the Kaaba. */
    private static double bearing(double latitude, double longitude) {
        double phi = Math.toRadians(latitude);
        double kaabaPhi = Math.toRadians(KAABA_LATITUDE);
        double deltaLambda = Math.toRadians(KAABA_LONGITUDE - longitude);
        double degrees = Math.toDegrees(Math.atan2(Math.sin(deltaLambda) * Math.cos(kaabaPhi),
                Math.cos(phi) * Math.sin(kaabaPhi) - Math.sin(phi) * Math.cos(kaabaPhi) * Math.cos(deltaLambda)));
        return (degrees + 360.0) % 360.0;
    }
}
