/*
 * Fetches a payment access token for a cinema and token type with a Volley GET request and exposes
 * the response body as an RxJava Single. Single.create is lazy, so nothing is queued until
 * subscription, and each subscription sends a new request. The headers combine the connectivity
 * settings' headers with a loyalty session token when a member is logged in.
 */
package nz.co.garlerex.android.movie.abc.service.payment

import android.net.Uri

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.appservice.IUserSessionService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase

import io.reactivex.Single

class PaymentApiImpl @Inject constructor(private val requestQueue: RequestQueue,
                                         private val loyaltyService: LoyaltyService,
                                         private val connectivitySettings: ConnectivitySettings,
                                         userSessionService: IUserSessionService) :
        ConnectApiBase(requestQueue, userSessionService), PaymentApi {

    override fun requestPaymentAccessToken(cinemaId: String, paymentTokenType: String): Single<String> {
        return Single.create({ observer ->

            val uri = Uri.parse(connectivitySettings.hostUrl)
                    .buildUpon()
                    .appendEncodedPath("WSVistaWebClient/cinemas")
                    .appendPath(cinemaId)
                    .appendEncodedPath("payment-access-tokens")
                    .appendPath(paymentTokenType)
                    .build()

            // The raw body string is the success value, and any Volley error becomes the Single's
            // error.
            val getRequest = object : StringRequest(Request.Method.GET, uri.toString(),
                    Response.Listener { response -> observer.onSuccess(response) },
                    Response.ErrorListener { error -> observer.onError(error) }
            ) {
                // The headers are rebuilt into a new map on every call, so the token reflects the
                // login state when Volley asks for headers, and the settings' own map is left
                // unchanged.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers.putAll(connectivitySettings.requestHeaders)

                    if (loyaltyService.isMemberLoggedIn()) {
                        // A logged-in member whose token is null still sends the header, with an
                        // empty value.
                        headers.put("LoyaltySessionToken", loyaltyService.loyaltySessionToken ?: "")
                    }

                    return headers
                }

            }
            // The policy is set before the request is queued so that it applies to this request.
            getRequest.retryPolicy = DefaultRetryPolicy(timeoutMs, maxRetries, backoffMultiplier)
            requestQueue.add(getRequest)
        })
    }
}
