/*
 * Carries one user session id, null until set; the client class and id pass to ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

public class ResetOrderExpiryRequest extends ClientRequest {
    public String UserSessionId = null;

    public ResetOrderExpiryRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
}
