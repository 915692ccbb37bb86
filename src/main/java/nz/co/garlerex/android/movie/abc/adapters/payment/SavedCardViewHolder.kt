/*
 * Shows one saved-card payment option: create inflates the row's binding without attaching it to
 * the parent, and bind sets the view model. executePendingBindings applies the new values at once,
 * so a recycled row is laid out with current data rather than waiting a frame.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.ListItemPaymentSavedCardBinding
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel

class SavedCardViewHolder private constructor(val binding: ListItemPaymentSavedCardBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(parent: ViewGroup): SavedCardViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ListItemPaymentSavedCardBinding.inflate(layoutInflater, parent, false)
            return SavedCardViewHolder(binding)
        }
    }

    fun bind(vm: ISavedCardPaymentOptionViewModel) {
        binding.viewModel = vm
        binding.executePendingBindings()
    }
}
