/*
 * Inflates a customer-detail row without attaching it to the parent, because RecyclerView attaches
 * rows itself. It then binds a customer-detail view model to the row. executePendingBindings
 * applies the model straight away, so the views show its values when bind returns rather than on
 * the next frame.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.ListItemCustomerDetailBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel

class CustomerDetailViewHolder(val binding: ListItemCustomerDetailBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(group: ViewGroup): CustomerDetailViewHolder {
            val binding = ListItemCustomerDetailBinding.inflate(LayoutInflater.from(group.context), group, false)
            return CustomerDetailViewHolder(binding)
        }
    }

    fun bind(model: ICustomerDetailViewModel) {
        binding.viewModel = model
        binding.executePendingBindings()
    }
}
