package nz.co.garlerex.android.movie.abc.utils;

import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;

public class DateUtils {

    /**
     * Compares calendar fields of each DateTime in its own zone, so instants in different zones
     * can match on different days.
     */
    public static boolean isSameDay(DateTime dateTime1, DateTime dateTime2) {
        return dateTime1.getYear() == dateTime2.getYear()
                && dateTime1.getDayOfYear() == dateTime2.getDayOfYear();
    }

    public static boolean isInCurrentBusinessWeek(LocalDate currentDate, DateTime targetDate, IBusinessCalendar businessCalendar) {
        if (targetDate != null) {

            DateTime startOfWeek = businessCalendar.startOfBusinessWeek(currentDate.toDateTimeAtCurrentTime());
            DateTime endOfWeek = startOfWeek.plusWeeks(1);

            // The week is half-open: the start is inclusive and the start plus one week is
            // exclusive.
            if (!targetDate.isBefore(startOfWeek) && targetDate.isBefore(endOfWeek)) {
                return true;
            }
        }
        return false;
    }

    public static DateTime getNextBusinessWeekStartDay(LocalDate date, IBusinessCalendar businessCalendar) {
        return businessCalendar.startOfBusinessWeek(date.toDateTimeAtCurrentTime()).plusWeeks(1);
    }

    public static DateTime getLastDayOfCurrentBusinessWeek(LocalDate date, IBusinessCalendar businessCalendar) {
        // Six days after the start is the last day of the seven-day week.
        return businessCalendar.startOfBusinessWeek(date.toDateTimeAtCurrentTime()).plusDays(6);
    }

    /**
     * Returns the days from now to a give date
     *
     * @param date target date
     * @return number of days, 0 when the date is today
     */
    public static int daysFromToday(DateTime date) {

        // A target earlier today still returns 0. For any other day, the difference in calendar
        // days is returned, so tomorrow gives 1 and yesterday gives -1.
        DateTime now = new DateTime();

        if (isSameDay(now, date))
            return 0;

        // else returns number of days to the date
        return Days.daysBetween(now.toLocalDate(), date.toLocalDate()).getDays();
    }

}
