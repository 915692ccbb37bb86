/*
 * Shows the scanned concession selections as a RecyclerView list. setItem swaps in the whole list
 * together with its cinema id. Each row is bound with both, and every holder shares the one
 * SelectionListener for its delete and customise buttons.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.scanner

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

class ConcessionScannerItemAdapter(
    private val selectionListener: SelectionListener
) : RecyclerView.Adapter<ConcessionScannerItemViewHolder>() {

    private val items = mutableListOf<Selection>()
    /**
     * Set only by setItem, which is safe because getItemCount is zero until setItem has filled
     * items, so no row can bind first.
     */
    private lateinit var cinemaId: String

    override fun getItemCount() = items.size

    fun setItem(
        cinemaId: String,
        items: List<Selection>
    ) {
        // The incoming list is copied in rather than kept, so later changes to the caller's list
        // don't reach the adapter.
        this.items.clear()
        this.items.addAll(items)

        this.cinemaId = cinemaId

        // With no diffing, every row is rebound after each replacement.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ConcessionScannerItemViewHolder,
        position: Int
    ) {
        holder.bind(cinemaId, items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ConcessionScannerItemViewHolder {
        return ConcessionScannerItemViewHolder.create(parent, selectionListener)
    }

    interface SelectionListener {
        fun onDeleted(selection: Selection)

        fun onCustomised(selection: Selection)
    }
}
