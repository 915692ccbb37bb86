package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

import com.stripe.android.view.CardInputView

/**
 * Slides the card number field back into full view: its left margin goes from where it is now to
 * 0.
 */
internal class LeftMarginAnimation(private val view: CardInputView, private val startMargin: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val params = view.cardNumberEditText.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = (startMargin * (1 - interpolatedTime)).toInt()
        view.cardNumberEditText.layoutParams = params
    }
}
