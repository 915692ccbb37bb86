/*
 * Holds a title row. bind hands its row model and the shared controller to the data binding, which
 * the layout reads.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTitleBinding

class OrderSummaryHeaderViewHolder(val binder: OrdersummaryRowTitleBinding) : RecyclerView.ViewHolder(binder.root) {

    fun bind(model: OrderSummaryRowModelHeader, controller: OrderSummaryViewController) {
        binder.model = model
        binder.controller = controller
    }
}
