package nz.co.garlerex.android.movie.abc.appservice;

import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;

/**
 * Arranges the booking list so that concessions linked to a booking follow it.
 */
public interface IBookingTransformationService {

    List<BookingListItem> rearrangeBookingsForLinkedConcessions(List<? extends BookingListItem> bookingItems);
}
