package settings;

import astronomy.Coordinates;
import astronomy.SolarPosition;

public final class PrayerSettings {
    /** The last fix, read by the Qibla screen. */
    public static double latitude;
    public static double longitude;

    private PrayerSettings() {
    }

    /**
     * Puts the sun's position for the day that starts at local midnight julianDay into sun; work
     * holds the ecliptic values on the way (mean anomaly, longitude, obliquity, in radians).
     */
    public static void computeSolarPosition(double julianDay, Coordinates coordinates, SolarPosition work, SolarPosition sun) {
        // Taken near the transit: about 12 h, less the longitude's hours, plus the zone after midnight
        double days = julianDay + (12.0 + coordinates.timeZone - coordinates.longitude / 15.0) / 24.0 - 2451545.0;
        double[] ecliptic = work.values;
        ecliptic[0] = Math.toRadians(357.528 + 0.9856003 * days);
        ecliptic[1] = Math.toRadians(280.460 + 0.9856474 * days + 1.915 * Math.sin(ecliptic[0]) + 0.020 * Math.sin(2 * ecliptic[0]));
        ecliptic[2] = Math.toRadians(23.439 - 0.0000004 * days);
        double[] values = sun.values;
        values[0] = Math.toDegrees(Math.atan2(Math.cos(ecliptic[2]) * Math.sin(ecliptic[1]), Math.cos(ecliptic[1])));
        values[1] = Math.toDegrees(Math.asin(Math.sin(ecliptic[2]) * Math.sin(ecliptic[1])));
        values[2] = 280.46061837 + 360.98564736629 * (julianDay - 2451545.0);
    }
}
