/*
 * Holds one radio selection row. create inflates the generated binding against the parent without
 * attaching it, and bind swaps in the row's view model, then forces the binding to run immediately
 * so a reused holder never draws the previous row's values.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.SelectionRadioRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel

class RadioSelectionViewHolder private constructor(val binding: SelectionRadioRowBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: IRadioSelectionRowViewModel<Any>) {
        binding.viewModel = model
        binding.executePendingBindings()
    }

    companion object {
        fun create(group: ViewGroup): RadioSelectionViewHolder {
            val binding = SelectionRadioRowBinding.inflate(LayoutInflater.from(group.context), group, false)
            return RadioSelectionViewHolder(binding)
        }
    }
}
