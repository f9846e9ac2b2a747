package app.location;

import androidx.lifecycle.i0_2;

import util.ArgChecks;

public final class CalculationMethod {
    public static final CalculationMethod FAJR_19_5_ISHA_17_5;

    public static final CalculationMethod FAJR_18_ISHA_18;

    public static final CalculationMethod FAJR_18_ISHA_18_ALT;

    public static final CalculationMethod FAJR_15_ISHA_15;

    public static final CalculationMethod FAJR_18_ISHA_17;

    public static final CalculationMethod FAJR_18_5_ISHA_90_MINUTES;

    public static final CalculationMethod FAJR_19_5_ISHA_90_MINUTES;

    public final double fajrAngle;
    public final double ishaAngle;

    public final int fajrOffsetMinutes;
    public final int ishaOffsetMinutes;

    public final i0_2 roundingMode;
    public final i0_2 juristicMethod;

    public final double fallbackLatitude;

    public final i0_2 highLatitudeRule;

    static {
        i0_2 defaultJuristic = i0_2.u;
        FAJR_19_5_ISHA_17_5 = new CalculationMethod(19.5d, 17.5d, 0, defaultJuristic);
        FAJR_18_ISHA_18 = new CalculationMethod(18.0d, 18.0d, 0, defaultJuristic);
        FAJR_18_ISHA_18_ALT = new CalculationMethod(18.0d, 18.0d, 0, i0_2.v);
        FAJR_15_ISHA_15 = new CalculationMethod(15.0d, 15.0d, 0, defaultJuristic);
        FAJR_18_ISHA_17 = new CalculationMethod(18.0d, 17.0d, 0, defaultJuristic);
        FAJR_18_5_ISHA_90_MINUTES = new CalculationMethod(18.5d, 0.0d, 90, defaultJuristic);
        FAJR_19_5_ISHA_90_MINUTES = new CalculationMethod(19.5d, 0.0d, 90, defaultJuristic);
    }

    public CalculationMethod(double fajrAngle, double ishaAngle, int ishaOffsetMinutes, i0_2 juristicMethod) {
        i0_2 roundingMode = i0_2.E;
        i0_2 highLatitudeRule = i0_2.k;
        this.fajrAngle = fajrAngle;
        this.ishaAngle = ishaAngle;
        this.fajrOffsetMinutes = 0;
        this.ishaOffsetMinutes = ishaOffsetMinutes;
        this.roundingMode = roundingMode;
        this.juristicMethod = juristicMethod;
        this.fallbackLatitude = 48.5d;
        this.highLatitudeRule = highLatitudeRule;
    }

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
