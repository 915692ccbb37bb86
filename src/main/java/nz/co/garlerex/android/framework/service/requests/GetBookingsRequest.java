package nz.co.garlerex.android.framework.service.requests;

import unnamed.CardInfo;

/**
 * Does not extend ClientRequest, so no client name is set here.
 */
public class GetBookingsRequest {
    /**
     * Boxed so an unset booking number stays null rather than 0.
     */
    public Integer BookingNumber;
    public String BookingId;
    public String MemberId;
    public String CinemaId;
    public String[] VistaTransNumber; // List of transaction numbers
    public String BookingDate;
    public String SessionDate;
    public String ClientClass;
    public String FirstName;
    public String LastName;
    public String Phone;
    public String Email;
    public String MovieName;
    /**
     * The member's card info.
     */
    public CardInfo CardInfo;
    public boolean ReturnTransactionStatusInfoIfSingleBookingMatch;
    /**
     * Whether to only return bookings from the session date.
     */
    public boolean AllBookingsFromSessionDate;
}
