package unnamed

import com.stripe.android.view.CardInputView
import com.stripe.android.view.CardNumberEditText

internal class CardBrandListener(private val cardInputView: CardInputView) : CardNumberEditText.a {

    override fun a(brand: String) {
        // American Express is matched by exact, case-sensitive string; onBrandChanged runs after
        // the view updates.
        CardInputView.a(cardInputView, "American Express" == brand)
        CardInputView.b(cardInputView, brand)
        CardInputView.a(cardInputView, brand)
        CardInputView.d(cardInputView)?.onBrandChanged(brand)
    }
}
