/*
 * Creates a gift-card payment row from its generated binding and attaches a gift-card option view
 * model. Pending bindings are executed inside bind, so a recycled row shows the new option
 * immediately rather than briefly showing the one it held before.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentGiftCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel

class GiftCardViewHolder(val binding: ListItemPaymentGiftCardBinding) :
	RecyclerView.ViewHolder(binding.root) {

	companion object {
		fun create(group: ViewGroup): GiftCardViewHolder {
			val binding = ListItemPaymentGiftCardBinding
				.inflate(LayoutInflater.from(group.context), group, false)

			return GiftCardViewHolder(binding)
		}
	}

	fun bind(model: IGiftCardPaymentOptionViewModel) {
		binding.viewModel = model
		binding.executePendingBindings()
	}
}
