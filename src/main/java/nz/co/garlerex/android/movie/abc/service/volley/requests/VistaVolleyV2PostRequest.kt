/*
 * POST request that parses responses with GsonFactory's V2 Gson. Its body may be null, and it has
 * no overload that omits the additional headers.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson

import unnamed.GsonFactory

class VistaVolleyV2PostRequest<T> (url: String,
                                  requestBody: String?,
                                  responseClass: Class<T>,
                                  listener: Response.Listener<T>,
                                  errorListener: Response.ErrorListener,
                                  additionalHeaders: Map<String, String>?)
    : VistaVolleyJsonRequest<T>(Request.Method.POST, url, requestBody, responseClass, listener, errorListener, additionalHeaders) {

    /**
     * The getter runs each time a response is parsed.
     */
    override val deserializer: Gson
        get() = GsonFactory.v2Gson()
}
