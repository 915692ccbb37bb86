/*
 * Wraps a Braintree payment row whose layout id the caller chooses; the row is inflated through
 * the base holder's generic helper, which casts the inflated binding to the Braintree binding
 * type.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentBraintreeBinding

class BraintreeViewHolder(override val binding: ListItemPaymentBraintreeBinding) :
	PaymentBindingViewHolder(binding) {

	companion object {
		fun create(group: ViewGroup, @LayoutRes bindingLayout: Int): BraintreeViewHolder {
			val binding = inflateBinding<ListItemPaymentBraintreeBinding>(group, bindingLayout)
			return BraintreeViewHolder(binding)
		}
	}
}
