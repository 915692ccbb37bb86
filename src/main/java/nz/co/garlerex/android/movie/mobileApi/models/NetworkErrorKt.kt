/*
 * Converts a Volley failure into a NetworkError, decoding the response body as an ErrorResponse
 * when one exists.
 */
@file:JvmName("NetworkErrorKt")

package nz.co.garlerex.android.movie.mobileApi.models

import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import java.nio.charset.Charset
import nz.co.garlerex.android.movie.mobileApi.json.Json

public fun map(volleyError: VolleyError): NetworkError {
    var errorBody: ErrorResponse? = null
    val networkResponse = volleyError.networkResponse
    if (networkResponse != null) {
        try {
            val json = networkResponse.data
            val charset = Charset.forName(HttpHeaderParser.parseCharset(networkResponse.headers))
            // A bad charset or unparsable body is swallowed, which leaves errorBody null.
            errorBody = Json.parse(String(json, charset), ErrorResponse::class.java)
        } catch (ignored: Throwable) {
        }
    }
    // The VolleyError itself becomes the cause.
    return NetworkError(errorBody, volleyError.localizedMessage, volleyError)
}
