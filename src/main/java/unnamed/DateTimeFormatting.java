package unnamed;

import android.content.Context;
import android.text.format.DateFormat;

import org.joda.time.ReadableDateTime;

/**
 * Formats a date and time for display with the device's own date format and 12 or 24 hour
 * setting, in the time zone the value carries. A null value gives an empty string.
 */
public final class DateTimeFormatting {

    private DateTimeFormatting() {
    }

    /** The date and the time, e.g. "15/12/2026 7:30 pm". */
    public static String format(Context context, ReadableDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        return formatDate(context, dateTime) + " " + formatTime(context, dateTime);
    }

    /** The date alone. */
    public static String formatDate(Context context, ReadableDateTime dateTime) {
        return format(DateFormat.getMediumDateFormat(context), dateTime);
    }

    /** The time of day alone. */
    public static String formatTime(Context context, ReadableDateTime dateTime) {
        return format(DateFormat.getTimeFormat(context), dateTime);
    }

    private static String format(java.text.DateFormat format, ReadableDateTime dateTime) {
        if (dateTime == null) {
            return "";
        }
        format.setTimeZone(dateTime.getZone().toTimeZone());
        return format.format(new java.util.Date(dateTime.getMillis()));
    }
}
