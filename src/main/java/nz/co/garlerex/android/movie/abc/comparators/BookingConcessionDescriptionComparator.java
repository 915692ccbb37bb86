/*
 * Orders booking concessions by their description field; the factory makes it the only comparator
 * in its booking concession composite.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import unnamed.NullSafeStringUtils;

/**
 * Descriptions that NullSafeStringUtils.isEmpty accepts sort after the others; the rest compare
 * case-sensitively through String.compareTo.
 */
public class BookingConcessionDescriptionComparator implements Comparator<BookingConcession> {
    @Override
    public int compare(BookingConcession lhs, BookingConcession rhs) {
        // Both lhs and rhs must be non-null, because their description fields are read without a
        // check.
        String lDescription = lhs.description;
        String rDescription = rhs.description;
        if (NullSafeStringUtils.isEmpty(lDescription)) {
            return NullSafeStringUtils.isEmpty(rDescription) ? 0 : 1;
        }
        else if (NullSafeStringUtils.isEmpty(rDescription)) {
            return -1;
        }
        return lDescription.compareTo(rDescription);
    }
}
