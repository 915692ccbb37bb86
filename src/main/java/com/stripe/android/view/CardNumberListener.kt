package com.stripe.android.view

/**
 * A complete card number slides the card out of view and tells the listener.
 */
internal class CardNumberListener(private val cardInputView: CardInputView) : CardNumberEditText.CardNumberCompleteListener {

    override fun onCardNumberComplete() {
        cardInputView.hideCard()
        cardInputView.cardInputListener?.onCardComplete()
    }
}
