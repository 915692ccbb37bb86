package unnamed

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

import com.stripe.android.view.CardInputView

/**
 * Slides the expiry date field right from startMargin to endMargin as the full card number comes back.
 */
internal class ExpiryShiftAnimation(private val view: CardInputView, private val endMargin: Int, private val startMargin: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val params = view.expiryDateEditText.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = (startMargin + (endMargin - startMargin) * interpolatedTime).toInt()
        view.expiryDateEditText.layoutParams = params
    }
}
