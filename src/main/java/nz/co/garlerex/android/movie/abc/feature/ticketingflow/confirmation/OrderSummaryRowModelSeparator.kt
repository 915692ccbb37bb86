package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

/**
 * A dividing line between groups of order summary rows; it carries no data.
 */
class OrderSummaryRowModelSeparator : OrderSummaryRowModel(RowType.SEPARATOR)
