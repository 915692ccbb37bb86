/*
 * Displays a section heading row: bind hands the heading view model to the data binding and
 * executes it right away, and create inflates the row using the parent only for layout parameters,
 * leaving RecyclerView to add the view.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.SectionHeadingRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel

class SectionHeadingViewHolder private constructor(val binding: SectionHeadingRowBinding): RecyclerView.ViewHolder(binding.root) {

    fun bind(model: ISectionHeadingRowViewModel) {
        binding.viewModel = model
        binding.executePendingBindings()
    }

    companion object {
        fun create(group: ViewGroup): SectionHeadingViewHolder {
            val binding = SectionHeadingRowBinding.inflate(LayoutInflater.from(group.context), group, false)
            return SectionHeadingViewHolder(binding)
        }
    }
}
