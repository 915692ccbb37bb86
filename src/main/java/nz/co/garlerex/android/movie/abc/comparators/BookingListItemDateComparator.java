package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

/**
 * A comparator that compares two BookingListItems based on their date, factoring in which section
 * they are in.
 *
 */
public class BookingListItemDateComparator implements Comparator<BookingListPurchaseItem> {
    public final BookingListComponent.Section section;

    public BookingListItemDateComparator(BookingListComponent.Section section) {
        this.section = section;
    }

    @Override
    public int compare(final BookingListPurchaseItem lhs, final BookingListPurchaseItem rhs) {
        DateTime lDate = lhs.getDate();
        BaseDateTime rDate = rhs.getDate();

        // Items without a date sort after dated items in every section.
        if (lDate == null && rDate == null) {
            return 0;
        } else if (lDate == null) {
            return 1;
        } else if (rDate == null) {
            return -1;
        }

        // BOTH and PAST_PURCHASES sort newest first and BOOKINGS oldest first. Any other section
        // returns 0, so later comparators in the composite decide.
        switch (this.section) {
            case BOTH:
            case PAST_PURCHASES:
                return -lDate.compareTo(rDate);
            case BOOKINGS:
                return lDate.compareTo(rDate);
            default:
                return 0;
        }
    }
}
