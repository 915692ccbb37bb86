/*
 * Keeps in-memory display state for bookings: the set of booking ids the user was already prompted
 * about, the current and previous selected ids, the id on screen, and whether payment success
 * should be shown.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import java.util.HashSet;

public class BookingDisplayData implements IBookingDisplayData {

    /**
     * Set semantics: adding an id twice keeps one entry.
     */
    public HashSet<String> promptedBookingIds = new HashSet<>();
    public String selectedBookingId;
    public String lastSelectedBookingId;
    /**
     * Starts as an empty string, while both selected ids start as null.
     */
    public String displayingBookingId = "";
    public boolean showPaymentSuccess;

    @Override
    public void addPromptedBookingId(final String bookingId) {
        promptedBookingIds.add(bookingId);
    }

    @Override
    public void clearSelectedBookingIds() {
        // Leaves the displayed id, the prompted set and the payment flag untouched.
        selectedBookingId = null;
        lastSelectedBookingId = null;
    }

    @Override
    public String getDisplayingBookingId() {
        return displayingBookingId;
    }

    @Override
    public String getLastSelectedBookingId() {
        return lastSelectedBookingId;
    }

    @Override
    public String getSelectedBookingId() {
        return selectedBookingId;
    }

    @Override
    public boolean hasBookingIdPrompted(final String bookingId) {
        return promptedBookingIds.contains(bookingId);
    }

    @Override
    public void removePromptedBookingId(final String bookingId) {
        if (promptedBookingIds.contains(bookingId)) {
            promptedBookingIds.remove(bookingId);
        }
    }

    @Override
    public void setDisplayingBookingId(final String bookingId) {
        displayingBookingId = bookingId;
    }

    @Override
    public void setSelectedBookingId(final String bookingId) {
        // Delegates with false, so a plain selection also resets the payment-success flag.
        setSelectedBookingId(bookingId, false);
    }

    @Override
    public boolean shouldShowPaymentSuccess() {
        return showPaymentSuccess;
    }


    @Override
    public void setSelectedBookingId(final String bookingId, final boolean showPaymentSuccess) {
        // The old value must be copied before it is overwritten. Selecting A then B leaves last =
        // A and selected = B.
        lastSelectedBookingId = selectedBookingId;
        this.selectedBookingId = bookingId;
        this.showPaymentSuccess = showPaymentSuccess;
    }
}
