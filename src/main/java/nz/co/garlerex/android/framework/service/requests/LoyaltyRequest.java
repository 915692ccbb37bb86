/*
 * Request body pairing a user session id, which starts as an empty string rather than null, with a
 * loyalty member entity.
 */
package nz.co.garlerex.android.framework.service.requests;

import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyMemberV1Entity;

public class LoyaltyRequest  extends ClientRequest {

    public String UserSessionId = "";
    public LoyaltyMemberV1Entity LoyaltyMember;

    public LoyaltyRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
}
