/*
 * Holds the redirect URL, token, request, success flag, bank reference and masked card number of
 * one external payment. reset sets every one of these back to null or false.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import unnamed.ExternalPaymentRequest;

public class ExternalPaymentState {
    public String redirectUrl;
    public String token;
    public ExternalPaymentRequest request;
    public boolean isSucceeded;
    public String bankReference;
    public String maskedCardNumber;

    public void reset() {
        redirectUrl = null;
        token = null;
        request = null;
        isSucceeded = false;
        bankReference = null;
        maskedCardNumber = null;
    }
}
