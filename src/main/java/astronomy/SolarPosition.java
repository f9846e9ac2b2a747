package astronomy;

/**
 * The sun's place for one day, in degrees: values[0] its right ascension and values[1] its
 * declination near its transit, values[2] the sidereal time at the day's local midnight.
 */
public final class SolarPosition {
    public final double[] values = new double[3];
}
