/*
 * Carries the header row's title, its nullable cinema, seats and film title, and one Int
 * visibility per part, with its row type fixed to HEADER.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

data class OrderSummaryRowModelHeader(
    val title: String,
    val cinema: String?,
    val seats: String?,
    val filmTitle: String?,
    val filmTitleVisibility: Int,
    val cinemaVisibility: Int,
    val dateVisibility: Int,
    val seatsVisibility: Int
) : OrderSummaryRowModel(RowType.HEADER)
