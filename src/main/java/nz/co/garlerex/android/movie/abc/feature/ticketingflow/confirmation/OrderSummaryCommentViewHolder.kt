/*
 * Binds a comment row by giving its data-binding layout the controller; no row model is passed in.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowCommentBinding

class OrderSummaryCommentViewHolder(val binder: OrdersummaryRowCommentBinding) : RecyclerView.ViewHolder(binder.root) {
    fun bind(controller: OrderSummaryViewController) {
        binder.controller = controller
    }
}
