package nz.co.garlerex.android.movie.mobileApi.models

import java.net.URLEncoder

/**
 * Query of GET /films: the cinemas to list films for (all when none), the sales channel and the
 * user session.
 */
class GetFilmsRequest {
    var cinemaId: Array<String>? = null
    var salesChannel: String? = null
    var userSessionId: String? = null

    /**
     * Example: cinemas "1" and "2" with channel "MOBILE" give "?cinemaId=1&cinemaId=2&salesChannel=MOBILE".
     */
    fun toUrlQueryString(): String {
        val params = ArrayList<String>()
        cinemaId?.forEach { params.add("cinemaId=" + URLEncoder.encode(it, "UTF-8")) }
        salesChannel?.let { params.add("salesChannel=" + URLEncoder.encode(it, "UTF-8")) }
        userSessionId?.let { params.add("userSessionId=" + URLEncoder.encode(it, "UTF-8")) }
        return if (params.isEmpty()) "" else params.joinToString("&", "?")
    }
}
