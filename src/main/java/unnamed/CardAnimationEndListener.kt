package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.stripe.android.view.CardInputView

internal class CardAnimationEndListener(
        private val holder: CardInputView.f,
        useAmExFlipAnimation: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Resets holder.b to NONE whenever the animation ends.
        holder.b = CardInputView.g.NONE
    }
}
