package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

import com.stripe.android.view.CardInputView

/**
 * Slides the card number field left until only its peek digits show: its left margin goes from 0
 * to minus the hidden width.
 */
internal class CardHideAnimation(private val view: CardInputView) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val params = view.cardNumberEditText.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = (-view.placementParameters.hiddenCardWidth * interpolatedTime).toInt()
        view.cardNumberEditText.layoutParams = params
    }
}
