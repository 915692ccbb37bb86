package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import unnamed.Seat3;

/**
 * Orders seats by RowIndex, ascending. Seats in the same row compare equal.
 */
public class SelectedSeatRowComparator implements Comparator<Seat3> {
    @Override
    public int compare(Seat3 lhs, Seat3 rhs) {
        if (lhs.RowIndex < rhs.RowIndex) {
            return -1;
        } else if (lhs.RowIndex > rhs.RowIndex) {
            return 1;
        } else {
            return 0;
        }
    }
}
