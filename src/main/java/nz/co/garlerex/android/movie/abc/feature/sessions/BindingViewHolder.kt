/*
 * Gives RecyclerView view holders the data binding attached to their item view, looked up again on
 * each read and null when none exists.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil

open class BindingViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Returns ViewDataBinding of the itemView
     */
    val binding: ViewDataBinding?
        get() = DataBindingUtil.getBinding<ViewDataBinding>(itemView)
}
