/*
 * A CONCESSION row holding the concession, its display text, and two visibility values for its
 * modifiers and small-size price.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

data class OrderSummaryRowModelConcession (
        val concession: OrderSummaryViewModel.OrderSummaryConcession,
        val modifiersVisibility: Int,
        val smallsizePriceVisibility: Int,
        val textToDisplay: String
): OrderSummaryRowModel(RowType.CONCESSION)
