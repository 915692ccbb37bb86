package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import nz.co.garlerex.android.movie.abc.VistaApplication;

import com.google.zxing.BarcodeFormat;

/**
 * Ticketing configuration. It is the only settings interface here with an init method, which
 * receives the VistaApplication.
 */
public interface TicketingSettings {
    boolean isCustomerPhoneUsed();

    boolean isStartMyOrderEnabled();

    int getMaxTicketsAllowed();

    /**
     * The message to display to the user while waiting for delivery.
     *
     * @return The message to display to the user.
     */
    String getDeliveryWaitTimeMsg();

    /**
     * Determines whether upcoming bookings should be fetched from the API.
     *
     * @return true if upcoming bookings should be fetched from the API
     */
    boolean shouldUpdateUpcomingBooking();

    /**
     * This is three-valued, not a boolean: REQUIRED, OPTIONAL or DISABLED.
     */
    EmailField getEmailFieldRequired();

    boolean getZipCodeRequired();

    BarcodeFormat getBookingBarcodeFormat();

    String getBookingIdentifier();

    /**
     * If enabled, do not remember the card numbers entered by the user.
     * @return True if card numbers should not be remembered.
     */
    boolean shouldDisableRememberThirdPartyTicketCardNumbers();

    void init(VistaApplication application);
}
