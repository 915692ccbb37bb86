/*
 * Request naming a cinema plus the concessions and sessions to get deal suggestions for; equality
 * and hashing compare both arrays by content, not identity.
 */
package unnamed

import java.util.Arrays

data class DealSuggestionsRequest(
        var cinemaId: String?,
        var concessions: Array<DealSuggestionConcession>? = null,
        var sessions: Array<DealSuggestionsSession>? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DealSuggestionsRequest

        if (cinemaId != other.cinemaId) return false
        // Two null arrays are equal, but a null array and an empty one are not.
        if (!Arrays.equals(concessions, other.concessions)) return false
        if (!Arrays.equals(sessions, other.sessions)) return false

        return true
    }

    /**
     * Each field is folded in with multiplier 31 and a null field adds 0, so a request with every
     * field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = cinemaId?.hashCode() ?: 0
        result = 31 * result + (concessions?.contentHashCode() ?: 0)
        result = 31 * result + (sessions?.contentHashCode() ?: 0)
        return result
    }

    override fun toString() = "GetDealSuggestionsRequest(cinemaId=$cinemaId, concessions=${concessions?.contentToString()}, sessions=${sessions?.contentToString()})"
}
