package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import timber.log.Timber;
import unnamed.SelectedSeat;

/**
 * Orders seats by their seat label without the row, compared as integers. For example, "9" sorts
 * before "10", which a text comparison would reverse.
 */
public class SelectedSeatColumnComparator implements Comparator<SelectedSeat> {
    public final static String TAG = SelectedSeatColumnComparator.class.getSimpleName();

    @Override
    public int compare(SelectedSeat lhs, SelectedSeat rhs) {
        Integer left = null;
        Integer right = null;

        // Each label is parsed on its own. The exception is logged, not
        // rethrown.
        try {
            left = Integer.valueOf(lhs.SeatLabelExcludingRow);
        } catch (Exception e) {
            Timber.d(e, TAG, new Object[0]);
        }
        try {
            right = Integer.valueOf(rhs.SeatLabelExcludingRow);
        } catch (Exception e) {
            Timber.d(e, TAG, new Object[0]);
        }

        if (left != null && right != null) {
            if (left < right) {
                return -1;
            } else if (left > right) {
                return 1;
            } else {
                return 0;
            }
        }

        // Numeric seat labels sort before ones that are not; two that are not fall back to the row label.
        if (left != null) {
            return -1;
        }
        if (right != null) {
            return 1;
        }
        return lhs.RowLabel.toLowerCase().compareTo(rhs.RowLabel.toLowerCase());
    }
}
