/*
 * Holds a totals-layout row. bind sets only the OTHER row model on the binding and gives no
 * controller.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.OrdersummaryRowTotalsBinding

class OrderSummaryOtherViewHolder(val binder: OrdersummaryRowTotalsBinding) : RecyclerView.ViewHolder(binder.root) {

    fun bind(model: OrderSummaryRowModelOther) {
        binder.model = model
    }
}
