package astronomy;

/**
 * The kinds that the prayer time calculation names, and the sun's times of day in hours. The
 * methods answer 99.0 where the sun never reaches the asked altitude that day.
 */
public final class PrayerAstronomy {
    // Juristic methods for asr
    public static final PrayerAstronomy SHAFII = new PrayerAstronomy();
    public static final PrayerAstronomy HANAFI = new PrayerAstronomy();

    // Rounding modes: every time at 30 s; the prayers at 30 s with sunrise cut; the prayers from 1 s
    public static final PrayerAstronomy ROUND_ALL = new PrayerAstronomy();
    public static final PrayerAstronomy ROUND_PRAYERS = new PrayerAstronomy();
    public static final PrayerAstronomy ROUND_PRAYERS_UP = new PrayerAstronomy();

    // High-latitude rules. ALL replaces every time it can, ALWAYS replaces fajr and isha every day,
    // INVALID replaces only a fajr or isha that can't be computed.
    public static final PrayerAstronomy NONE = new PrayerAstronomy();
    public static final PrayerAstronomy FALLBACK_LATITUDE_ALL = new PrayerAstronomy();
    public static final PrayerAstronomy FALLBACK_LATITUDE_ALWAYS = new PrayerAstronomy();
    public static final PrayerAstronomy FALLBACK_LATITUDE_INVALID = new PrayerAstronomy();
    public static final PrayerAstronomy NEAREST_DAY_ALL = new PrayerAstronomy();
    public static final PrayerAstronomy NEAREST_DAY_INVALID = new PrayerAstronomy();
    public static final PrayerAstronomy SEVENTH_OF_NIGHT_ALWAYS = new PrayerAstronomy();
    public static final PrayerAstronomy SEVENTH_OF_NIGHT_INVALID = new PrayerAstronomy();
    public static final PrayerAstronomy SEVENTH_OF_DAY_ALWAYS = new PrayerAstronomy();
    public static final PrayerAstronomy SEVENTH_OF_DAY_INVALID = new PrayerAstronomy();
    public static final PrayerAstronomy HALF_NIGHT_ALWAYS = new PrayerAstronomy();
    public static final PrayerAstronomy HALF_NIGHT_INVALID = new PrayerAstronomy();
    // Fajr at sunrise and isha at maghrib
    public static final PrayerAstronomy SUNRISE_AND_SUNSET_ALWAYS = new PrayerAstronomy();
    // The method's minutes before sunrise and after maghrib
    public static final PrayerAstronomy MINUTES_INVALID = new PrayerAstronomy();
    // Looks for the nearest day but keeps the day's own times
    public static final PrayerAstronomy NEAREST_DAY_NO_CHANGE = new PrayerAstronomy();

    // Kinds of time
    public static final PrayerAstronomy FAJR = new PrayerAstronomy();
    public static final PrayerAstronomy SUNRISE = new PrayerAstronomy();
    public static final PrayerAstronomy DHUHR = new PrayerAstronomy();
    public static final PrayerAstronomy ASR = new PrayerAstronomy();
    public static final PrayerAstronomy MAGHRIB = new PrayerAstronomy();
    public static final PrayerAstronomy ISHA = new PrayerAstronomy();
    public static final PrayerAstronomy NEXT_FAJR = new PrayerAstronomy();

    private PrayerAstronomy() {
    }

    /** Hours between dhuhr and the moment the sun is angle degrees below the horizon. */
    public static double twilightHours(double latitude, double declination, double angle) {
        return hoursFromTransit(latitude, declination, -angle);
    }

    /** Hours from dhuhr to asr, when a shadow equals the object's length plus its noon shadow. */
    public static double asrHours(double latitude, double declination) {
        double noonAngle = Math.abs(Math.toRadians(latitude) - declination);
        return hoursFromTransit(latitude, declination, Math.toDegrees(Math.atan(1.0 / (1.0 + Math.tan(noonAngle)))));
    }

    /** The clock time of the sun's transit, in hours after the day's local midnight. */
    public static double transitTime(double longitude, SolarPosition sun) {
        double[] values = sun.values;
        double angle = (values[0] - longitude - values[2]) % 360.0;
        if (angle < 0.0) {
            angle += 360.0;
        }
        return angle / 360.98564736629 * 24.0;
    }

    /** The clock time of sunrise (SUNRISE) or sunset (MAGHRIB), with refraction and the horizon's dip. */
    public static double sunriseOrSunset(Coordinates coordinates, SolarPosition sun, PrayerAstronomy kind) {
        double altitude = -0.8333 - 0.0347 * Math.sqrt(coordinates.elevation);
        double hours = hoursFromTransit(coordinates.latitude, Math.toRadians(sun.values[1]), altitude);
        if (hours == 99.0) {
            return 99.0;
        }
        double transit = transitTime(coordinates.longitude, sun);
        return kind == SUNRISE ? transit - hours : transit + hours;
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
