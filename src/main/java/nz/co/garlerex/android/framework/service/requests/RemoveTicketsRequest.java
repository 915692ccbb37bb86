/*
 * Request body listing ticket removals for a user session. ReturnOrder is a primitive, so it is
 * false unless set.
 */
package nz.co.garlerex.android.framework.service.requests;

import unnamed.TicketRemoval;

public class RemoveTicketsRequest extends ClientRequest {
    /**
     * Optional
     */
    public String UserSessionId = null;
    public boolean ReturnOrder;

    /**
     * Optional
     */
    public TicketRemoval[] TicketRemovals = null;

    public RemoveTicketsRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
   
}
