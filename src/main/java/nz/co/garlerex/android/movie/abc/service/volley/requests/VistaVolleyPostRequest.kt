/*
 * POST request that parses responses with GsonFactory's default Gson. The class is open, so other
 * request types can extend it.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson

import unnamed.GsonFactory

open class VistaVolleyPostRequest<T>(url: String,
                                   requestBody: String,
                                   responseClass: Class<T>,
                                   listener: Response.Listener<T>,
                                   errorListener: Response.ErrorListener,
                                   additionalHeaders: Map<String, String>?)
    : VistaVolleyJsonRequest<T>(Request.Method.POST, url, requestBody, responseClass, listener, errorListener, additionalHeaders) {

    /**
     * Shorthand that sends no additional headers. The body is non-null here, unlike in the V2 POST
     * request.
     */
    constructor(url: String,
                requestBody: String,
                responseClass: Class<T>,
                listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : this(url, requestBody, responseClass, listener, errorListener, null)

    /**
     * The getter runs on every parse, so the factory is asked for a Gson each time.
     */
    override val deserializer: Gson
        get() = GsonFactory.gson()

}
