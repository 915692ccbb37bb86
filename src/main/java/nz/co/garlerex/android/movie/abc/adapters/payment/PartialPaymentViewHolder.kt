/*
 * Holds one partial-payment row in the payment total list. It is inflated without attaching to the
 * parent, and bind applies a partial-payment view model and executes the pending bindings at once,
 * so the row shows that payment's values as soon as bind returns.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPartialPaymentBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.total.TotalPartialPaymentViewModel

class PartialPaymentViewHolder(val binding: ListItemPartialPaymentBinding) :
	RecyclerView.ViewHolder(binding.root) {

	companion object {
		fun create(group: ViewGroup): PartialPaymentViewHolder {

			val binding = ListItemPartialPaymentBinding
				.inflate(LayoutInflater.from(group.context), group, false)

			return PartialPaymentViewHolder(binding)
		}
	}

	fun bind(model: TotalPartialPaymentViewModel) {
		binding.viewModel = model
		binding.executePendingBindings()
	}
}
