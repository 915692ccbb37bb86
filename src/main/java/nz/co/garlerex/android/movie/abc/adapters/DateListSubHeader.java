/*
 * Sub-header for a date section. Two date headers order by their DateTime, and any other pairing
 * falls back to the base rank comparison, where date headers carry rank Integer.MAX_VALUE.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import nz.co.garlerex.android.movie.abc.models.ListSubHeader;

import org.joda.time.DateTime;

public class DateListSubHeader extends ListSubHeader {
    public final DateTime dateTime;
    public DateListSubHeader(String headerText, DateTime dateTime) {
        super(headerText, Integer.MAX_VALUE);
        this.dateTime = dateTime;
    }

    @Override
    public int compareTo(ListSubHeader another) {
        // The date comparison is used only when both headers are date headers.
        if (another instanceof DateListSubHeader) {
            return dateTime.compareTo(((DateListSubHeader) another).dateTime);
        }

        return super.compareTo(another);
    }
}
