/*
 * Base class for Volley JSON requests. It sets a 60-second per-attempt retry policy, merges the
 * global request headers with optional per-request ones, and parses the body into responseClass.
 * Parsing uses the Gson each subclass supplies through deserializer, and subclasses also fix the
 * HTTP method. A parse failure of any kind is returned as a ParseError, which Volley then hands to
 * the error listener.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests

import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonRequest
import com.google.gson.Gson

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings

import timber.log.Timber

/**
 * Timeout for each attempt, in milliseconds, which is 60 seconds.
 */
const val DEFAULT_TIMEOUT_MS = 60000

abstract class VistaVolleyJsonRequest<T>(method: Int,
                                         url: String,
                                         requestBody: String?,
                                         val responseClass: Class<T>,
                                         listener: Response.Listener<T>,
                                         errorListener: Response.ErrorListener,
                                         private val additionalHeaders: Map<String, String>?)
    : JsonRequest<T>(method, url, requestBody, listener, errorListener) {

    constructor(method: Int,
                url: String,
                requestBody: String?,
                responseClass: Class<T>,
                listener: Response.Listener<T>,
                errorListener: Response.ErrorListener) : this(method, url, requestBody, responseClass, listener, errorListener, null)

    init {
        setRetryPolicy(DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
    }

    override fun getHeaders(): MutableMap<String, String> {

        val headers = mutableMapOf<String, String>()
        // Global headers go in first, so a per-request header with the same name replaces the
        // global value. A fresh map is built on every call.
        headers.putAll(VistaSettings.INSTANCE.requestHeaders)

        if (additionalHeaders != null)
            headers.putAll(additionalHeaders)

        return headers
    }

    abstract val deserializer : Gson

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        try {

            // The charset comes from the Content-Type header. Volley's HttpHeaderParser falls back
            // to ISO-8859-1 when the header names none.
            val jsonString = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            return Response.success(this.deserializer.fromJson(jsonString, responseClass), HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {

            Timber.e(e, "UnsupportedEncodingException")
            return Response.error(ParseError(e))
        } catch (e: Exception) {

            // Any other exception, such as a Gson syntax error or a null result from a missing
            // body, is also reported as a ParseError.
            Timber.e(e, "Exception")
            return Response.error(ParseError(e))
        }
    }
}
