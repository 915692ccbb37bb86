package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import timber.log.Timber;
import unnamed.Seat3;

/**
 * Orders seats by their seat label without the row, compared as integers. For example, "9" sorts
 * before "10", which a text comparison would reverse.
 */
public class SelectedSeatColumnComparator implements Comparator<Seat3> {
    public final static String TAG = SelectedSeatColumnComparator.class.getSimpleName();

    @Override
    public int compare(Seat3 lhs, Seat3 rhs) {
        Integer left = null;
        Integer right = null;

        // One unparsable label is enough to skip the numeric path. The exception is logged, not
        // rethrown.
        try {
            left = Integer.valueOf(lhs.SeatLabelExcludingRow);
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

        // Seat labels that are not numeric fall back to the row label.
        return lhs.RowLabel.toLowerCase().compareTo(rhs.RowLabel.toLowerCase());
    }
}
