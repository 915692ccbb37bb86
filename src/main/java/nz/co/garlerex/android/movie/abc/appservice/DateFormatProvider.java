/*
 * Turns Joda DateTime and java.util.Date values into display strings. The fixed-pattern methods
 * use Joda or SimpleDateFormat patterns with default-locale names. The device-dependent methods
 * read the Android system date or time pattern and rebuild it as a SimpleDateFormat in the default
 * locale. Most DateTime overloads convert to Date and delegate to the Date overloads.
 * mediumDateAndTime joins its two parts through a string resource.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import com.google.inject.Inject;

public class DateFormatProvider implements IDateFormatProvider {
    public final IContextProvider context;
    public final StringResources stringResources;

    @Inject
    public DateFormatProvider(IContextProvider _context, StringResources _stringResources) {
        context = _context;
        stringResources = _stringResources;
    }

    @Override
    public String EEEE_comma_d_MMMM(DateTime date) {
        return date.toString(DateTimeFormat.forPattern("EEEE, d MMMM"));
    }

    @Override
    public String EEEE_d_MMMM(DateTime date) {
        // A null date gives an empty string instead of an exception, as in EEE_d_MMM and
        // shortTime(DateTime).
        if (date == null) {
            return "";
        }
        return date.toString(DateTimeFormat.forPattern("EEEE d MMMM"));

    }

    @Override
    public String EEE_d_MMM(DateTime date) {
        if (date == null) {
            return "";
        }

        return date.toString(DateTimeFormat.forPattern("EEE d MMM"));
    }

    @Override
    public DateFormat getTimeFormat() {
        // Reads the system time pattern, which follows the device's 12- or 24-hour setting, and
        // rebuilds it in the default locale. The cast assumes Android returned a SimpleDateFormat.
        String patternLocal = ((SimpleDateFormat) android.text.format.DateFormat.getTimeFormat(context.getApplicationContext())).toPattern();
        SimpleDateFormat timeFormat = new SimpleDateFormat(patternLocal, Locale.getDefault());
        return timeFormat;
    }

    @Override
    public String isoDate(DateTime date) {
        // Shifts the moment to UTC before printing, so 13:30 at +12:00 prints as 01:30 followed by
        // a literal Z.
        return date.toString(DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withLocale(Locale.US).withZoneUTC());
    }

    @Override
    public String longDate(DateTime date) {
        // toLocalDateTime().toDate() keeps the DateTime's wall-clock fields and reads them in the
        // JVM default zone, so the printed time matches the DateTime's own zone.
        return longDate(date.toLocalDateTime().toDate());
    }

    @Override
    public String longDateFullMonth(DateTime date) {
        // Uses a fixed day-and-month pattern with month names from the default locale, unlike
        // longDate, which follows the system pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM", Locale.getDefault());
        return dateFormat.format(date.toLocalDateTime().toDate());
    }

    @Override
    public String longDateTruncatedMonth(DateTime date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM", Locale.getDefault());
        return dateFormat.format(date.toLocalDateTime().toDate());
    }

    @Override
    public String mediumDate(DateTime date) {
        return mediumDate(date.toLocalDateTime().toDate());
    }

    @Override
    public String mediumDateAndTime(DateTime date) {
        return mediumDateAndTime(date.toLocalDateTime().toDate());
    }

    @Override
    public String shortDate(DateTime date) {
        return shortDate(date.toLocalDateTime().toDate());
    }

    @Override
    public String shortTime(DateTime date) {
        if (date == null) {
            return "";
        }
        return shortTime(date.toLocalDateTime().toDate());
    }

    @Override
    public String longDate(Date date) {
        // Casting the provider to Context requires the injected IContextProvider to be a Context
        // itself; otherwise this throws ClassCastException.
        String patternLocal = ((SimpleDateFormat) android.text.format.DateFormat.getLongDateFormat((Context) context)).toPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternLocal, Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public String mediumDate(Date date) {
        String patternLocal = ((SimpleDateFormat) android.text.format.DateFormat.getMediumDateFormat((Context) context)).toPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternLocal, Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public String mediumDateAndTime(Date date) {
        String patternDate = ((SimpleDateFormat) android.text.format.DateFormat.getMediumDateFormat((Context) context)).toPattern();
        String patternTime = ((SimpleDateFormat) android.text.format.DateFormat.getTimeFormat((Context) context)).toPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternDate, Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat(patternTime, Locale.getDefault());
        String datePart = dateFormat.format(date);
        String timePart = timeFormat.format(date);

        // The resource text receives the date part as its first format argument and the time part
        // as its second.
        String formatString = stringResources.getString(R.string.date_at_time);

        return String.format(formatString, datePart, timePart);
    }

    @Override
    public String shortDate(Date date) {
        String patternLocal = ((SimpleDateFormat) android.text.format.DateFormat.getDateFormat((Context) context)).toPattern();
        SimpleDateFormat dateFormat = new SimpleDateFormat(patternLocal, Locale.getDefault());
        return dateFormat.format(date);
    }

    @Override
    public String shortTime(Date date) {
        String patternLocal = ((SimpleDateFormat) android.text.format.DateFormat.getTimeFormat((Context) context)).toPattern();
        SimpleDateFormat timeFormat = new SimpleDateFormat(patternLocal, Locale.getDefault());
        return timeFormat.format(date);
    }

    @Override
    public String EEEE_d_MMMM(Date date) {
        if (date == null) {
            return "";
        }
        // Wraps the Date in a DateTime in the default zone and reuses the Joda pattern.
        return EEEE_d_MMMM(new DateTime(date));
    }

}
