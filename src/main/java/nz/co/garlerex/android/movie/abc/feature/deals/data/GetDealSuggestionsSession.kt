/*
 * Describes one session in a deal suggestion request and maps it, with its ticket types, to the
 * API session model. equals and hashCode compare the ticket type array by content.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.DealSuggestionsSession
import unnamed.DealTicketType

data class GetDealSuggestionsSession(
        var sessionId: Int? = null,
        var ticketTypes: Array<GetDealSuggestionsSessionTicketType>? = null
) {
    fun toApiModel(): DealSuggestionsSession {
        val types = mutableListOf<DealTicketType>()
        // Each ticket type is copied field by field into a DealTicketType, and a null array yields
        // an empty one.
        ticketTypes?.forEach {
            types.add(
                    DealTicketType(
                            it.ticketTypeCode,
                            it.quantity))
        }

        return DealSuggestionsSession(
                sessionId,
                types.toTypedArray()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetDealSuggestionsSession

        if (sessionId != other.sessionId) return false
        // contentEquals treats two null arrays as equal, and a null array as unequal to an empty
        // one.
        if (!(ticketTypes contentEquals other.ticketTypes)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId?.hashCode() ?: 0
        result = 31 * result + (ticketTypes?.contentHashCode() ?: 0)
        return result
    }
}
