/*
 * Carries the order's user session id, null until set; the client class and id pass to
 * ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

public class CancelOrderRequest extends ClientRequest {
    public String UserSessionId = null;

    public CancelOrderRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
}
