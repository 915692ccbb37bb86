/*
 * Builds the concessions query: each non-null id is URL-encoded as UTF-8, and includeChildItems is
 * always added, so the string always starts with "?". Example: with only cinemaId "5" set, it
 * gives "?cinemaId=5&includeChildItems=false".
 */
package nz.co.garlerex.android.movie.mobileApi.models

import java.net.URLEncoder

/**
 * Query of GET /concessions/grouped-by-tabs: the concessions of one cinema.
 */
class GetConcessionsRequest(
        val cinemaId: String?,
        val userSessionId: String?,
        val clientId: String?,
        val includeChildItems: Boolean
) {

    fun toUrlQueryString(): String {
        val params = ArrayList<String>()
        // An empty but non-null id is still sent, as "cinemaId=".
        cinemaId?.let { params.add("cinemaId=" + URLEncoder.encode(it, "UTF-8")) }
        userSessionId?.let { params.add("userSessionId=" + URLEncoder.encode(it, "UTF-8")) }
        clientId?.let { params.add("clientId=" + URLEncoder.encode(it, "UTF-8")) }
        params.add("includeChildItems=$includeChildItems")
        return params.joinToString("&", "?")
    }
}
