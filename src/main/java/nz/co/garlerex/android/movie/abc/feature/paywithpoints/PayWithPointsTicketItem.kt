/*
 * One ticket row in the pay-with-points list, which moves its tickets into and out of points
 * payment. evaluateItemStatus gives the item the state of the first rule that matches. Submitted
 * items lock. Otherwise a short balance or a used-up allowance disables the item, an item marked
 * for points is selected, and one not yet paid with points is enabled. select and deselect flip
 * toBeFullyPaidWithPoints on one ticket. They write the tickets back to the OrderState tracker
 * with the same ticket type code, then recalculate and announce the order total.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.models.SelectedTickets.TicketTracker

class PayWithPointsTicketItem(var itemName: String,
                              var regularPrice: String,
                              var pointsCost: String,
                              var ticketTracker: TicketTracker,
                              val hasBeenAlreadySubmitted: Boolean,
                              val ticketToBePaidWithPoints: Boolean,
                              var itemNotes: String? = null) : PayWithPointsItem() {

    // Counts the items with the same discount code already chosen for points against the discount's allowance
    private fun hasReachedAllowanceLimit(ticketTracker: TicketTracker, ticketsAvailableWithPoints: List<PayWithPointsTicketItem>): Boolean =
            ticketsAvailableWithPoints.filter { availableTicket -> availableTicket.ticketTracker.type.allDiscount.code.equals(ticketTracker.type.allDiscount.code, ignoreCase = false) }
                    .filter { it.isToBePaidWithPoints() }.size >= (ticketTracker.type.discount.maxAvailable ?: 0)

    override fun deselect(orderState: OrderState) {
        // Needs at least one ticket already marked for points, since get(0) is taken on the
        // filtered list.
        ticketTracker.tickets.filter { ticket -> ticket.toBeFullyPaidWithPoints }.run { get(0).toBeFullyPaidWithPoints = false }
        orderState.selectedTickets.value.getTicketTracker(ticketTracker.type.TicketTypeCode).tickets = ticketTracker.tickets
        // The total is recalculated before the notification so listeners read the new value.
        orderState.calculateOrderTotal()
        orderState.notifyTotalChanged()
    }

    fun evaluateItemStatus(userPointsBalance: Double, ticketsAvailableWithPoints: List<PayWithPointsTicketItem>) {
        when {
            hasBeenAlreadySubmitted -> lock()
            // Example: a discount costing 400 against a balance of 350 disables the item.
            ticketTracker.type.allDiscount.loyaltyPointsCost > userPointsBalance -> disable(PayWithPointsItemDisabledReason.INSUFFICIENT_BALANCE)
            // Example: with maxAvailable 2 and two items of the same code chosen, the item is
            // disabled; a null maxAvailable counts as 0.
            hasReachedAllowanceLimit(ticketTracker, ticketsAvailableWithPoints) -> disable(PayWithPointsItemDisabledReason.MAX_QTY_REACHED)
            ticketToBePaidWithPoints -> select()
            // If no rule matches, the item keeps its current state.
            !this.isToBePaidWithPoints() -> enable()
        }
    }

    override fun select(orderState: OrderState): Boolean {
        // Marks the first unmarked ticket; if every ticket is already marked, nothing changes, yet
        // true is still returned.
        ticketTracker.tickets.filter { ticket -> !ticket.toBeFullyPaidWithPoints }.getOrNull(0)?.toBeFullyPaidWithPoints = true
        orderState.selectedTickets.value.getTicketTracker(ticketTracker.type.TicketTypeCode).tickets = ticketTracker.tickets
        orderState.calculateOrderTotal()
        orderState.notifyTotalChanged()
        return true
    }
}
