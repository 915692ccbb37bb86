/*
 * Calls the mobile API through a Volley request queue, wrapping each request in an RxJava Single
 * that succeeds or fails from the request's callbacks. Both get and post start from default JSON
 * headers plus an optional ConnectApiToken, then merge caller headers on top, so a caller header
 * with the same name wins. The loyalty authenticate call maps its response to a domain model and
 * turns HTTP failures into app-specific errors. Nothing is sent until a Single is subscribed, and
 * each subscription enqueues a new request.
 */
package nz.co.garlerex.android.movie.abc.service

import com.android.volley.RequestQueue
import com.android.volley.VolleyError
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.inject.Inject
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.net.HttpURLConnection
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyResponse
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiGetRequest
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiPostRequest
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import org.joda.time.DateTime
import android.text.TextUtils
import nz.co.garlerex.android.movie.mobileApi.json.Json

class NewMobileApiImpl @Inject constructor(private val connectivitySettings: ConnectivitySettings,
                                           private val requestQueue: RequestQueue)
    : NewMobileApi {

    /**
     * No extra headers are passed, so only the defaults are sent.
     */
    override fun getFeatures(): Single<FeatureResponseEntity> =
            get(connectivitySettings.apiV1Url + "/features", FeatureResponseEntity::class.java, null)

    /**
     * The session token header is added only when a token is given; a null token sends the
     * defaults alone.
     */
    override fun authenticate(request: AuthenticateLoyaltyRequest, loyaltySessionToken: String?): Single<AuthenticateLoyaltyModel> =
            post(url = "${connectivitySettings.apiV1Url}/loyalty/authenticate",
                body = Json.serialize(request),
                responseClass = AuthenticateLoyaltyResponse::class.java,
                headers = loyaltySessionToken?.let { hashMapOf(LOYALTY_SESSION_TOKEN_HEADER to it) })
                    .map { response ->
                        val requestTime = DateTime()
                        // The time is taken when the response arrives, not when the request was
                        // sent.
                        response.toDomain(requestTime)
                    }
                    // Translates loyalty API failures into app-specific errors
                    .onErrorResumeNext(Function<Throwable, Single<AuthenticateLoyaltyModel>> {
                        // Only Volley errors are translated; any other throwable, and a Volley
                        // error without a network response, is passed on unchanged.
                        if (it is VolleyError) {
                            val error = it
                            val networkResponse = error.networkResponse
                            when (networkResponse?.statusCode) {
                                // Both 401 and 403 are reported as an expired loyalty access
                                // token.
                                HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                    Single.error(LoyaltyAccessTokenExpiredException())
                                }
                                HttpURLConnection.HTTP_BAD_REQUEST -> {
                                    // The body is decoded with the platform default charset and
                                    // must be a JSON object with a numeric errorCode; otherwise
                                    // this function throws instead of returning a Single.
                                    val jsonString = String(networkResponse.data)
                                    val parser = JsonParser()
                                    val json: JsonElement = parser.parse(jsonString)
                                    val errorCode: JsonElement = json.asJsonObject["errorCode"]
                                    // For example, errorCode 100 becomes a VolleyError whose
                                    // message is the MemberPasswordIncorrect name; any other code
                                    // re-emits the original error.
                                    if (errorCode.asInt == LOYALTY_INVALID_CREDENTIALS) {
                                        Single.error(VolleyError(ResultCode.MemberPasswordIncorrect.name))
                                    } else {
                                        Single.error(error)
                                    }
                                }
                                else -> Single.error(error)
                            }
                        } else Single.error(it)
                    })

    /**
     * A fresh map per request keeps one call's merged caller headers out of every other call.
     */
    private fun createDefaultHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers.put(CONTENT_TYPE_HEADER, CONTENT_TYPE_JSON)
        headers.put(CONTENT_TYPE_ACCEPT, CONTENT_TYPE_JSON)
        val connectApiToken = connectivitySettings.connectApiToken
        // The ConnectApiToken header is added only when TextUtils.a returns false for the token.
        if (!TextUtils.isEmpty(connectApiToken)) {
            headers.put("ConnectApiToken", connectApiToken)
        }
        return headers
    }

    private operator fun <T> get(url: String, responseClass: Class<T>, headers: Map<String, String>?)
            : Single<T> =
            Single.create<T> { subscriber: SingleEmitter<T> ->
                val allHeaders: HashMap<String, String> = createDefaultHeaders()
                // Null or empty caller headers leave the defaults untouched; otherwise putAll
                // overwrites same-named defaults, so a caller Accept header replaces
                // application/json.
                headers?.takeIf { !headers.isEmpty() }
                        ?.let { allHeaders.putAll(headers) }

                // The request is enqueued on subscription; tryOnError drops a failure that arrives
                // after the subscriber has been disposed rather than reporting it as
                // undeliverable.
                requestQueue.add(MobileApiGetRequest(
                        url,
                        responseClass,
                        { response -> subscriber.onSuccess(response) },
                        { e -> subscriber.tryOnError(e) },
                        allHeaders))
            }

    private fun <T> post(url: String, body: String, responseClass: Class<T>, headers: Map<String, String>?)
            : Single<T> =
            Single.create { subscriber: SingleEmitter<T> ->
                val allHeaders: HashMap<String, String> = createDefaultHeaders()
                headers?.takeIf { !headers.isEmpty() }
                        ?.let { allHeaders.putAll(headers) }

                // Same flow as get, with the body string sent as the POST payload.
                requestQueue.add(MobileApiPostRequest(
                        url,
                        body,
                        responseClass,
                        { response -> subscriber.onSuccess(response) },
                        { e -> subscriber.tryOnError(e) },
                        allHeaders))
            }
}

private const val CONTENT_TYPE_HEADER = "Content-Type"
private const val CONTENT_TYPE_ACCEPT = "Accept"
private const val CONTENT_TYPE_JSON = "application/json"

/**
 * Header that carries the loyalty session token on authenticate calls.
 */
private const val LOYALTY_SESSION_TOKEN_HEADER = "loyaltySessionToken"

/**
 * Loyalty errorCode that authenticate maps to an incorrect-password result.
 */
const val LOYALTY_INVALID_CREDENTIALS = 100
