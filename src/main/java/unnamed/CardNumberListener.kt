package unnamed

import com.stripe.android.view.CardInputView
import com.stripe.android.view.CardNumberEditText

/**
 * Has no body, so every member comes from CardNumberEditText.b.
 */
internal class CardNumberListener(private val cardInputView: CardInputView) : CardNumberEditText.b
