package unnamed

import com.stripe.android.view.CardInputView
import com.stripe.android.view.StripeEditText

internal class CardBrandWatcher(private val cardInputView: CardInputView) : StripeEditText.a {

    override fun a(brand: String) {
        // onCvcComplete fires only if CardInputView.c.a accepts both brands; the update below
        // always runs.
        if (CardInputView.c.a(CardInputView.e(cardInputView).cardBrand, brand)) {
            CardInputView.d(cardInputView)?.onCvcComplete()
        }
        CardInputView.a(
                cardInputView,
                CardInputView.e(cardInputView).cardBrand,
                CardInputView.f(cardInputView).hasFocus(),
                brand
        )
    }
}
