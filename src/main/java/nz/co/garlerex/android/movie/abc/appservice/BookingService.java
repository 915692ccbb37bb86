/*
 * Contract for bookings: saving a completed order from either a booking entity or an order-details
 * response, reading the booking held in order state, fetching tag info asynchronously, and
 * refunding a booking against a card PAN.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.framework.service.responses.OrderDetailsResponse;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;

import org.jdeferred.Promise;

import io.reactivex.Single;

public interface BookingService {
    Booking persistSuccessfulOrder(BookingEntity bookingEntity);

    Booking persistSuccessfulOrder(OrderDetailsResponse orderDetails);

    Booking getBookingFromOrderState();

    Promise<BookingTagInfo, Throwable, Void> getTagInfo(String bookingId);

    Single<List<Booking>> refund(Booking bookingToRefund, String cardPan);
}
