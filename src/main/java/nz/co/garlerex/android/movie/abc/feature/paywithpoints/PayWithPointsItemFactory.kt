/*
 * Builds pay-with-points rows: a list of concession items from a selection, cinema and point
 * amount, and one ticket item from a ticket tracker plus flags.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.models.SelectedTickets

interface PayWithPointsItemFactory {
    fun getPayWithPointsConcessionItemModels(selection: Selection, cinemaId: String, points: Double) : List<PayWithPointsConcessionItem>

    fun getPayWithPointsTicketItemModels(ticketTracker: SelectedTickets.TicketTracker, cinemaId: String, isCeasedSeries: Boolean, displayBookingFee: Boolean, unCeaseAndPayAllTickets: Boolean) : PayWithPointsTicketItem
}
