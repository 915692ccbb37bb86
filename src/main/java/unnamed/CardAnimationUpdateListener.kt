/*
 * On each animator frame, copies the animated fraction into the shared hint-animation state and
 * redraws the view held in refs.
 */
package unnamed

import android.animation.ValueAnimator

import com.stripe.android.view.CardInputView

internal class CardAnimationUpdateListener(
        private val holder: CardInputView.HintAnimationState,
        useAmExFlipAnimation: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        holder.expansionFraction = valueAnimator.animatedFraction

        // get() may return null; the redraw is then skipped and only the fraction is stored.
        val view = holder.refs.get()
        view?.invalidate()
    }
}
