package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConnectTicketType;

public class AddTicketsRequest extends ClientRequest {
    /**
     * Optional
     */
    public String UserSessionId = null;
    public String CinemaId = null;
    public String SessionId = null;
    public boolean IncludeSeatNumbers;
    
    /**
     * Optional
     */
    public ConnectTicketType[] TicketTypes = null;

    /**
     * Optional
     */
    public Integer BookingFeeOverride = null;

    /**
     * Optional
     */
    public boolean ReturnOrder;
    /**
     * These primitive flags have no initializer, so they always carry a value and start false.
     */
    public boolean ProcessOrderValue;
    public boolean ReturnDiscountInfo;
    public boolean IncludeAllSeatPriorities;
    public boolean ExcludeAreasWithoutTickets;
    public boolean UserSelectedSeatingSupported;
    public boolean ReturnSeatData;
    public boolean SkipAutoAllocation;
    /**
     * If the order contains two or more approved mobile tickets, shall the mobile tickets be reordered in increasing price order.
     */
    public boolean ReorderSessionTickets;
    /**
     * Boxed, so the mode can stay null, unlike the flags above.
     */
    public Integer BookingMode;

    public AddTicketsRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
   
}
