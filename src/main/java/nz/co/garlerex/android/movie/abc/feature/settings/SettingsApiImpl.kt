/*
 * Fetches settings from an OData endpoint with a Volley GET request and hands the result to RxJava
 * as a Single. getSettings builds the query URL and headers immediately, then queues a new request
 * each time the Single is subscribed. The response is parsed, converted from external to internal
 * settings and turned into a JsonObject. Failures reach the subscriber as SettingsApiException: no
 * network response or a non-500 status gives NETWORK, status 500 gives SERVER, and a null
 * converted object gives BAD_DATA.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.JsonObject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingsMapping
import javax.inject.Inject
import unnamed.ODataClient
import unnamed.ODataQuery
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.UnsupportedEncodingException

class SettingsApiImpl @Inject constructor(private val connectivitySettings: ConnectivitySettings,
                                            private val requestQueue: RequestQueue,
                                            private val jsonMappers: JsonElementMapper
                                            ) : SettingsApi {

    private fun getErrorListener(observer: SingleEmitter<JsonObject>): Response.ErrorListener {
        return Response.ErrorListener { error ->
            if (error.networkResponse == null) {
                observer.onError(SettingsApiException(SettingsFetchError.NETWORK))
            } else if (error.networkResponse.statusCode == 500) {
                observer.onError(SettingsApiException(SettingsFetchError.SERVER))
            } else {
                observer.onError(SettingsApiException(SettingsFetchError.NETWORK))
            }
        }
    }

    private fun getSettingsRequest(): ODataQuery<JsonObject> {
        return ODataClient(connectivitySettings.oDataUrl, "2.0")
                .query(JsonObject::class.java, uri)
    }

    private fun getSettingsRequestHeaders(request: ODataQuery<JsonObject>): HashMap<String, String> {
        // The query's own headers are the base, and connectivity headers with the same name
        // replace them.
        val headers = request.headers
        headers.putAll(connectivitySettings.requestHeaders)
        return headers
    }

    private fun getSettingsRequestUrl(request: ODataQuery<JsonObject>): String {
        val builder = StringBuilder()
        // If otherSettings held "Foo", the filter would read startswith(tolower(ID), 'mobile_') or
        // tolower(ID) eq 'foo'. Keys are lowercased so they compare against tolower(ID).
        builder.append(String.format("startswith(tolower(ID), '%s')", "mobile_"))

        for (key in SettingsMapping.otherSettings) {
            builder.append(String.format(" or tolower(ID) eq '%s'", key.lowercase()))
        }

        // The filter and select must be set on the query before its url is read, or they would not
        // appear in it.
        request.filter(builder.toString())
        request.select("ID,Value")

        return request.url
    }

    override fun getSettings(): Single<JsonObject> {
        val settingsRequest = getSettingsRequest()
        val requestUrl = getSettingsRequestUrl(settingsRequest)
        val requestHeaders = getSettingsRequestHeaders(settingsRequest)

        return Single.create<JsonObject>{ observer ->
            val request = object : Request<JsonObject>(Request.Method.GET, requestUrl, getErrorListener(observer)) {
                override fun parseNetworkResponse(response: NetworkResponse): Response<JsonObject> {
                    return try {
                        val jsonObject = SettingsUtils.parseSettingsResponse(response)
                        // This stays null unless shouldOverrideBuildSettings accepts the parsed
                        // object, and a null here makes deliverResponse report BAD_DATA.
                        var convertedToJsonObject: JsonObject? = null

                        // Convert settings to internal values from external
                        val settings = SettingsMapping.DEFAULT.convertToInternalSettings(jsonObject)

                        if (SettingsUtils.shouldOverrideBuildSettings(jsonObject)) {
                            convertedToJsonObject = SettingsUtils.convertToJson(settings, jsonMappers.getMappers())
                        }

                        // Success is returned even with a null body, so the choice between value
                        // and BAD_DATA is made in deliverResponse.
                        Response.success(convertedToJsonObject, HttpHeaderParser.parseCacheHeaders(response))
                    } catch (e: UnsupportedEncodingException) {
                        // This VolleyError has no networkResponse, so the error listener maps it
                        // to NETWORK.
                        Response.error(VolleyError(e.message))
                    }
                }

                override fun getHeaders(): MutableMap<String, String> {
                    // Returns the same map, built before subscription, for every request.
                    return requestHeaders
                }

                override fun deliverResponse(response: JsonObject?) {
                    if (response != null)
                        observer.onSuccess(response)
                    else
                        observer.onError(SettingsApiException(SettingsFetchError.BAD_DATA))
                }
            }

            // The Single only finishes when Volley calls deliverResponse or the error listener.
            requestQueue.add(request)
        }
    }
}
