package model;

import app.location.TimeOfDay;

/** One day's six times in the calculator's order: fajr, sunrise, dhuhr, asr, maghrib, isha. */
public final class PrayerTimes {
    public final TimeOfDay[] values = new TimeOfDay[6];

    public PrayerTimes() {
        for (int index = 0; index < values.length; index++) {
            values[index] = new TimeOfDay();
        }
    }

    /** Sets every entry back to 0:00 before the day's times are written. */
    public void resetAdjustments() {
        for (TimeOfDay time : values) {
            time.hour = 0;
            time.minute = 0;
        }
    }

    public TimeOfDay getFajr() {
        return values[0];
    }

    public TimeOfDay getIsha() {
        return values[values.length - 1];
    }
}
