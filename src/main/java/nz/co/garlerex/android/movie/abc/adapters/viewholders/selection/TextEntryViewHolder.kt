/*
 * Row holder for text entry: bind sets the row view model on the binding and flushes it at once so
 * the new row shows before layout, and create inflates with attachToRoot false, leaving the adding
 * of the view to RecyclerView.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.TextEntryRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel

class TextEntryViewHolder private constructor(val binding: TextEntryRowBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(model: ITextEntryRowViewModel) {
        binding.viewModel = model
        binding.executePendingBindings()
    }

    companion object {
        fun create(group: ViewGroup): TextEntryViewHolder {
            val binding = TextEntryRowBinding.inflate(LayoutInflater.from(group.context), group, false)
            return TextEntryViewHolder(binding)
        }
    }
}
