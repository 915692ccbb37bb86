package nz.co.garlerex.android.movie.mobileApi.models

import java.net.URLEncoder

/**
 * Query of GET /cinemas: the client whose cinemas are listed.
 */
class GetCinemasRequest(val clientId: String?) {

    fun toUrlQueryString(): String =
            if (clientId.isNullOrEmpty()) "" else "?clientId=" + URLEncoder.encode(clientId, "UTF-8")
}
