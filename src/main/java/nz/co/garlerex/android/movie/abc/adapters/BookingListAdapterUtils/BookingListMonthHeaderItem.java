/*
 * Marks the start of a month in the booking list. The month's date is stored and turned once into
 * a display name in the constructor. The header shows in every section and has no booking behind
 * it.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import java.text.SimpleDateFormat;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;

public class BookingListMonthHeaderItem extends BookingListItem {

    public final DateTime month;
    public final String monthName;

    /**
     * Not set by this class; both stay 0 unless assigned from outside.
     */
    public double pointsEarned;
    public double pointsSpent;

    public BookingListMonthHeaderItem(DateTime month) {
        this.month = month;
        // "MMMM" gives the full month name in the default locale, so a date in March yields
        // "March" under an English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
        this.monthName = sdf.format(month.toDate());
    }

    @Override
    public String getTitle() {
        return monthName;
    }

    @Override
    public DateTime getDate() {
        return month;
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        return true;
    }

    @Override
    public Booking getBooking() {
        return null;
    }

    @Override
    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.MonthHeader;
    }
}
