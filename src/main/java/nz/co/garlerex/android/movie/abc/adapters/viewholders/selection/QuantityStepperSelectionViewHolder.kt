/*
 * Row holder for a quantity stepper whose decrement button and quantity label slide in and out as
 * the quantity moves between zero and non-zero. The decorator listens to the view model's
 * quantity, sets the starting visibility on attach and animates later changes. Each attach begins
 * with a reset that drops the old subscription and remembered quantity. The holder attaches on
 * bind and whenever the row joins the window, and detaches when it leaves.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.SelectionQuantityStepperRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.utils.toRx

import io.reactivex.disposables.CompositeDisposable

open class QuantityStepperSelectionViewHolder(val binding: SelectionQuantityStepperRowBinding):
    RecyclerView.ViewHolder(binding.root)
{
    protected class QuantityStepperSelectionDecorator(private val quantityView: View, private val decrementView:View) {

        /**
         * Copied from isParentSelection on attach; when true the quantity label stays visible at
         * zero and only the decrement button animates.
         */
        private var isPersistentQuantity = false
        /**
         * Last quantity seen; reset sets it back to null, which attach reads as no value yet.
         */
        private var quantity: Int? = null
        private var disposable: CompositeDisposable? = null

        fun attach(viewModel: IQuantityStepperSelectionRowViewModel<*>?) {
            reset()
            if (viewModel != null) {
                isPersistentQuantity = viewModel.isParentSelection.get()
                // If the subscription delivers a value straight away, quantity is already set and
                // the starting layout below is skipped.
                disposable?.add(viewModel.quantity.toRx().subscribe { onQuantityChanged(viewModel.quantity.get()) })
                if (quantity == null) {
                    quantity = viewModel.quantity.get()
                    // Starting state without animation: quantity 0 hides the decrement button, and
                    // hides the label too unless it is persistent.
                    decrementView.visibility = if (quantity!! > 0) View.VISIBLE else View.GONE
                    quantityView.visibility = if (quantity!! > 0 || isPersistentQuantity) View.VISIBLE else View.GONE
                }
            }
        }

        fun detach() {
            reset()
        }

        private fun onQuantityChanged(newQuantity: Int) {
            // Example: 0 to 1 slides the controls in, 1 to 2 leaves them as they are, 2 to 0
            // slides them out; a null previous quantity counts as 0.
            if (newQuantity == 0) {
                animateVisibility(false)
            } else if (quantity ?: 0 == 0) {
                animateVisibility(true)
            }
            quantity = newQuantity
        }

        private fun animateVisibility(visible: Boolean) {
            // A persistent quantity view stays in place; only the decrement button slides
            var quantityOffset = 0F
            // With widths 40 and 48, a non-persistent row slides the label by 40 and the button by
            // 88; a persistent row slides only the button, by 48.
            if (!isPersistentQuantity) {
                quantityOffset = quantityView.width.toFloat()
                animateVisiblity(quantityView, visible, quantityOffset)
            }
            animateVisiblity(decrementView, visible, quantityOffset + decrementView.width)
        }

        private fun animateVisiblity(view: View, visible: Boolean, translation: Float) {
            if (visible) {
                // Only a view at rest jumps to its offset and turns transparent first, so a show
                // started mid-hide continues from where the view is.
                if (view.translationX == 0F) {
                    view.translationX = translation
                    view.alpha = 0F
                }
            }
            // The view becomes VISIBLE as a show starts and GONE only after a hide ends, so the
            // fade stays on screen; the overshoot is used only when showing.
            view.animate()
                .translationX(if (visible) 0F else translation)
                .alpha(if (visible) 1F else 0F)
                .withStartAction { if (visible) view.visibility = View.VISIBLE }
                .withEndAction { if (!visible) view.visibility = View.GONE }
                .apply { if(visible) interpolator = OvershootInterpolator(2.5F) }
        }

        private fun reset() {
            quantity = null
            disposable?.dispose()
            // A fresh container is needed because a disposed CompositeDisposable disposes anything
            // added to it later.
            disposable = CompositeDisposable()
        }
    }

    protected val decorator by lazy {
        QuantityStepperSelectionDecorator(binding.quantity, binding.decrementButton)
    }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) {
            decorator.attach(binding.viewModel as IQuantityStepperSelectionRowViewModel<*>)
        }

        override fun onViewDetachedFromWindow(view: View) {
            decorator.detach()
        }
    }

    init {
        binding.root.addOnAttachStateChangeListener(attachStateListener)
    }

    fun bind(model: IQuantityStepperSelectionRowViewModel<*>) {
        // Attaching before the view model is set resets the decorator, so the previous row's
        // quantity and subscription are not carried over.
        decorator.attach(model)
        binding.viewModel = model
        binding.executePendingBindings()
    }

    companion object {
        fun create(group: ViewGroup): QuantityStepperSelectionViewHolder {
            val binding = SelectionQuantityStepperRowBinding.inflate(LayoutInflater.from(group.context), group, false)
            return QuantityStepperSelectionViewHolder(binding)
        }
    }
}
