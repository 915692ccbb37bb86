/*
 * Inflates the button bar layout and shows it through ViewHolder whenever the view model reports
 * it visible. setup must run before the view is attached, because attaching reads the view model.
 * Detaching removes the callback and dismisses the bar.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.Observable
import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarViewBinding

class FloatingButtonBarView : FrameLayout {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attributes: AttributeSet?) : super(context, attributes)

    constructor(context: Context?, attributes: AttributeSet?, defStyle: Int) : super(context, attributes, defStyle)

    /**
     * attachToParent is false, so the layout is not added to this FrameLayout. Its root is handed
     * to ViewHolder as content instead.
     */
    private val binding =
        LayoutFloatingButtonBarViewBinding.inflate(LayoutInflater.from(context), this, false)

    private var viewHolder: ViewHolder? = null

    val visibilityListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Acts only when the flag becomes true. Turning it false does not dismiss the bar
            // here.
            if (viewModel.visible.get()) show()
        }
    }

    private lateinit var viewModel: IFloatingButtonBarViewModel

    fun setup(viewModel: IFloatingButtonBarViewModel) {
        this.viewModel = viewModel
        binding.viewModel = viewModel
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewModel.visible.addOnPropertyChangedCallback(visibilityListener)
        if (viewModel.visible.get()) show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel.visible.removeOnPropertyChangedCallback(visibilityListener)
        viewHolder?.dismiss()
        viewHolder = null
    }

    private fun show() {
        // This guard stops repeated visibility callbacks from creating a second bar. Detaching
        // clears viewHolder, so a later attach can show the bar again.
        if (viewHolder == null) {
            viewHolder = ViewHolder.make(this, binding.root)
            viewHolder?.show()
        }
    }
}
