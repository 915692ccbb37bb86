package unnamed

import com.stripe.android.view.CardInputView
import com.stripe.android.view.ExpiryDateEditText

/**
 * Has no body, so every member comes from ExpiryDateEditText.a.
 */
internal class ExpiryDateListener(private val cardInputView: CardInputView) : ExpiryDateEditText.a
