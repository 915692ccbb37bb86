// Stand-in for Braintree's drop-in request (the drop-in's served versions need the unserved wallet): builds the intent that opens the payment sheet.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.wallet.Cart;

public class DropInRequest {
    public static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";
    public static final String EXTRA_AMOUNT = "com.braintreepayments.api.dropin.EXTRA_AMOUNT";

    private String clientToken;
    private String amount;

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    /** The stand-in sheet shows no cart, so the cart is not kept. */
    public DropInRequest androidPayCart(Cart cart) {
        return this;
    }

    public DropInRequest amount(String amount) {
        this.amount = amount;
        return this;
    }

    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class)
                .putExtra(EXTRA_CLIENT_TOKEN, clientToken)
                .putExtra(EXTRA_AMOUNT, amount);
    }
}
