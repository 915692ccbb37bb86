package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;

/**
 * A comparator that orders two BookingListItems by their title, A to Z, ignoring case.
 */
public class BookingListItemTitleComparator implements Comparator<BookingListPurchaseItem> {

    @Override
    public int compare(final BookingListPurchaseItem lhs, final BookingListPurchaseItem rhs) {
        return lhs.getTitle().compareToIgnoreCase(rhs.getTitle());
    }
}
