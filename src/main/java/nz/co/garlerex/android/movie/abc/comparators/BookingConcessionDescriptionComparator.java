package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import unnamed.StringUtils2;

/**
 * Descriptions that StringUtils2.isEmpty accepts sort after the others; the rest compare
 * case-sensitively through String.compareTo.
 */
public class BookingConcessionDescriptionComparator implements Comparator<BookingConcession> {
    @Override
    public int compare(BookingConcession lhs, BookingConcession rhs) {
        String lDescription = lhs.description;
        String rDescription = rhs.description;
        if (StringUtils2.isEmpty(lDescription)) {
            return StringUtils2.isEmpty(rDescription) ? 0 : 1;
        }
        else if (StringUtils2.isEmpty(rDescription)) {
            return -1;
        }
        return lDescription.compareTo(rDescription);
    }
}
