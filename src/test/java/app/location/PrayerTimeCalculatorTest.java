/*
 * Checks the calculator against reference figures and high-latitude days, and checks the 12-hour
 * text of TimeOfDay. calculate builds the place with its zone and takes a month from 1 to 12.
 * assertNear compares each of the six entries in minutes after midnight, with a one-minute
 * tolerance.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.GregorianCalendar;

import org.junit.Test;

import astronomy.CalendarDate;
import astronomy.Coordinates;
import model.PrayerTimes;

public class PrayerTimeCalculatorTest {
    private static PrayerTimes calculate(double latitude, double longitude, double zone, int year, int month, int day,
                                         CalculationMethod method) {
        // GregorianCalendar takes a month from 0 to 11, so month - 1 turns 3 into March, and
        // CalendarDate adds the 1 back.
        return new PrayerTimeCalculator(new Coordinates(latitude, longitude, zone), method)
                .calculate(new CalendarDate(new GregorianCalendar(year, month - 1, day)));
    }

    /** Each time within a minute of the published figure (hh:mm:ss). */
    private static void assertNear(PrayerTimes times, String... figures) {
        for (int index = 0; index < 6; index++) {
            String[] parts = figures[index].split(":");
            // For example, "04:31:06" gives 4 × 60 + 31 + 6/60 = 271.1 minutes; a computed 4:31 is
            // 271, within the 1.0 delta.
            double expected = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]) + Integer.parseInt(parts[2]) / 60.0;
            TimeOfDay time = times.values[index];
            assertEquals("entry " + index, expected, time.hour * 60 + time.minute, 1.0);
        }
    }

    @Test
    public void calculatesTheSixTimesWithAngleAndNinetyMinuteIsha() {
        assertNear(calculate(30.0444, 31.2357, 2, 2026, 3, 21, CalculationMethod.FAJR_19_5_ISHA_17_5),
                "04:31:06", "05:57:57", "12:02:14", "15:30:20", "18:06:59", "19:24:34");
        // The Kaaba's coordinates; isha is maghrib plus 90 minutes, so 17:41:20 gives 19:11:20.
        assertNear(calculate(21.4225, 39.8262, 3, 2026, 12, 16, CalculationMethod.FAJR_18_5_ISHA_90_MINUTES),
                "05:29:28", "06:51:06", "12:16:14", "15:20:25", "17:41:20", "19:11:20");
    }

    @Test
    public void highLatitudeRuleTakesFajrAndIshaFromTheNearestDayThatHasThem() {
        // At 59.9° N on 21 June the sun sinks only to about -6.6° (90 - 59.9 - 23.4), never to 18°
        // or 17° below the horizon, so hoursFromTransit would answer 99; the assertions require
        // the high-latitude rule to replace both times.
        PrayerTimes oslo = calculate(59.9139, 10.7522, 1, 2026, 6, 21, CalculationMethod.FAJR_18_ISHA_17);
        assertNotEquals(99, oslo.getFajr().hour);
        assertNotEquals(99, oslo.getIsha().hour);
        // The nearest such day is in April: its fajr and isha lie close to midnight
        assertEquals(0, oslo.getFajr().hour);
        assertEquals(23, oslo.getIsha().hour);
        // Dhuhr stays that day's own
        assertEquals(12, oslo.values[2].hour);

        // At 80° N in mid-December the sun peaks near -13.3° (90 - 80 - 23.3), below the sunrise
        // altitude, and the test expects sunrise to keep the 99 marker.
        PrayerTimes polarNight = calculate(80, 10, 1, 2026, 12, 16, CalculationMethod.FAJR_18_ISHA_17);
        assertEquals(99, polarNight.values[1].hour);
    }

    @Test
    public void printsTwelveHourText() {
        int[][] cases = {{5, 7}, {12, 30}, {13, 7}, {0, 5}};
        // Hours above 12 drop 12, but hour 0 prints as 0 with am; minutes keep two digits.
        String[] texts = {"5:07 am", "12:30 pm", "1:07 pm", "0:05 am"};
        for (int index = 0; index < cases.length; index++) {
            TimeOfDay time = new TimeOfDay();
            time.hour = cases[index][0];
            time.minute = cases[index][1];
            assertEquals(texts[index], time.toString());
        }
    }
}
