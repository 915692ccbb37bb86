/*
 * Hands a section row model to its generated data-binding layout inside the order summary list.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowSectionBinding

class OrderSummarySectionViewHolder(val binder: OrdersummaryRowSectionBinding) : RecyclerView.ViewHolder(binder.root) {
    fun bind(model: OrderSummaryRowModelSection) {
        // Layout expressions read their values from this variable, and no executePendingBindings
        // call follows, so the change shows on the next binding pass.
        binder.model = model
    }
}
