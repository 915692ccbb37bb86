/*
 * Base for summary rows. type tags each row with one of eight kinds.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

open class OrderSummaryRowModel (val type: RowType) {
    enum class RowType {
        SEPARATOR, HEADER, TICKET, SECTION, CONCESSION, COMMENT, MESSAGE, OTHER
    }
}
