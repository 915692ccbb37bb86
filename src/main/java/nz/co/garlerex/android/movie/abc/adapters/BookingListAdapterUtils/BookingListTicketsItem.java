/*
 * Wraps a ticket booking as a purchase row in the booking list. The row is dated by the first
 * session's showtime and titled by that session's film. It is priced at the booking's total
 * purchase value. It also holds the linked concessions rows tied to the booking, sorted by date,
 * along with their booking ids. The same isPast check as for concession rows places it under
 * upcoming bookings or past purchases.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.comparators.BookingListItemSimpleDateComparator;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import org.joda.time.DateTime;

public class BookingListTicketsItem extends BookingListPurchaseItem {

    public final Booking booking;

    public IBookingCollectionService bookingCollectionService;
    public final Session session;

    /**
     * Filled only by setLinkedConcessionsItemList, which appends to it without clearing.
     */
    public final List<String> linkedConcessionsBookingIds = new ArrayList<>();

    public List<BookingListLinkedConcessionsItem> linkedConcessionsItemList = new ArrayList<>();

    public BookingListTicketsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
        if(booking == null) {
            throw new IllegalArgumentException("Booking is required");
        }
        // Requires at least one session: a null sessions list or an empty one throws here, unlike
        // the concessions item, which allows none.
        session = booking.sessions.get(0);
        this.booking = booking;
        this.bookingCollectionService = bookingCollectionService;
    }

    @Override
    public DateTime getDate() {
        return session.getShowtime();
    }

    @Override
    public int getAmountCents() {
        // Uses the booking's stored total instead of adding up line items.
        return booking.totalPurchaseValueCents;
    }

    @Override
    public String getTitle() {
        // Falls back to an empty title when the session has no film.
        Film film = session.getFilm();
        if(film != null ) {
            return film.getTitle();
        } else {
            return "";
        }
    }

    public Cinema getCinema() {
        return booking.cinema;
    }

    @Override
    public Booking getBooking() {
        return booking;
    }

    @Override
    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.Tickets;
    }

    @Override
    public int getTransactionId() {
        return booking.vistaTransNumber;
    }

    public List<String> getLinkedConcessionBookingIds() {
        return linkedConcessionsBookingIds;
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        switch (section) {
            case BOTH:
                return true;
            case BOOKINGS:
                return !BookingUtilsKt.isPast(booking);
            case PAST_PURCHASES:
                return BookingUtilsKt.isPast(booking);
            default:
                return false;
        }
    }

    public List<BookingListLinkedConcessionsItem> getLinkedConcessionsItemList() {
        return linkedConcessionsItemList;
    }

    public void setLinkedConcessionsItemList(List<BookingListLinkedConcessionsItem> linkedConcessionsItemList) {
        // Sorts the passed list in place with the date comparator, so the caller's list is
        // reordered too.
        Collections.sort(linkedConcessionsItemList, new BookingListItemSimpleDateComparator());
        this.linkedConcessionsItemList = linkedConcessionsItemList;

        for (BookingListLinkedConcessionsItem item : linkedConcessionsItemList) {
            // Ids are added in the same sorted order as the items, each taken from the item's
            // booking vistaBookingId.
            linkedConcessionsBookingIds.add(item.getBooking().vistaBookingId);
        }
    }

    public Session getSession() {
        return session;
    }
}
