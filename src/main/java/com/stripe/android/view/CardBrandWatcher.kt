package com.stripe.android.view

internal class CardBrandWatcher(private val cardInputView: CardInputView) : StripeEditText.AfterTextChangedListener {

    override fun onTextChanged(brand: String) {
        // onCvcComplete fires only if the CVC text has the length the card brand needs; the icon
        // update below always runs.
        if (CardInputView.isCvcLengthValid(cardInputView.cardNumberEditText.cardBrand, brand)) {
            cardInputView.cardInputListener?.onCvcComplete()
        }
        cardInputView.validateCvc(
                cardInputView.cardNumberEditText.cardBrand,
                cardInputView.cvcNumberEditText.hasFocus(),
                brand
        )
    }
}
