package nz.co.garlerex.android.movie.mobileApi.models

import java.net.URLEncoder

/**
 * Query of GET /messages: the messages for this version of the app.
 */
class GetInAppMessagesRequest(val appVersion: String?) {

    fun toUrlQueryString(): String =
            if (appVersion.isNullOrEmpty()) "" else "?appVersion=" + URLEncoder.encode(appVersion, "UTF-8")
}
