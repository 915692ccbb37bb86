package nz.co.garlerex.android.movie.mobileApi.models

import java.net.URLEncoder

/**
 * Query of GET /bookings: the bookings of the user session.
 */
class GetBookingsRequest {
    var userSessionId: String? = null

    fun toUrlQueryString(): String =
            if (userSessionId.isNullOrEmpty()) "" else "?userSessionId=" + URLEncoder.encode(userSessionId, "UTF-8")
}
