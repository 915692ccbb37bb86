/*
 * Bodiless GET request that parses responses with GsonFactory's V2 Gson. Additional headers must
 * always be passed, though they may be null.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests

import com.android.volley.Request
import com.android.volley.Response
import com.google.gson.Gson

import unnamed.GsonFactory

class VistaVolleyV2GetRequest<T> (url: String, responseClass: Class<T>, listener: Response.Listener<T>, errorListener: Response.ErrorListener, additionalHeaders: Map<String, String>?) : VistaVolleyJsonRequest<T>(Request.Method.GET, url, null, responseClass, listener, errorListener, additionalHeaders) {

    override val deserializer: Gson
        get() = GsonFactory.v2Gson()
}
