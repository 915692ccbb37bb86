/*
 * Recycler view holder for one deal row. create inflates the row layout, and the constructor
 * injects a view model and attaches it to the layout's binding. bind passes each deal and the
 * listener to the view model, then runs pending bindings at once, so the row shows the new values
 * before it is drawn rather than on a later frame.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.ListItemDealBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.deals.data.SuggestedDeal
import com.google.inject.Inject
import androidx.databinding.DataBindingUtil

class DealViewHolder private constructor(itemView: View, private var selectionListener: DealSelectionListener) : RecyclerView.ViewHolder(itemView) {

    @Inject
    lateinit var viewModel: DealListItemViewModel
    private val binding: ListItemDealBinding

    /**
     * Injection must come before the binding reads viewModel, since the lateinit field is empty
     * until injected.
     */
    init {
        Injection.getInjector().injectMembers(this)
        // DataBindingUtil.bind returns null for a view that is not a data-binding layout, so this
        // assumes the layout is one.
        binding = DataBindingUtil.bind<ListItemDealBinding>(itemView)!!
        binding.viewModel = viewModel
    }

    fun bind(suggestedDeal: SuggestedDeal) {
        viewModel.bind(suggestedDeal, selectionListener)
        binding.executePendingBindings()
    }

    companion object {

        /**
         * This is the only way to build a holder, since the constructor is private; attachToRoot
         * false leaves attaching the view to the RecyclerView.
         */
        fun create(parent: ViewGroup, selectionListener: DealSelectionListener): DealViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_deal, parent, false)
            return DealViewHolder(itemView, selectionListener)
        }
    }
}
