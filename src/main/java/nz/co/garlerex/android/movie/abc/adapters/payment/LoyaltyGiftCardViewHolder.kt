/*
 * Holds a loyalty gift-card payment row. create inflates the layout detached from the parent,
 * leaving attachment to RecyclerView. bind sets the loyalty gift-card option model and forces the
 * binding to update now, so a reused row never displays stale values from its previous position.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyGiftCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyGiftCardPaymentOptionViewModel

class LoyaltyGiftCardViewHolder(val binding: ListItemPaymentLoyaltyGiftCardBinding) :
	RecyclerView.ViewHolder(binding.root) {

	companion object {
		fun create(group: ViewGroup): LoyaltyGiftCardViewHolder {
			val binding = ListItemPaymentLoyaltyGiftCardBinding
				.inflate(LayoutInflater.from(group.context), group, false)

			return LoyaltyGiftCardViewHolder(binding)
		}
	}

	fun bind(model: ILoyaltyGiftCardPaymentOptionViewModel) {
		binding.viewModel = model
		binding.executePendingBindings()
	}
}
