/*
 * Holds a credit-card payment row. The cardholder field's Next key moves focus to the zip field,
 * and bind passes the option view model to both the layout binding and a nested decorator. The
 * decorator watches the root view's attach state and keeps a subscription to the model's selected
 * flag only while the row is attached. Setting a new model rebuilds that subscription.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentCreditCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.disposables.CompositeDisposable

class CreditCardViewHolder(val binding: ListItemPaymentCreditCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

    val decorator = CreditCardDecorator(binding)

    companion object {
        fun create(group: ViewGroup): CreditCardViewHolder {
            val binding = ListItemPaymentCreditCardBinding
                    .inflate(LayoutInflater.from(group.context), group, false)

            // Returning true consumes the Next action even when the zip field cannot take focus,
            // so the system's default focus move does not run.
            binding.cardholderInput.setOnEditorActionListener { _, actionId, _ ->
                var returnValue = false

                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    val zip = binding.zipInput
                    if (zip.isFocusable) {
                        binding.zipInput.requestFocus()
                    }
                    returnValue = true
                }

                returnValue
            }

            return CreditCardViewHolder(binding)
        }
    }

    fun bind(model: ICreditCardPaymentOptionViewModel) {

        binding.viewModel = model
        // Assigning the decorator's model rebuilds its subscription at once, before the layout
        // applies its pending bindings.
        decorator.viewModel = model
        binding.executePendingBindings()
    }

    class CreditCardDecorator(val binding: ListItemPaymentCreditCardBinding) :
            View.OnAttachStateChangeListener {

        var viewModel: ICreditCardPaymentOptionViewModel? = null
            set(value) {
                field = value
                setup()
            }

        init {
            binding.root.addOnAttachStateChangeListener(this)
        }

        var disposable: CompositeDisposable? = null
        private var isSelected = false

        private fun setup() {

            if (viewModel != null) {
                val vm = viewModel!!

                // The earlier subscription is disposed first, so rebinding a recycled row or
                // attaching it again does not leave two listeners on one view.
                disposable?.dispose()
                disposable = CompositeDisposable()
                isSelected = vm.optionIsSelected.get()

                disposable?.add(vm.optionIsSelected.toRx().subscribe {
                    // The check uses the flag read once in setup. If the option was unselected
                    // then, every later true emission schedules the collapse; if it was selected
                    // then, no emission does.
                    if (!isSelected && it) {
                        // The collapse runs 100 ms later through the root view's message queue
                        // rather than inside the emission.
                        binding.root.postDelayed({ binding.cardDetails.hideCardIfComplete() }, 100)
                    }
                })
            } else {
                reset()
            }
        }

        private fun reset() {
            disposable?.dispose()
        }

        override fun onViewAttachedToWindow(v: View) {
            setup()
        }

        override fun onViewDetachedFromWindow(v: View) {
            reset()
        }
    }
}
