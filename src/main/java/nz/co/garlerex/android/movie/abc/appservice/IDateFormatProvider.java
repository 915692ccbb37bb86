/*
 * Formats Joda DateTime and java.util.Date values as display strings in short, medium, long and
 * time styles, plus an ISO date and a reusable time DateFormat. Some styles exist for only one of
 * the two types.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.text.DateFormat;
import java.util.Date;

import org.joda.time.DateTime;

public interface IDateFormatProvider {

    String shortDate(DateTime date);
    String mediumDate(DateTime date);
    String longDate(DateTime date);
    String longDateFullMonth(DateTime date);
    String longDateTruncatedMonth(DateTime date);
    String mediumDateAndTime(DateTime date);

    String shortDate(Date date);
    String mediumDate(Date date);
    String longDate(Date date);
    String mediumDateAndTime(Date date);

    String shortTime(Date date);
    String shortTime(DateTime date);

    String EEEE_comma_d_MMMM(DateTime dateTime);
    String EEEE_d_MMMM(DateTime date);
    String EEE_d_MMM(DateTime date);

    /**
     * Only a DateTime form exists for the ISO date.
     */
    String isoDate(DateTime date);

    /**
     * Returns a DateFormat object rather than a formatted string.
     */
    DateFormat getTimeFormat();

    String EEEE_d_MMMM(Date date);
}
