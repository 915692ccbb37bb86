package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * Copies details that one copy of a booking lacks from another.
 */
public interface IBookingManipulationService {

    boolean tryCopyMissingInfo(Booking source, Booking dest);

    boolean tryCopySeats(Booking source, Booking dest, boolean shouldOverwrite);
}
