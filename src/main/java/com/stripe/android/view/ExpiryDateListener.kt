package com.stripe.android.view

/**
 * A complete expiry date moves focus to the CVC and tells the listener.
 */
internal class ExpiryDateListener(private val cardInputView: CardInputView) : ExpiryDateEditText.ExpiryDateEditListener {

    override fun onExpiryDateComplete() {
        cardInputView.cvcNumberEditText.requestFocus()
        cardInputView.cardInputListener?.onExpirationComplete()
    }
}
