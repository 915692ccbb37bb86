/*
 * Tells pay-with-points whether the order qualifies at all, and which selected concessions and
 * tickets are eligible.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.models.SelectedTickets

interface PayWithPointsService {

    fun getOrderIsEligibleForPayWithPoints(): Boolean

    fun getEligibleSelectedConcessions(): List<Selection>

    fun getEligibleTickets(): List<SelectedTickets.TicketTracker>
}
