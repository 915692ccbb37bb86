/*
 * Row model carrying only a section title, with row type SECTION.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

data class OrderSummaryRowModelSection(val title: String) : OrderSummaryRowModel(RowType.SECTION)
