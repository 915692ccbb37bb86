/*
 * Handles a change of card brand by updating the CVC mode, card icon and CVC field of the card
 * view, then notifying any input listener.
 */
package com.stripe.android.view

internal class CardBrandListener(private val cardInputView: CardInputView) : CardNumberEditText.CardBrandChangeListener {

    override fun onCardBrandChanged(brand: String) {
        cardInputView.isAmexCvc = "American Express" == brand
        cardInputView.updateCardIcon(brand)
        cardInputView.updateCvcForBrand(brand)
        cardInputView.cardInputListener?.onBrandChanged(brand)
    }
}
