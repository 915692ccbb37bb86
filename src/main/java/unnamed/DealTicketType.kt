/*
 * Ticket type code and quantity, keeping the generated data-class equality and hashing.
 */
package unnamed

data class DealTicketType(
        var TicketTypeCode: String? = null,
        var Quantity: Int? = null
) {
    override fun toString() = "GetDealSuggestionsSessionTicketTypeEntity(TicketTypeCode=$TicketTypeCode, Quantity=$Quantity)"
}
