/*
 * Response carrying a cinema id and suggested deals on top of the framework Response; equality and
 * hashing include the base class's result and compare SuggestedDeals by content.
 */
package unnamed

import java.util.Arrays

import nz.co.garlerex.android.framework.service.responses.Response

data class DealSuggestionsResponse(
        var CinemaId: String? = null,
        var SuggestedDeals: Array<SuggestedDealEntity>? = null
) : Response() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Base-class equality must hold first, so whatever Response.equals decides about inherited
        // state can make two responses unequal.
        if (!super.equals(other)) return false

        other as DealSuggestionsResponse

        if (CinemaId != other.CinemaId) return false
        if (!Arrays.equals(SuggestedDeals, other.SuggestedDeals)) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with the base class's hash, matching the super.equals check in equals.
        var result = super.hashCode()
        result = 31 * result + (CinemaId?.hashCode() ?: 0)
        result = 31 * result + (SuggestedDeals?.contentHashCode() ?: 0)
        return result
    }

    override fun toString() = "GetDealSuggestionsResponse(CinemaId=$CinemaId, SuggestedDeals=${SuggestedDeals?.contentToString()})"
}
