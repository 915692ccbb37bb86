/*
 * Creates a Masterpass payment row through its generated binding, inflated without attaching to
 * the parent. bind stores the Masterpass option view model on the binding and flushes pending
 * bindings immediately, so views reused from another position show current data.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentMasterpassBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IMasterpassPaymentOptionViewModel

class MasterpassViewHolder(val binding: ListItemPaymentMasterpassBinding) :
	RecyclerView.ViewHolder(binding.root) {

	companion object {
		fun create(group: ViewGroup): MasterpassViewHolder {
			val binding = ListItemPaymentMasterpassBinding
				.inflate(LayoutInflater.from(group.context), group, false)

			return MasterpassViewHolder(binding)
		}
	}

	fun bind(model: IMasterpassPaymentOptionViewModel) {
		binding.viewModel = model
		binding.executePendingBindings()
	}
}
