package unnamed

import android.view.animation.Animation

import com.stripe.android.view.CardInputView

/**
 * Once the full card number has slid back into view, the card number field takes the focus.
 */
internal class ShowAnimationEndListener(private val view: CardInputView) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.cardNumberEditText.requestFocus()
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
