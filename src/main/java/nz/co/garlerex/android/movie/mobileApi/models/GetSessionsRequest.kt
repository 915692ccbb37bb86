package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime
import java.net.URLEncoder

/**
 * Query of GET /sessions and /sessions/dates. Start and end are business days, both included;
 * offset is the start of the business day in minutes after midnight.
 */
class GetSessionsRequest {
    var cinemaId: Array<String>? = null
    var filmId: String? = null
    var start: DateTime? = null
    var end: DateTime? = null
    var salesChannel: String? = null
    var offset: Int = 0
    var includeStartedSessions: Boolean = false

    fun toUrlQueryString(): String {
        val params = ArrayList<String>()
        cinemaId?.forEach { params.add("cinemaId=" + encode(it)) }
        filmId?.let { params.add("filmId=" + encode(it)) }
        start?.let { params.add("startDate=" + it.toString(DATE_FORMAT)) }
        end?.let { params.add("endDate=" + it.toString(DATE_FORMAT)) }
        salesChannel?.let { params.add("salesChannel=" + encode(it)) }
        params.add("offset=$offset")
        params.add("includeStartedSessions=$includeStartedSessions")
        return params.joinToString("&", "?")
    }

    private fun encode(value: String) = URLEncoder.encode(value, "UTF-8")

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
