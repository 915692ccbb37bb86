/*
 * Stands in, as one linked concessions row, for a group of further linked orders. It holds those
 * remaining items and titles itself with a count of them. The title text comes from string
 * resources. It reports its own item type, so the adapter can treat it apart from an ordinary
 * linked concessions row.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * A linked concession item that stands for the remaining linked orders.
 */
public class BookingListLinkedConcessionFiller extends BookingListLinkedConcessionsItem {

    /**
     * The hidden items that this row summarises; its size drives the title's count.
     */
    public final List<BookingListItem> remainedBookingListItems;
    public final StringResources stringResources;

    public BookingListLinkedConcessionFiller(Booking booking,
                                             IBookingCollectionService bookingCollectionService,
                                             List<BookingListItem> remainedBookingListItems,
                                             StringResources stringResources) {
        super(booking, bookingCollectionService);
        this.remainedBookingListItems = remainedBookingListItems;
        this.stringResources = stringResources;
    }

    @Override
    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.LinkedConcessionsFiller;
    }

    public List<BookingListItem> getRemainedBookingListItems() {
        return remainedBookingListItems;
    }

    @Override
    public String getTitle() {
        int remainingCount = remainedBookingListItems.size();

        // Zero or one remaining item uses the singular "1 more order" string. Otherwise the plural
        // format string gets the count; for example, 3 items format it with 3.
        if (remainingCount <= 1) {
            return stringResources.getString(R.string.booking_detail_linked_concession_1_more_order);
        }

        return String.format(
                stringResources.getString(R.string.booking_detail_linked_concession_more_orders),
                remainingCount);
    }
}
