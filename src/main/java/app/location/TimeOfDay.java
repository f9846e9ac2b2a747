/*
 * Holds an hour and minute and renders them as 12-hour text, with minutes padded to two digits;
 * hour 12 prints as "12:xx pm" and hour 0 as "0:xx am".
 */
package app.location;

public final class TimeOfDay {
    public int hour;
    public int minute;

    // 12-hour clock text such as "5:07 am"
    @Override
    public final String toString() {
        int afternoonHour = this.hour - 12;
        StringBuilder builder = new StringBuilder();
        builder.append(this.hour > 12 ? String.valueOf(afternoonHour) : String.valueOf(this.hour)).append(':');
        builder.append(this.minute < 10 ? "0" + this.minute : String.valueOf(this.minute));
        builder.append(' ').append(this.hour < 12 ? "am" : "pm");
        return builder.toString();
    }
}
