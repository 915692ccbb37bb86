package nz.co.garlerex.android.movie.abc.appservice;

import org.joda.time.DateTime;

/**
 * Date logic based on business days and weeks instead of calendar days.
 */
public interface IBusinessCalendar {
    boolean sameBusinessDay(DateTime date1, DateTime date2);
    /**
     * Returns the start of the business day that contains date.
     */
    DateTime startOfBusinessDay(DateTime date);
    DateTime startOfBusinessWeek(DateTime date);

    /**
     * Given any time, returns a DateTime representing what the same clock face time would be on that business day's calendar date.
     */
    DateTime asBusinessDay(DateTime date);
}
