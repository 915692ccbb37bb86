package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted as the bookings load; once finished it holds them.
 */
public class GetBookingsNotification extends TaskNotification {

    public final List<Booking> bookings;

    public GetBookingsNotification(TaskState state, List<Booking> bookings) {
        super(state);
        this.bookings = bookings;
    }
}
