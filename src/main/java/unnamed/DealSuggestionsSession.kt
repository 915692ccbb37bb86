/*
 * One session in a deal-suggestion request with its ticket types; fields are read-only, and
 * equality and hashing compare the ticket array by content.
 */
package unnamed

import java.util.Arrays

data class DealSuggestionsSession(
        val SessionId: Int? = null,
        val TicketTypes: Array<DealTicketType>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DealSuggestionsSession

        if (SessionId != other.SessionId) return false
        if (!Arrays.equals(TicketTypes, other.TicketTypes)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null SessionId seeds the hash with 0; for example SessionId 5 with null TicketTypes
        // gives 31*5+0 = 155.
        var result = SessionId ?: 0
        result = 31 * result + (TicketTypes?.contentHashCode() ?: 0)
        return result
    }

    override fun toString() = "GetDealSuggestionsSessionEntity(SessionId=$SessionId, TicketTypes=${TicketTypes?.contentToString()})"
}
