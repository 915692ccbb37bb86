package nz.co.garlerex.android.movie.abc.comparators;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Compares with each added comparator in turn; the first that tells the two apart decides.
 */
public class CompositeComparator<T> implements Comparator<T> {

    public final List<Comparator<? super T>> mComparators = new ArrayList<>();

    public void add(Comparator<? super T> comparator) {
        mComparators.add(comparator);
    }

    @Override
    public int compare(T lhs, T rhs) {
        for (Comparator<? super T> comparator : mComparators) {
            int result = comparator.compare(lhs, rhs);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
