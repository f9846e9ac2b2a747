package astronomy;

/** A place: degrees (east positive), its zone in hours and the hours added to every time at the end. */
public final class Coordinates {
    public double latitude;
    public double longitude;
    public double timeZone;
    public double hourAdjustment;
    public double elevation;
    public double pressure;
    public double temperature;

    public Coordinates() {
    }

    public Coordinates(double latitude, double longitude, double timeZone) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeZone = timeZone;
    }
}
