/*
 * Shows a list of suggested deals in a RecyclerView. Each row is a DealViewHolder created with the
 * adapter's selection listener and bound to the deal at its position.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.selection

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.feature.deals.data.SuggestedDeal

class DealListAdapter(private val dealSelectionListener: DealSelectionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<SuggestedDeal>()

    companion object {
        const val DEAL_LIST_STATE_KEY = "deal_list_stat_key"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only DealViewHolder is ever created here, so this check only skips other holder types.
        if (holder is DealViewHolder)
            holder.bind(items[position])
    }

    fun setItems(list: List<SuggestedDeal>?) {
        // Replaces the whole list, so null empties it, then redraws every row.
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        return DealViewHolder.create(parent, dealSelectionListener)
    }
}
