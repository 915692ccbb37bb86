/*
 * Shows a concessions booking tied to another booking as a list row. It is titled by the
 * descriptions of its concessions and can point back to a tickets item. It tracks whether it has
 * already been placed in the list. Unlike its parent, it appears in every section regardless of
 * whether the booking is past.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

public class BookingListLinkedConcessionsItem extends BookingListConcessionsItem {

    /**
     * Holds the same booking passed to the parent constructor.
     */
    public final Booking booking;
    public BookingListTicketsItem ticketsItem;
    public String title;

    /**
     * Unboxes inserted, which the constructor sets to false so this does not throw before
     * setInsertedTrue is called.
     */
    public boolean getInserted() {
        return inserted;
    }

    // whether the concession item has been inserted into the list
    public Boolean inserted;

    public BookingListLinkedConcessionsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
        super(booking, bookingCollectionService);
        this.booking = booking;
        inserted = false;
        this.title = "";
    }

    @Override
    public String getTitle() {
        // A non-empty title, whether built earlier or given through setTitle, is returned as is;
        // only an empty one is rebuilt.
        if (!title.isEmpty()) {
            return title;
        }

        // Descriptions "Popcorn" and "Coke" build ", Popcorn, Coke"; the replaceFirst below strips
        // the leading separator to give "Popcorn, Coke".
        for (BookingConcession concession : this.booking.concessions) {
            this.title += ", " + concession.description;
        }

        this.title = this.title.replaceFirst(", ", "");

        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.LinkedConcessions;
    }

    public void setTicketsItem(BookingListTicketsItem ticketsItem) {
        this.ticketsItem = ticketsItem;
    }

    public BookingListTicketsItem getTicketsItem() {
        return this.ticketsItem;
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        if (booking.concessions.isEmpty()) {
            return false;
        }

        // Each named section returns true; any other value falls through to false.
        switch (section) {
            case BOTH:
                return true;
            case BOOKINGS:
                return true;
            case PAST_PURCHASES:
                return true;
        }

        return false;
    }

    public String getLinkedBookingId() {
        return this.booking.LinkedBookingId;
    }

    public void setInsertedTrue() {
        this.inserted = true;
    }
}
