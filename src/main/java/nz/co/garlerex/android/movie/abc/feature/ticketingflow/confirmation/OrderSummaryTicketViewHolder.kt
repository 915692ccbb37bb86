/*
 * Hands a ticket row model to its generated data-binding layout inside the order summary list.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTicketsBinding

class OrderSummaryTicketViewHolder(val binder: OrdersummaryRowTicketsBinding) :
    RecyclerView.ViewHolder(binder.root) {

    fun bind(model: OrderSummaryRowModelTicket) {
        // No executePendingBindings call follows, so the new ticket values reach the views on the
        // next binding pass, not at once.
        binder.model = model
    }
}
