/*
 * Request body carrying ticket and concession discounts for a user session. ReturnOrder defaults
 * to false, and the client details go to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConcessionDiscount;
import unnamed.DiscountItem;

public class ApplyDiscountsRequest extends ClientRequest {
    /**
     * Optional
     */
    public String UserSessionId;

    /**
     * Required
     */
    public DiscountItem[] TicketDiscounts;

    public ConcessionDiscount[] ConcessionDiscounts;
    public boolean ReturnOrder = false;

    public ApplyDiscountsRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }


    
}
