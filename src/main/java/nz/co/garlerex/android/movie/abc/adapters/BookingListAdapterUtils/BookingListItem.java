/*
 * Abstract base for every row in the booking list, giving its title, date, section visibility,
 * backing booking and the item type the adapter switches on.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;

public abstract class BookingListItem {

    public abstract String getTitle();

    public abstract DateTime getDate();

    public abstract boolean showInSection(BookingListComponent.Section section);

    /**
     * May return null for rows not tied to a booking, as month headers do.
     */
    public abstract Booking getBooking();

    public abstract BookingListAdapter.ItemType getItemType();
}
