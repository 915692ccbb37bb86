package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

/**
 * A comparator that compares two BookingListItems based on their transaction id, factoring in which
 * section they are in.
 *
 */
public class BookingListItemTransactionIdComparator implements Comparator<BookingListPurchaseItem> {
    public final BookingListComponent.Section section;

    public BookingListItemTransactionIdComparator(BookingListComponent.Section section) {
        this.section = section;
    }

    @Override
    public int compare(final BookingListPurchaseItem lhs, final BookingListPurchaseItem rhs) {
        int lTransactionId = lhs.getTransactionId();
        int rTransactionId = rhs.getTransactionId();

        // The direction follows BookingListItemDateComparator: ordinals 0 and 2 put higher ids
        // first and ordinal 1 puts lower ids first. Other sections tie.
        switch (this.section.ordinal()) {
            case 0:
            case 2:
                return rTransactionId - lTransactionId;
            case 1:
                return lTransactionId - rTransactionId;
            default:
                return 0;
        }
    }
}
