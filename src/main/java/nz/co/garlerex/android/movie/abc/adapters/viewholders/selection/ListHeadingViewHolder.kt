/*
 * Binds a list heading row view model into an inflated row: create builds the binding with the
 * parent giving layout parameters but not attaching the view, which RecyclerView does itself, and
 * bind assigns the model and runs pending bindings at once.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.ListHeadingRowBinding
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel

open class ListHeadingViewHolder(val binding: ListHeadingRowBinding): RecyclerView.ViewHolder(binding.root)
{
    fun bind(model: IListHeadingRowViewModel<Any>) {
        binding.viewModel = model
        binding.executePendingBindings()
    }

    companion object {
        fun create(group: ViewGroup): ListHeadingViewHolder {
            val binding = ListHeadingRowBinding.inflate(LayoutInflater.from(group.context), group, false)
            return ListHeadingViewHolder(binding)
        }
    }
}
