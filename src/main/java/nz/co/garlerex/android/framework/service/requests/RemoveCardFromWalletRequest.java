/*
 * Session id, access token and member id start null; the client class and id pass to
 * ClientRequest.
 */
package nz.co.garlerex.android.framework.service.requests;

public class RemoveCardFromWalletRequest extends ClientRequest {
    public String UserSessionId = null;
    public String AccessToken = null;
    public String MemberId = null;

    public RemoveCardFromWalletRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }
}
