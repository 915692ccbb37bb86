/*
 * Orders selected seats by RowIndex, lowest first; equal indices tie.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import unnamed.SelectedSeat;

public class SelectedSeatRowComparator implements Comparator<SelectedSeat> {
    @Override
    public int compare(SelectedSeat lhs, SelectedSeat rhs) {
        // Explicit comparisons avoid the overflow that subtracting two indices could cause.
        if (lhs.RowIndex < rhs.RowIndex) {
            return -1;
        } else if (lhs.RowIndex > rhs.RowIndex) {
            return 1;
        } else {
            return 0;
        }
    }
}
