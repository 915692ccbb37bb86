package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

import com.stripe.android.view.CardInputView

/**
 * Slides the CVC field in from startMargin to endMargin as the card number collapses to its peek digits.
 */
internal class CvcHideAnimation(private val view: CardInputView, private val endMargin: Int, private val startMargin: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val params = view.cvcNumberEditText.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = (startMargin + (endMargin - startMargin) * interpolatedTime).toInt()
        view.cvcNumberEditText.layoutParams = params
    }
}
