package nz.co.garlerex.android.movie.mobileApi.models

data class GetSingleBookingRequest(
    val userSessionId: String?,
    val cinemaId: String?
) {
    /**
     * Example: "abc" and "1" give "?userSessionId=abc&CinemaId=1&mergeChildren=true".
     */
    fun toUrlQueryString(): String {
        val builder = StringBuilder()
        // The leading "?" is added only when both ids are non-empty.
        if (!userSessionId.isNullOrEmpty()) {
            if (!cinemaId.isNullOrEmpty()) {
                builder.append("?")
            }
        }
        builder.append("userSessionId=$userSessionId")
        if (!userSessionId.isNullOrEmpty()) {
            builder.append("&")
        }
        builder.append("CinemaId=$cinemaId")
        builder.append("&mergeChildren=true")
        return builder.toString()
    }
}
