package androidx.lifecycle;

import astronomy.Coordinates;
import astronomy.SolarPosition;

/**
 * The kinds that the prayer time calculation names, and the sun's times of day in hours. The
 * methods answer 99.0 where the sun never reaches the asked altitude that day.
 */
public final class i0_2 {
    // Juristic methods: u the default, v the other
    public static final i0_2 u = new i0_2();
    public static final i0_2 v = new i0_2();

    // Rounding modes: E the default
    public static final i0_2 D = new i0_2();
    public static final i0_2 E = new i0_2();
    public static final i0_2 F = new i0_2();

    // High-latitude rules: f none, k the default
    public static final i0_2 f = new i0_2();
    public static final i0_2 g = new i0_2();
    public static final i0_2 h = new i0_2();
    public static final i0_2 i = new i0_2();
    public static final i0_2 j = new i0_2();
    public static final i0_2 k = new i0_2();
    public static final i0_2 l = new i0_2();
    public static final i0_2 m = new i0_2();
    public static final i0_2 n_3 = new i0_2();
    public static final i0_2 o = new i0_2();
    public static final i0_2 p = new i0_2();
    public static final i0_2 q = new i0_2();
    public static final i0_2 r = new i0_2();
    public static final i0_2 s = new i0_2();
    public static final i0_2 t = new i0_2();

    // Kinds of time: fajr, sunrise, dhuhr, asr, maghrib, isha, next fajr
    public static final i0_2 w = new i0_2();
    public static final i0_2 x = new i0_2();
    public static final i0_2 y = new i0_2();
    public static final i0_2 z = new i0_2();
    public static final i0_2 A = new i0_2();
    public static final i0_2 B = new i0_2();
    public static final i0_2 C = new i0_2();

    private i0_2() {
    }

    /** Hours between dhuhr and the moment the sun is angle degrees below the horizon. */
    public static double c(double latitude, double declination, double angle) {
        return hoursFromTransit(latitude, declination, -angle);
    }

    /** Hours from dhuhr to asr, when a shadow equals the object's length plus its noon shadow. */
    public static double b(double latitude, double declination) {
        double noonAngle = Math.abs(Math.toRadians(latitude) - declination);
        return hoursFromTransit(latitude, declination, Math.toDegrees(Math.atan(1.0 / (1.0 + Math.tan(noonAngle)))));
    }

    /** The clock time of the sun's transit, in hours after the day's local midnight. */
    public static double f(double longitude, SolarPosition sun) {
        double[] values = sun.values;
        double angle = (values[0] - longitude - values[2]) % 360.0;
        if (angle < 0.0) {
            angle += 360.0;
        }
        return angle / 360.98564736629 * 24.0;
    }

    /** The clock time of sunrise (x) or sunset (A), with refraction and the horizon's dip. */
    public static double e(Coordinates coordinates, SolarPosition sun, i0_2 kind) {
        double altitude = -0.8333 - 0.0347 * Math.sqrt(coordinates.elevation);
        double hours = hoursFromTransit(coordinates.latitude, Math.toRadians(sun.values[1]), altitude);
        if (hours == 99.0) {
            return 99.0;
        }
        double transit = f(coordinates.longitude, sun);
        return kind == x ? transit - hours : transit + hours;
    }

    private static double hoursFromTransit(double latitude, double declination, double altitude) {
        double phi = Math.toRadians(latitude);
        double cosine = (Math.sin(Math.toRadians(altitude)) - Math.sin(phi) * Math.sin(declination))
                / (Math.cos(phi) * Math.cos(declination));
        if (cosine < -1.0 || cosine > 1.0) {
            return 99.0;
        }
        return Math.toDegrees(Math.acos(cosine)) / 15.0;
    }
}
