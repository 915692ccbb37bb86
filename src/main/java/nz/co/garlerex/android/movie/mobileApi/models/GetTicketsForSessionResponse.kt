/*
 * Wraps a session ticket lookup result code with an optional ticket list and error description.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetTicketsForSessionResponse(
        val responseCode: ExtendedResultCode,
        var tickets: List<SessionTicketTypeEntity>? = null,
        var errorDescription: String? = null
)
