/*
 * Declares conversions from API entity types into the app's own models: bookings, cinemas
 * (overloaded for two source types), films, sessions, selected seats and wallet cards. Only the
 * contract is here; implementations decide how each field carries over.
 */
package nz.co.garlerex.android.movie.abc.service;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema;

import unnamed.CinemaEntity;
import unnamed.Card;
import unnamed.SelectedSeat;
import unnamed.ConcessionDeliveryInfo;

public interface MappingService {
    Booking mapBooking(BookingEntity booking);

    Cinema mapCinema(CinemaEntity cinema);

    Cinema mapCinema(MobileCinema mobileCinema);

    /**
     * The source Film and Session types are written out in full because the app's model classes of
     * the same simple names are imported.
     */
    Film mapFilm(nz.co.garlerex.android.movie.mobileApi.models.Film film);

    SelectedSeat mapSelectedSeat(ConcessionDeliveryInfo.SeatSelection seat);

    Session mapSession(nz.co.garlerex.android.movie.mobileApi.models.Session session);

    WalletCard mapWalletCard(Card card);
}
