package unnamed

import android.animation.ValueAnimator

import com.stripe.android.view.CardInputView

class CardAnimationUpdateListener(
        private val holder: CardInputView.f,
        useAmExFlipAnimation: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // animatedFraction runs from 0 to 1 over the animation.
        holder.c = valueAnimator.animatedFraction

        // get() can return null; the redraw is skipped then.
        val view = holder.a.get()
        view?.invalidate()
    }
}
