/*
 * Filters ticket trackers down to those that can be paid entirely with points within a points
 * limit. filterList stores the limit in maximumPoints before filtering, and the private checks
 * read it from there. A tracker passes only if its type has a points-only discount, not all of its
 * tickets are in deals, the discount costs no more than the limit, and it is not a
 * loyalty-recognition-only type.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import nz.co.garlerex.android.movie.abc.models.SelectedTickets.TicketTracker
import unnamed.Discount

open class PayWithPointsTicketFilter {
    /**
     * Holds the limit from the most recent filterList call.
     */
    var maximumPoints: Double = 0.0

    private fun canBePaidWithPoints(ticketTracker: TicketTracker): Boolean {
        val discount = getDiscountForPointsRedemption(ticketTracker)
        // The null check runs first, so isAffordable always gets a discount; a tracker with no
        // tickets counts as having a deal and is excluded.
        return discount != null && !hasDeal(ticketTracker) && isAffordable(discount) && !isLoyaltyRecognition(ticketTracker)
    }

    // Only discounts that cost points and leave nothing to pay in cash count as a redemption
    private fun getDiscountForPointsRedemption(ticketTracker: TicketTracker): Discount? =
            ticketTracker.type.allDiscount?.takeIf { discount ->
                discount.loyaltyPointsCost > 0 && discount.priceToUseInCents == 0
            }

    // True when no ticket of the tracker is outside a deal
    private fun hasDeal(ticketTracker: TicketTracker): Boolean =
            ticketTracker.tickets.filter { ticket -> ticket.DealDefinitionId.isNullOrEmpty() }.isEmpty()

    /**
     * Example: a cost of 300 with a limit of 300 is affordable; with a limit of 299 it is not.
     */
    private fun isAffordable(discount: Discount): Boolean = discount.loyaltyPointsCost <= maximumPoints

    private fun isLoyaltyRecognition(ticketTracker: TicketTracker): Boolean =
            ticketTracker.type.IsAvailableAsLoyaltyRecognitionOnly &&
                    ticketTracker.type.LoyaltyRecognitionId.isNotEmpty()

    fun filterList(tickets: List<TicketTracker>, maximumPoints: Double): MutableList<TicketTracker> {
        this.maximumPoints = maximumPoints
        return tickets.filter { ticketTracker: TicketTracker -> canBePaidWithPoints(ticketTracker) }.toMutableList()
    }
}
