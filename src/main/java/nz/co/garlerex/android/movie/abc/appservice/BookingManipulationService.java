package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;

import android.text.TextUtils;

/**
 * Fills gaps in one Booking from another with the same vistaBookingId, changing dest in place and
 * returning whether anything was copied. tryCopyMissingInfo copies seats only into a missing or
 * empty seat list, then the order comment only when dest has none and source has one.
 */
public class BookingManipulationService implements IBookingManipulationService {

    @Override
    public boolean tryCopyMissingInfo(Booking source, Booking dest) {

        // if booking IDs does not match, we should abort.
        if (!source.vistaBookingId.equals(dest.vistaBookingId)) return false;

        // Passing false keeps any seats dest already has.
        boolean hasCopied = tryCopySeats(source, dest, false);

        if (TextUtils.isEmpty(dest.orderComment) && !TextUtils.isEmpty(source.orderComment)) {
            dest.orderComment = source.orderComment;
            hasCopied = true;
        }

        return hasCopied;
    }


    @Override
    public boolean tryCopySeats(Booking source, Booking dest, boolean shouldOverwrite) {
        // if booking IDs does not match, we should abort.
        if (!source.vistaBookingId.equals(dest.vistaBookingId)) return false;

        // Source must not be null or empty
        if (source.sessions == null || source.sessions.isEmpty()) return false;

        final Session sourceSession = source.getSession(null);
        if (sourceSession.getSeats() == null || sourceSession.getSeats().isEmpty()) return false;

        final Session destSession = dest.getSession(null);
        if (destSession == null) return false;

        // With shouldOverwrite true, existing dest seats are replaced; otherwise only a null or
        // empty list is filled.
        if (shouldOverwrite || destSession.getSeats() == null || destSession.getSeats().isEmpty()) {
            // A new list is made so later adding or removing seats in dest does not change
            // source's list.
            destSession.setSeats(new ArrayList<>(sourceSession.getSeats()));
            return true;
        }

        return false;
    }
}
