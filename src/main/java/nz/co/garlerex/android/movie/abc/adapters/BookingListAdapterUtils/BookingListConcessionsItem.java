/*
 * Wraps a booking that has concessions as a purchase row in the booking list. The row is dated by
 * the delivery showtime when one exists, and otherwise by the booking's creation time. Its amount
 * is the sum of its concession costs. The constructor rejects bookings without concessions and
 * keeps the first session if there is one. The section filter then uses BookingUtilsKt.isPast to
 * split rows between upcoming bookings and past purchases.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import org.joda.time.DateTime;

/**
 * This class is a wrapper around a Booking object for the booking list.
 */
public class BookingListConcessionsItem extends BookingListPurchaseItem {

    public final Booking booking;
    /**
     * Stays null when the booking has no sessions, so readers of this field must check for null.
     */
    public Session session;
    public IBookingCollectionService bookingCollectionService;

    public BookingListConcessionsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
        if(booking == null) {
            throw new IllegalArgumentException("Booking is required");
        }
        // showInSection dereferences concessions without a null check, so a null or empty list is
        // refused here instead.
        if (booking.concessions == null || booking.concessions.isEmpty()) {
            throw new IllegalArgumentException("Booking must have concessions");
        }
        this.booking = booking;
        if(booking.sessions != null && !booking.sessions.isEmpty()) {
            session = booking.sessions.get(0);
        }
        this.bookingCollectionService = bookingCollectionService;
    }

    @Override
    public DateTime getDate() {
        if (booking.deliveryInfo != null && booking.deliveryInfo.getShowtime() != null) {
            return booking.deliveryInfo.getShowtime();
        }
        // No delivery showtime, so use the booking creation time.
        return booking.creationTime;
    }

    @Override
    public int getAmountCents() {
        // Sums each concession's cost; for example, concessions of 450 and 300 cents give 750.
        int amount = 0;
        if(booking.concessions != null) {
            for(BookingConcession concession: booking.concessions) {
                amount += concession.getCostInCents();
            }
        }
        return amount;
    }

    @Override
    public String getTitle() {
        // Plain concession rows carry no title; the linked subclass overrides this to list
        // concession descriptions.
        return null;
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
        return BookingListAdapter.ItemType.Concessions;
    }

    @Override
    public int getTransactionId() {
        return booking.vistaTransNumber;
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        // Covers a concessions list emptied after construction, which would otherwise show an
        // empty row.
        if (booking.concessions.isEmpty()) {
            return false;
        }
        // BOTH shows the row everywhere, while BOOKINGS and PAST_PURCHASES take complementary
        // halves by isPast.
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
}
