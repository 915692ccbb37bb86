/*
 * Contract for booking collection: fetching and requesting collection status as promises that fail
 * with a Throwable and report String progress, storing status updates, purging a booking's status
 * and reading its collected date.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;

import org.jdeferred.Promise;

import org.joda.time.DateTime;

/**
 * Service to support collecting of bookings
 */
public interface IBookingCollectionService {

    public Promise<BookingCollectionStatus, Throwable, String> getCollectionStatus(Booking booking);

    public Promise<BookingCollectionStatus, Throwable, String> requestStartMyOrder(Booking booking);

    public void updateCollectionStatus(BookingCollectionStatus status);

    public void purgeBookingCollectionStatus(Booking booking);

    public DateTime getCollectedDate(Booking booking);
}
