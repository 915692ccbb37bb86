/*
 * Base class for payment row holders whose binding class is chosen at creation. The companion
 * helper inflates any layout id through DataBindingUtil, detached from the parent, and returns it
 * as the binding type the caller asks for.
 */
package nz.co.garlerex.android.movie.abc.adapters.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class PaymentBindingViewHolder(open val binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun <T : ViewDataBinding> inflateBinding(group: ViewGroup, @LayoutRes bindingLayout: Int): T {
            val inflater = LayoutInflater.from(group.context)
            val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, bindingLayout, group, false)
            // The cast is unchecked, so a layout whose generated binding is not T fails only where
            // the result is used as that type.
            @Suppress("UNCHECKED_CAST")
            return binding as T
        }
    }
}
