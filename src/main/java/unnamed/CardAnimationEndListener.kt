/*
 * Listens on an animator and, when it finishes, clears the expansion type held in the shared
 * CardInputView hint-animation state.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.stripe.android.view.CardInputView

/**
 * The holder is shared with the update listener, which writes expansionFraction while this one
 * clears type.
 */
internal class CardAnimationEndListener(
        private val holder: CardInputView.HintAnimationState,
        useAmExFlipAnimation: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // Resets holder.type to NONE whenever the animation ends.
        holder.type = CardInputView.ExpansionType.NONE
    }
}
