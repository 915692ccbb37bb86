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

        // The direction follows BookingListItemDateComparator: BOTH and PAST_PURCHASES put higher
        // ids first and BOOKINGS puts lower ids first. Other sections tie.
        switch (this.section) {
            case BOTH:
            case PAST_PURCHASES:
                return rTransactionId - lTransactionId;
            case BOOKINGS:
                return lTransactionId - rTransactionId;
            default:
                return 0;
        }
    }
}
