package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConcessionOrderItem;
import unnamed.InSeatOrderDeliveryInfo;

/**
 * Only Concessions is marked required; every other field may stay null or false.
 */
public class AddConcessionsRequest extends ClientRequest {
    /**
     * Optional
     */
    public String UserSessionId = null;
    public String CinemaId = null;

    /**
     * Required
     */
    public ConcessionOrderItem[] Concessions = null;
    /**
     * Starts true, unlike the other flags here, which start false.
     */
    public boolean ProcessOrderValue = true;

    /**
     * Attach concessions to the specified cinema booking.
     */
    public String LinkedBookingId;
    
    /**
     * Optional
     */
    public String SessionId = null;
    public boolean ReturnOrder;
    public InSeatOrderDeliveryInfo InSeatOrderDeliveryInfo = null;

    /**
     * Will remove any concessions if any existed prior to adding concessions in this request.
     */
    public boolean ReplaceExistingConcessions = false;

    public AddConcessionsRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
   
}
