/*
 * Holds a ticket type code and quantity for a deal suggestion request and copies both unchanged
 * into the API DealTicketType.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.DealTicketType

data class GetDealSuggestionsSessionTicketType(
        var ticketTypeCode: String? = null,
        var quantity: Int? = null
) {
    fun toApiModel(): DealTicketType {
        return DealTicketType(this.ticketTypeCode, this.quantity)
    }
}
