/*
 * Holds the identifiers for fetching one booking and renders them as a URL query string.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetSingleBookingRequest(
    val userSessionId: String?,
    val cinemaId: String?
) {
    /**
     * Null values print as the text null, e.g. cinemaId null gives
     * ?userSessionId=abc&CinemaId=null&mergeChildren=true.
     */
    fun toUrlQueryString(): String {
        val builder = StringBuilder()
        builder.append("?")
        builder.append("userSessionId=$userSessionId")
        builder.append("&")
        builder.append("CinemaId=$cinemaId")
        builder.append("&mergeChildren=true")
        return builder.toString()
    }
}
