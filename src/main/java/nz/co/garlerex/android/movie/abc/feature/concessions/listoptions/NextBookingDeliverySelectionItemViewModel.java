/*
 * Extends an option row with a booking, shown through a BookingItemContract view model. The row
 * registers itself as that view model's callback, so a click on the booking selects the row when
 * it is selectable. After a booking is set, updateBooking derives the row's flags from it: the row
 * becomes selectable only when a booking is present and reports itself deliverable.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.feature.purchaselist.BookingItemContract;
import nz.co.garlerex.android.movie.abc.models.Booking;

public class NextBookingDeliverySelectionItemViewModel extends DeliveryModeSelectionItemViewModel implements BookingItemContract.Callback {
    public Booking booking;

    public final ObservableBoolean bookingDeliverable = new ObservableBoolean(false);
    public final BookingItemContract.ViewModel bookingItemViewModel;

    public NextBookingDeliverySelectionItemViewModel(int concessionDeliveryModeType, String mainTitle, String description, boolean selectable, BookingItemContract.ViewModel bookingItemViewModel, ConcessionDeliveryModeSelectionEvent concessionDeliveryModeSelectionEvent) {
        super(concessionDeliveryModeType, mainTitle, description, selectable, concessionDeliveryModeSelectionEvent);

        this.bookingItemViewModel = bookingItemViewModel;
        // Registers this row as the booking view model's callback, so onBookingClicked below
        // receives its clicks.
        this.bookingItemViewModel.setCallback(this);
    }

    public BookingItemContract.ViewModel getBookingItemViewModel() {
        return bookingItemViewModel;
    }

    public boolean getHasNextBooking() {
        return booking != null;
    }

    public ObservableBoolean isBookingDeliverable() {
        return bookingDeliverable;
    }

    @Override
    public void onBookingClicked(Booking booking) {
        // Clicks on the booking are ignored unless the row is selectable, which updateBooking ties
        // to deliverability.
        if (isSelectable().get()) {
            onSelected();
        }
    }

    public void setBooking(Booking booking) {
        // The booking view model is bound before the field is stored and the flags are recomputed.
        bookingItemViewModel.bind(booking);

        this.booking = booking;
        updateBooking();
    }

    public void updateBooking() {
        // The description is shown only while there is no booking, so the booking view appears in
        // its place.
        setDescriptionVisible(booking == null);
        // With a null booking, deliverable and selectable both become false; with a booking that
        // reports deliverable, both become true. This overrides the selectable value passed to the
        // constructor.
        this.bookingDeliverable.set(booking != null && booking.isDeliverable());
        setSelectable(this.bookingDeliverable.get());
        // Called after all three flags are updated, so listeners are notified once the row's state
        // is complete.
        notifyChange();
    }
}
