/*
 * A COMMENT row that carries only its comment text.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

data class OrderSummaryRowModelComment (
        val comment: String
): OrderSummaryRowModel(RowType.COMMENT)
