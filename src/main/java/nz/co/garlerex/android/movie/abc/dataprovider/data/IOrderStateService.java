/*
 * Contract for starting and clearing order state. Each reset variant begins a fresh order for one
 * purchase flow, seeded from a cinema, film, booking or cinema id. setupOrderStateFromTag starts
 * an order from tag info and a session. updateOrderState returns a Completable that merges a
 * server order into local state.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

import unnamed.Order;
import io.reactivex.Completable;

public interface IOrderStateService {

    void reset();

    void resetAndCancelOrder();

    void resetOrderStateForCinemasFirstPurchaseFlow(Cinema cinema);

    void resetOrderStateForFilmsFirstPurchaseFlow(Film film);

    void resetOrderStateForFoodPurchaseFlow(String cinemaId);

    void resetOrderStateForFoodPurchaseFlowExistingBooking(Booking booking);

    void resetOrderStateForFoodPurchaseFlowPickUp(String cinemaId);

    void setupOrderStateFromTag(BookingTagInfo tagInfo, Session selectedSession);

    Completable updateOrderState(Order order);

}
