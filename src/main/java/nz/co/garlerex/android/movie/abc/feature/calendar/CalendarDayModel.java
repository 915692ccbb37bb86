/*
 * Holds the display texts and the enabled and selected flags for one calendar day, and builds its
 * three-line cell label. The date texts are fixed at construction, while the view model flips
 * isSelected as the selection moves.
 */
package nz.co.garlerex.android.movie.abc.feature.calendar;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import org.joda.time.DateTime;

public class CalendarDayModel {
    public final DateTime dateTime;
    public final String dayOfWeek;
    public final String dateOfMonth;
    public final String monthShort;
    /**
     * Changing these flags notifies nothing, so a cell redraws only when the adapter is told its
     * item changed.
     */
    public boolean isEnabled;
    public boolean isSelected;

    public CalendarDayModel(DateTime dateTime, String dayOfWeek, String dateOfMonth, String monthShort,
                     boolean enabled, boolean selected) {
        this.dateTime = dateTime;
        this.dayOfWeek = dayOfWeek;
        this.dateOfMonth = dateOfMonth;
        this.monthShort = monthShort;
        isEnabled = enabled;
        isSelected = selected;
    }

    public String getDateOfMonth() {
        return dateOfMonth;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public CharSequence getLabel() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(dayOfWeek).append("\n");
        final int dateStart = spannableStringBuilder.length();
        spannableStringBuilder.append(dateOfMonth).append("\n");
        final int dateEnd = spannableStringBuilder.length();
        spannableStringBuilder.append(monthShort);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.5f), dateStart, dateEnd, 
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    public String getMonthShort() {
        return monthShort;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
