package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Orders seats by row label, then by seat number, both read as people read them ("2" before "10").
 */
public class SeatComparator implements Comparator<Seat> {

    public final AlphanumComparator mAlphanumComparator = new AlphanumComparator();

    @Override
    public int compare(Seat lhs, Seat rhs) {
        int result = mAlphanumComparator.compare(lhs.getRowLabel(), rhs.getRowLabel());
        return result != 0 ? result : mAlphanumComparator.compare(lhs.getSeatNumber(), rhs.getSeatNumber());
    }
}
