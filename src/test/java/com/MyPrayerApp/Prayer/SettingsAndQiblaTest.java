/*
 * Drives the main prayer-times screen under Robolectric with the FakePhone shadow and checks the
 * screens it opens. Offsets typed into settings must shift the adjusted times shown after the next
 * location fix, the Qibla screen must show a bearing for the latest fix, and buttons and tabs must
 * start the expected activities. Each follow-on screen is built from the intent the main activity
 * recorded, so the click must come before that intent is read.
 */
package com.MyPrayerApp.Prayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.MyPrayerApp.Prayer.PrayerTimes.PrayerTimesActivity;
import com.MyPrayerApp.Prayer.Qibla.QiblaActivity;
import com.MyPrayerApp.Prayer.Settings.SettingsActivity;

import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.location.CalculationMethod;
import model.PrayerTimes;
import util.ArgChecks;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakePhone.class)
public class SettingsAndQiblaTest {
    @Before
    public void useUtc() {
        // Fixing the default zone to UTC keeps the times the test computes and the times the
        // activity formats in the same zone on any host.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @Test
    public void settingsOffsetsMoveTheNextFixsAdjustedTimes() {
        PrayerTimesActivity activity = FakePhone.start();
        activity.binding.settingsButton.performClick();
        ActivityController<SettingsActivity> settings =
                Robolectric.buildActivity(SettingsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ((EditText) settings.get().findViewById(R.id.fajrOffset)).setText("3");
        ((EditText) settings.get().findViewById(R.id.ishaOffset)).setText("-2");
        ((EditText) settings.get().findViewById(R.id.asrOffset)).setText("");
        ((EditText) settings.get().findViewById(R.id.maghribOffset)).setText("-");
        // Offsets are checked only after the settings screen is paused, stopped and destroyed; by
        // then the blank Asr field and the lone "-" both read back as "0".
        settings.pause().stop().destroy();
        assertEquals("0", ArgChecks.asrOffset);
        assertEquals("0", ArgChecks.maghribOffset);

        // The fix comes after settings close, so the adjusted times are built with the new
        // offsets.
        FakePhone.fix(51.5074, -0.1278, "United Kingdom");

        PrayerTimes times = PrayerTimesActivityTest.today(51.5074, -0.1278, CalculationMethod.FAJR_18_ISHA_17);
        assertEquals(PrayerTimesActivityTest.moved(times.getFajr(), 3), activity.binding.fajrAdjusted.getText().toString());
        assertEquals(PrayerTimesActivityTest.moved(times.getIsha(), -2), activity.binding.ishaAdjusted.getText().toString());
        // Asr is compared through values[3] with no shift, matching the blank field's stored "0".
        assertEquals(PrayerTimesActivityTest.moved(times.values[3], 0), activity.binding.asrAdjusted.getText().toString());
    }

    /**
     * Each call consumes the next recorded intent, so a fresh Qibla screen reads whatever fix came
     * last.
     */
    private static String qibla(PrayerTimesActivity activity) {
        activity.binding.qiblaTab.performClick();
        QiblaActivity qibla = Robolectric.buildActivity(QiblaActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        return ((TextView) qibla.findViewById(R.id.qiblaBearing)).getText().toString();
    }

    @Test
    public void qiblaScreenShowsTheBearingFromTheLastFix() {
        PrayerTimesActivity activity = FakePhone.start();
        FakePhone.fix(51.5074, -0.1278, "United Kingdom");
        assertEquals("119\u00b0", qibla(activity));
        FakePhone.fix(40.7128, -74.006, "United States");
        assertEquals("58\u00b0", qibla(activity));
    }

    @Test
    public void buttonsOpenTheirScreensAndAScreensOwnTabStaysPut() {
        PrayerTimesActivity activity = FakePhone.start();
        activity.binding.settingsButton.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.qiblaTab.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(QiblaActivity.class.getName(), intent.getComponent().getClassName());
        // Comparing the whole flag set means the intent carries the no-animation flag and no
        // other.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, intent.getFlags());

        activity.binding.timesTab.performClick();
        // Tapping the tab of the screen already shown starts nothing, both here and on the Qibla
        // screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        QiblaActivity qibla = Robolectric.buildActivity(QiblaActivity.class, intent).setup().get();
        qibla.findViewById(R.id.qiblaTab).performClick();
        assertNull(shadowOf(qibla).getNextStartedActivity());
    }
}
