/*
 * Adds a payment redirect URL, payment and order completion flags and key-value transient data to
 * Response's result fields.
 */
package nz.co.garlerex.android.framework.service.responses;

import java.util.List;

import nz.co.garlerex.android.framework.service.KeyValuePair;

public class ExternalWalletPaymentResponse extends Response
{
    public String PaymentRedirectUrl;
    public boolean IsPaymentCompleted;
    public boolean IsOrderCompleted;
    public List<KeyValuePair> TransientData;
}
