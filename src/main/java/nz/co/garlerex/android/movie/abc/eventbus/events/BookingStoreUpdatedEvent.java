/*
 * Event that carries a source object and a booking list. The list reference is kept as passed, not
 * copied.
 */
package nz.co.garlerex.android.movie.abc.eventbus.events;

import java.util.List;
import nz.co.garlerex.android.movie.abc.models.Booking;

public class BookingStoreUpdatedEvent {
    public final Object source;
    public final List<Booking> bookings;

    public BookingStoreUpdatedEvent(Object source, List<Booking> bookings) {
        this.source = source;
        this.bookings = bookings;
    }
}
