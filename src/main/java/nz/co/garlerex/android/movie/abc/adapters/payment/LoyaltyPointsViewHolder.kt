/*
 * Builds and binds a loyalty-points payment row. The row is inflated against the parent for layout
 * parameters but not added to it, and each bind swaps in a loyalty option view model and runs
 * pending bindings at once, so the row's content matches the model before RecyclerView lays it
 * out.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentLoyaltyPointsBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ILoyaltyPaymentOptionViewModel

class LoyaltyPointsViewHolder(val binding: ListItemPaymentLoyaltyPointsBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(group: ViewGroup): LoyaltyPointsViewHolder {
            val binding = ListItemPaymentLoyaltyPointsBinding
                    .inflate(LayoutInflater.from(group.context), group, false)

            return LoyaltyPointsViewHolder(binding)
        }
    }

    fun bind(model: ILoyaltyPaymentOptionViewModel) {
        binding.viewModel = model
        binding.executePendingBindings()
    }
}
