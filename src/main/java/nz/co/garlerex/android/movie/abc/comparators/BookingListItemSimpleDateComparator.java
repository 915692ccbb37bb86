/*
 * Orders booking list purchase items by their booking's creation time, oldest first, and puts an
 * item with no creation time after any item that has one.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public class BookingListItemSimpleDateComparator implements Comparator<BookingListPurchaseItem> {
    @Override
    public int compare(final BookingListPurchaseItem lhs, final BookingListPurchaseItem rhs) {
        // getBooking() must not return null for either item, because its creationTime is read
        // directly.
        DateTime lDate = lhs.getBooking().creationTime;
        BaseDateTime rDate = rhs.getBooking().creationTime;

        if (lDate == null && rDate == null) {
            return 0;
        } else if (lDate == null) {
            return 1;
        } else if (rDate == null) {
            return -1;
        }

        return lDate.compareTo(rDate);
    }
}
