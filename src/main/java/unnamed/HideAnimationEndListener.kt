package unnamed

import android.view.animation.Animation

import com.stripe.android.view.CardInputView

/**
 * Once the card number has slid out of view, the expiry date field takes the focus.
 */
internal class HideAnimationEndListener(private val view: CardInputView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.expiryDateEditText.requestFocus()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
