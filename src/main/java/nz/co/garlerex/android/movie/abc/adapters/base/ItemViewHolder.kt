/*
 * Lets one holder class show any view model through data binding. create inflates a layout with
 * DataBindingUtil and wraps the binding. bind then writes the model into the binding variable and
 * applies it straight away.
 */
package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil.inflate
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

// property is the data-binding variable id that bind() sets
class ItemViewHolder<T : ViewDataBinding> private constructor (val binding: T, val viewType : Int, val property: Int = 30) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(viewModel: Any) {
        binding.setVariable(property, viewModel)
        // Applies the binding now instead of on the next frame, so the row shows the new model
        // before it is laid out.
        binding.executePendingBindings()
        // After its first bind the holder is marked non-recyclable, so RecyclerView will not reuse
        // it for other positions.
        setIsRecyclable(false)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            @LayoutRes layoutId: Int,
            viewType: Int,
            property: Int = 30
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because RecyclerView adds the row itself. The parent is
            // still passed so layout params resolve.
            val binding: ViewDataBinding = inflate(inflater, layoutId, parent, false)
            return ItemViewHolder(binding, viewType,property)
        }
    }
}
