/*
 * Request body naming a user session and, through the nested ExternalWalletParameters, a payment
 * method with its key-value transient data. Every field starts null.
 */
package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

public class GetCardWalletRequest extends ClientRequest {

    public static class ExternalWalletParameters {
        public String PaymentMethod;
        public List<KeyValuePair> TransientData;
    }

    public String UserSessionId = null;

    public ExternalWalletParameters ExternalWallet;

    public GetCardWalletRequest(String optionalClientClass, String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }

}
