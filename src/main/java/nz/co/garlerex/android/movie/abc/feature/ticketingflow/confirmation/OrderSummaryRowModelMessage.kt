/*
 * Row model holding a single message string, with row type MESSAGE.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

data class OrderSummaryRowModelMessage(val message: String) : OrderSummaryRowModel(RowType.MESSAGE)
