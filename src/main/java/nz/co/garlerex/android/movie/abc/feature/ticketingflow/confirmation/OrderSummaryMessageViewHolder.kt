/*
 * Holds a message row. It has no row model, so bind gives the binding only the controller to read
 * from.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowMessageBinding

class OrderSummaryMessageViewHolder(val binder: OrdersummaryRowMessageBinding)
    : RecyclerView.ViewHolder(binder.root) {

    fun bind(controller: OrderSummaryViewController) {
        binder.controller = controller
    }
}
