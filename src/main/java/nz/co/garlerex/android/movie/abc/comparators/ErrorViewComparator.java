package nz.co.garlerex.android.movie.abc.comparators;

import android.view.View;

import java.util.Comparator;

/**
 * Orders views as they stand on the screen: top to bottom, then left to right.
 */
public class ErrorViewComparator implements Comparator<View> {

    @Override
    public int compare(View lhs, View rhs) {
        int[] left = new int[2];
        int[] right = new int[2];
        lhs.getLocationOnScreen(left);
        rhs.getLocationOnScreen(right);
        if (left[1] != right[1]) {
            return left[1] < right[1] ? -1 : 1;
        }
        return Integer.compare(left[0], right[0]);
    }
}
