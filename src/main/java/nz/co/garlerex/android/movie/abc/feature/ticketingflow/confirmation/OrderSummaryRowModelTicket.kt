/*
 * Row model for one ticket line: label, cost, optional secondary price, a visibility Int and a
 * deal flag, with row type TICKET.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

data class OrderSummaryRowModelTicket(val ticket: String, val cost: String, val secondaryPrice: String?, val smallsizePriceVisibility: Int,val hasDeal : Boolean) : OrderSummaryRowModel(RowType.TICKET)
