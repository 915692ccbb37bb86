/*
 * Lists pay-with-points concessions under one header row. Position 0 is always the header, bound
 * with the item count. Every later position shows items[position - 1] and passes the shared view
 * controller to its holder.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.feature.application.StringResources

class PayWithPointsAdapter(private val items: List<PayWithPointsItemViewController>,
                           private val viewController: PayWithPointsViewController,
                           private val stringResources: StringResources)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra row for the header: three items give a count of four, and position 1 binds
     * items[0]. An empty list still shows the header alone.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PayWithPointsConcessionViewHolder) {
            holder.bind(items[position - 1], viewController)
        } else if (holder is PayWithPointsHeaderViewHolder) {
            holder.bind(items.size, stringResources)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> PayWithPointsHeaderViewHolder.create(parent)
            VIEW_TYPE_CONCESSION_ITEM -> PayWithPointsConcessionViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unsupported view type: $viewType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_HEADER
            else -> VIEW_TYPE_CONCESSION_ITEM
        }
    }
}
