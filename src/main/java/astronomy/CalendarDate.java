package astronomy;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** A day of the Gregorian calendar; month runs from 1 to 12. */
public final class CalendarDate {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDate(GregorianCalendar calendar) {
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }
}
