/*
 * Request body for a wallet payment. It reuses StartExternalPaymentRequest's OrderCompletionInfo
 * and passes TransientData as key-value pairs, and every field starts null until the caller sets
 * it.
 */
package nz.co.garlerex.android.framework.service.requests;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

public class ExternalWalletPaymentRequest extends ClientRequest {

    public String UserSessionId;
    public String PaymentMethod;
    public String ReturnUrl;
    public String CardId;
    public StartExternalPaymentRequest.OrderCompletionInfo OrderCompletionInfo;
    public List<KeyValuePair> TransientData;

    public ExternalWalletPaymentRequest(String optionalClientClass,
                                        String optionalClientId) {
        super(optionalClientClass, optionalClientId);
    }

}
