/*
 * Row model pairing a title with a message, with row type OTHER.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

data class OrderSummaryRowModelOther(val title: String, val message: String) : OrderSummaryRowModel(RowType.OTHER)
