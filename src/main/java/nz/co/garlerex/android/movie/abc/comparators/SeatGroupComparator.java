package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Orders groups of seats by row label, then by their first seat number, both read as people read
 * them.
 */
public class SeatGroupComparator implements Comparator<Seat.Group> {

    public final AlphanumComparator mAlphanumComparator = new AlphanumComparator();

    @Override
    public int compare(Seat.Group lhs, Seat.Group rhs) {
        int result = mAlphanumComparator.compare(lhs.rowLabel, rhs.rowLabel);
        return result != 0 ? result : mAlphanumComparator.compare(lhs.fromNumber, rhs.fromNumber);
    }
}
