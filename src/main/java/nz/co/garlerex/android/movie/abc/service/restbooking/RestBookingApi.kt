/*
 * Marks a booking as collected by posting the serialized request to the booking service under the
 * configured host. The outcome is a jdeferred Promise: an OK result resolves with the response.
 * Any other result code rejects with its errorDescription, and a network failure rejects with the
 * Volley error. Progress is never notified.
 */
package nz.co.garlerex.android.movie.abc.service.restbooking

import com.android.volley.RequestQueue
import com.android.volley.Response

import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

import javax.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.json.Json

class RestBookingApi @Inject constructor(val requestQueue: RequestQueue, val connectivitySettings: ConnectivitySettings) : IRestBookingApi {

    /**
     * Recomputed on every access, so a change to hostUrl applies to the next call.
     */
    private val baseUrl: String
        get() = (connectivitySettings.hostUrl + "/WSVistaWebClient/RESTBooking.svc/booking")

    override fun markBookingAsCollected(markBookingAsCollectedRequest: MarkBookingAsCollectedRequest): Promise<MarkCollectedResponse, Throwable, String> {

        val url = "$baseUrl/markcollected"

        val deferred = DeferredObject<MarkCollectedResponse, Throwable, String>()

        val requestBody = Json.serialize(markBookingAsCollectedRequest)

        requestQueue.add(VistaVolleyPostRequest<MarkCollectedResponse>(url, requestBody, MarkCollectedResponse::class.java,
            Response.Listener { response ->
                if (response.result != ResultCode.OK) 
                  // The server answered, but the result was not OK, so the response becomes a
                  // rejection rather than a resolution.
                  deferred.reject(Exception(response.errorDescription))
                else 
                  deferred.resolve(response) },
            Response.ErrorListener { error -> deferred.reject(error) }))

        // Returned immediately, before the queued request completes.
        return deferred.promise()
    }
}
