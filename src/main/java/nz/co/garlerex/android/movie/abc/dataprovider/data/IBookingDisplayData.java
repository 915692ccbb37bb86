/*
 * Contract for tracking which booking is displayed, which was last selected and which is selected
 * now, plus a set of booking ids already prompted. One selection setter also takes a
 * payment-success flag.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

public interface IBookingDisplayData {

    String getDisplayingBookingId();

    String getLastSelectedBookingId();

    String getSelectedBookingId();

    boolean hasBookingIdPrompted(String bookingId);

    void addPromptedBookingId(String bookingId);

    void removePromptedBookingId(String bookingId);

    void setSelectedBookingId(String selectedBookingId);

    void setSelectedBookingId(String selectedBookingId, boolean hasPaymentSucceeded);

    void setDisplayingBookingId(String displayingBookingId);

    void clearSelectedBookingIds();

    boolean shouldShowPaymentSuccess();
}
