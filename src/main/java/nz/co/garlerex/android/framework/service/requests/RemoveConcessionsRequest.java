package nz.co.garlerex.android.framework.service.requests;

import unnamed.ConcessionRemoval;

public class RemoveConcessionsRequest extends ClientRequest {
    /**
     * Optional
     */
    public String UserSessionId = null;
    /**
     * A boxed Boolean, so it can be null, whereas ReturnOrder elsewhere is a primitive false.
     */
    public Boolean ReturnOrder;

    /**
     * Optional - the concessions to remove
     */
    public ConcessionRemoval[] ConcessionRemovals;

    /**
     * Optional - Set this to true to remove all existing concessions
     */
    public boolean RemoveAllConcessions = false;

    public RemoveConcessionsRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
   
}
