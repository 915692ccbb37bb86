package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorage;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.restbooking.IRestBookingApi;
import nz.co.garlerex.android.movie.abc.service.restbooking.MarkBookingAsCollectedRequest;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import com.google.inject.Inject;
import org.joda.time.DateTime;
import android.text.TextUtils;

/**
 * Decides when a booking counts as collected and keeps collection status keyed by booking id and
 * cinema id.
 */
public class BookingCollectionService implements IBookingCollectionService {

    public final IClock clock;
    public final IRestBookingApi restBookingApi;
    public final BookingCollectionStatusStorage bookingCollectionStatusStorage;
    public final ConnectivitySettings connectivitySettings;

    @Inject
    public BookingCollectionService(IClock clock, IRestBookingApi restBookingApi, BookingCollectionStatusStorage bookingCollectionStatusStorage, ConnectivitySettings connectivitySettings) {
        this.clock = clock;
        this.restBookingApi = restBookingApi;
        this.bookingCollectionStatusStorage = bookingCollectionStatusStorage;
        this.connectivitySettings = connectivitySettings;
    }



    /**
     * Returns null when the booking is not yet collected. A server date wins. Ticketed bookings
     * use a session that has ended. Concession-only bookings use creation time plus 14 days.
     */
    @Override
    public DateTime getCollectedDate(Booking booking) {

        // Check has server indicated it has been collected
        if (booking.collectedDate != null) {
            return booking.collectedDate;
        }

        final List<Session> sessions = booking.sessions;
        if (sessions != null && !sessions.isEmpty()) { // Booking has session, treat as ticketed booking
            // Takes the first ended session in list order, which is not necessarily the earliest
            // end.
            for (Session s : booking.sessions) {
                final DateTime endDate = s.getEndTime();

                if (endDate != null && endDate.isBefore(clock.getNow())) {
                    return endDate;
                }
            }

            return null; // no session has ended yet
        }

        // Concession-only bookings count as collected 14 days after creation
        final List<BookingConcession> concessions = booking.concessions;
        if (concessions != null && !concessions.isEmpty()) { // Booking has concession
            // For example, a booking created on day 1 counts as collected from day 15, once that
            // moment has passed.
            final DateTime collectedDate = booking.creationTime.plusDays(14);

            if (collectedDate.isBefore(clock.getNow())) {
                return collectedDate;
            }
        }

        // A booking with neither sessions nor concessions never counts as collected.
        return null;
    }


    @Override
    public Promise<BookingCollectionStatus, Throwable, String> getCollectionStatus(Booking booking) {
        final Deferred<BookingCollectionStatus, Throwable, String> deferred = new DeferredObject<>();

        // Without a cinema, or when TextUtils.a is true for its id, this resolves with null instead of
        // rejecting, since storage is keyed by cinema id.
        if (booking.cinema == null || TextUtils.isEmpty(booking.getCinema().getId())) {
            deferred.resolve(null);
        } else {
            BookingCollectionStatus status = bookingCollectionStatusStorage.load(booking.vistaBookingId, booking.cinema.getId());
            deferred.resolve(status);
        }

        // The promise is already settled when it is returned.
        return deferred.promise();
    }

    @Override
    public void purgeBookingCollectionStatus(Booking booking) {
        Cinema cinema = booking.cinema;
        if (cinema == null) {
            return;
        }

        String vistaBookingId = booking.vistaBookingId;
        String cinemaId = cinema.getId();

        // Skip records without a cinema id
        if (!TextUtils.isEmpty(cinemaId)) {
            bookingCollectionStatusStorage.remove(vistaBookingId, cinemaId);
        }
    }


    /**
     * Rejects before any request when the cinema is missing or TextUtils.a is true for its id. On
     * success, stores and resolves a status holding the server's pickup number.
     */
    @Override
    public Promise<BookingCollectionStatus, Throwable, String> requestStartMyOrder(Booking booking) {

        final String bookingId = booking.vistaBookingId;
        final String cinemaId = booking.getCinema() != null ? booking.getCinema().getId() : null;

        final Deferred<BookingCollectionStatus, Throwable, String> deferred = new DeferredObject<>();

        if (booking.getCinema() == null || TextUtils.isEmpty(cinemaId)) {
            return deferred.reject(new Exception("Illegal Booking, Cinema or Cinema.Id can not be NULL!"));
        }

        MarkBookingAsCollectedRequest request = new MarkBookingAsCollectedRequest(
            cinemaId,
            booking.vistaBookingNumber,
            true,
            "Android",
            connectivitySettings.getClientId(),
            connectivitySettings.getClientClass()
        );


        restBookingApi.markBookingAsCollected(request).done(collectedResponse -> {
            String pickupNumber = collectedResponse.getPickupNumber();
            // Only a pickup number for which TextUtils.a is false is stored and resolved; otherwise the
            // promise rejects and nothing is stored.
            if (!TextUtils.isEmpty(pickupNumber)) {
                BookingCollectionStatus bookingCollectionStatus = new BookingCollectionStatus(bookingId, cinemaId, false, pickupNumber);
                bookingCollectionStatusStorage.store(bookingCollectionStatus);
                deferred.resolve(bookingCollectionStatus);
            } else {
                deferred.reject(new IllegalStateException("`PickUpNumber` from server cannot be empty."));
            }
        }).fail(deferred::reject);
        return deferred.promise();
    }


    @Override
    public void updateCollectionStatus(BookingCollectionStatus status) {
        bookingCollectionStatusStorage.store(status);
    }

}
