/*
 * Declares booking access by booking id and by loyalty member. Results come as RxJava Single or
 * Observable, or as jdeferred promises that report progress through TaskSuccessState. Other
 * methods read bookings from local storage, store them and delete them. A null loyaltyMemberId
 * stands for an anonymous user. The two promise methods take a useCache flag that allows a local
 * result in place of a network load.
 */
package nz.co.garlerex.android.movie.abc.feature.bookings;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.models.DataLoadError;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface BookingsRepository {
    void deleteMemberBookings(String loyaltyMemberId);

    @Deprecated
    Booking getLocalBooking(String bookingId);

    Single<Booking> getBooking(String bookingId, String loyaltyMemberId);

    Observable<Booking> getBookingUpdates(String bookingId);

    Single<List<Booking>> getChildBookings(String bookingId, String loyaltyMemberId);

    Single<Booking> getParentBooking(String bookingId, String loyaltyMemberId);

    Promise<Booking, DataLoadError<Booking>, TaskSuccessState> getBooking(String bookingId, String cinemaId,
                                                                          boolean useCache, String loyaltyMemberId);

    Promise<List<Booking>, DataLoadError<List<Booking>>, TaskSuccessState> getBookings(boolean useCache, String loyaltyMemberId);

    Observable<List<Booking>> getBookingsUpdates();
    List<Booking> getBookingsFromStorage(String loyaltyMemberId);
    Booking storeBooking(Booking booking);
    void storeBookings(List<Booking> bookings);
}
