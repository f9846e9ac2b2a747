/*
 * Holds the fixed settings that PrayerTimeCalculator reads: twilight angles for Fajr and Isha,
 * minute offsets, a rounding mode, a juristic method, a fallback latitude and a high-latitude
 * rule. The static block builds seven shared presets. They differ only in their angles, Isha
 * offset and juristic method, and every other field comes from the constructor's defaults. All
 * fields are final, and the copy constructor carries every one of them across.
 */
package app.location;

import astronomy.PrayerAstronomy;

import util.ArgChecks;

public final class CalculationMethod {
    public static final CalculationMethod FAJR_19_5_ISHA_17_5;

    public static final CalculationMethod FAJR_18_ISHA_18;

    public static final CalculationMethod FAJR_18_ISHA_18_ALT;

    public static final CalculationMethod FAJR_15_ISHA_15;

    public static final CalculationMethod FAJR_18_ISHA_17;

    /**
     * Isha angle 0 with a 90-minute offset: the calculator's offset step then sets Isha to Maghrib
     * plus 1.5 hours, replacing the angle-based time.
     */
    public static final CalculationMethod FAJR_18_5_ISHA_90_MINUTES;

    public static final CalculationMethod FAJR_19_5_ISHA_90_MINUTES;

    public final double fajrAngle;
    public final double ishaAngle;

    public final int fajrOffsetMinutes;
    public final int ishaOffsetMinutes;

    public final PrayerAstronomy roundingMode;
    public final PrayerAstronomy juristicMethod;

    public final double fallbackLatitude;

    public final PrayerAstronomy highLatitudeRule;

    static {
        PrayerAstronomy defaultJuristic = PrayerAstronomy.SHAFII;
        FAJR_19_5_ISHA_17_5 = new CalculationMethod(19.5d, 17.5d, 0, defaultJuristic);
        FAJR_18_ISHA_18 = new CalculationMethod(18.0d, 18.0d, 0, defaultJuristic);
        FAJR_18_ISHA_18_ALT = new CalculationMethod(18.0d, 18.0d, 0, PrayerAstronomy.HANAFI);
        FAJR_15_ISHA_15 = new CalculationMethod(15.0d, 15.0d, 0, defaultJuristic);
        FAJR_18_ISHA_17 = new CalculationMethod(18.0d, 17.0d, 0, defaultJuristic);
        FAJR_18_5_ISHA_90_MINUTES = new CalculationMethod(18.5d, 0.0d, 90, defaultJuristic);
        FAJR_19_5_ISHA_90_MINUTES = new CalculationMethod(19.5d, 0.0d, 90, defaultJuristic);
    }

    /**
     * Every instance built here gets fajrOffsetMinutes 0, ROUND_PRAYERS rounding, fallback
     * latitude 48.5 and the NEAREST_DAY_INVALID rule; only the four arguments vary between
     * presets.
     */
    public CalculationMethod(double fajrAngle, double ishaAngle, int ishaOffsetMinutes, PrayerAstronomy juristicMethod) {
        this.fajrAngle = fajrAngle;
        this.ishaAngle = ishaAngle;
        this.fajrOffsetMinutes = 0;
        this.ishaOffsetMinutes = ishaOffsetMinutes;
        this.roundingMode = PrayerAstronomy.ROUND_PRAYERS;
        this.juristicMethod = juristicMethod;
        this.fallbackLatitude = 48.5d;
        this.highLatitudeRule = PrayerAstronomy.NEAREST_DAY_INVALID;
    }

    /**
     * Checks orig for null first, then copies all eight fields, including those the four-argument
     * constructor fixes.
     */
    public CalculationMethod(CalculationMethod calculationMethod) {
        ArgChecks.checkNotNullParameter(calculationMethod, "orig");
        this.fajrAngle = calculationMethod.fajrAngle;
        this.ishaAngle = calculationMethod.ishaAngle;
        this.fajrOffsetMinutes = calculationMethod.fajrOffsetMinutes;
        this.ishaOffsetMinutes = calculationMethod.ishaOffsetMinutes;
        this.roundingMode = calculationMethod.roundingMode;
        this.juristicMethod = calculationMethod.juristicMethod;
        this.fallbackLatitude = calculationMethod.fallbackLatitude;
        this.highLatitudeRule = calculationMethod.highLatitudeRule;
    }
}
