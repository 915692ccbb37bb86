/*
 * Row holder for a check box selection: create inflates the row with the parent supplying only
 * layout parameters, and bind sets the row view model and applies it at once so a recycled row
 * shows the new state before it is drawn.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.SelectionCheckboxRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel

class CheckBoxSelectionViewHolder private constructor(val binding: SelectionCheckboxRowBinding): RecyclerView.ViewHolder(binding.root)
{
    fun bind(model: ICheckBoxSelectionRowViewModel<Any>) {
        binding.viewModel = model
        binding.executePendingBindings()
    }

    companion object {
        fun create(group: ViewGroup): CheckBoxSelectionViewHolder {
            val binding = SelectionCheckboxRowBinding.inflate(LayoutInflater.from(group.context), group, false)
            return CheckBoxSelectionViewHolder(binding)
        }
    }
}
