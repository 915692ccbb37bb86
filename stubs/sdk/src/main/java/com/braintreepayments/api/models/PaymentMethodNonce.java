// Stand-in for Braintree's payment method nonce (the drop-in's served versions need the unserved wallet): the one-time token of a chosen payment method.
package com.braintreepayments.api.models;

public class PaymentMethodNonce {
    private final String nonce;

    public PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
