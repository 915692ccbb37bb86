/*
 * Exposes the loyalty web service as RxJava Singles. The private post and get helpers put a Volley
 * request on the shared RequestQueue and complete the Single from Volley's success or error
 * listener. Public methods build their URLs from the configured host and map response models to
 * domain types. Token refresh turns one specific 400 error into an unrecoverable login exception.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.JsonParser
import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyV2GetRequest
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyV2PostRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyResponse
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticationResponse
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import org.joda.time.DateTime
import unnamed.ExternalIssuers
import nz.co.garlerex.android.movie.mobileApi.json.Json
import unnamed.LoyaltyMember

class LoyaltyV2ApiImpl @Inject constructor(val connectivitySettings: ConnectivitySettings,
											val requestQueue: RequestQueue) : LoyaltyV2Api {

	/**
	 * Nothing is queued until subscription, and each subscription queues a new request; tryOnError
	 * drops the error quietly if the subscriber has already disposed.
	 */
	private fun <T : Any> post(
		url: String,
		requestBody: String,
		responseClass: Class<T>,
		headers: Map<String, String>? = null
	): Single<T> =
		Single.create { emitter ->
			val request = VistaVolleyV2PostRequest(
				url,
				requestBody,
				responseClass,
				Response.Listener { response -> emitter.onSuccess(response) },
				Response.ErrorListener { error -> emitter.tryOnError(error) },
				headers
			)

			requestQueue.add(request)
		}

	private fun <T : Any> get(
		url: String,
		responseClass: Class<T>,
		headers: Map<String, String>?
	): Single<T> =
		Single.create { emitter ->
			val request = VistaVolleyV2GetRequest(
				url,
				responseClass,
				Response.Listener { response -> emitter.onSuccess(response) },
				Response.ErrorListener { error -> emitter.tryOnError(error) },
				headers
			)

			requestQueue.add(request)
		}

	/**
	 * This is recomputed on every access, so a change to hostUrl applies to the next request.
	 */
	private val baseUrl: String
		get() = "${connectivitySettings.hostUrl}/WSVistaWebClient/loyalty"

	override fun getExternalIssuers(): Single<ExternalIssuers>
			= get("$baseUrl/auth/external-issuers", ExternalIssuers::class.java, null)

	override fun refreshLoyaltyToken(request: RefreshLoyaltyTokenRequest): Single<LoyaltyToken>
			= post("$baseUrl/auth/refresh-authentication",
				Json.serialize(request),
				AuthenticationResponse::class.java)
		.map {
			// The expiry is computed against the time the response arrives, not when the request
			// was sent.
			LoyaltyToken(it.accessToken, it.tokenType,
				it.calculateExpiryDate(DateTime()), it.refreshToken)
		}
		.onErrorResumeNext {
			when (it) {
				// A 400 response carrying the expired-refresh-token code cannot be recovered from
				is VolleyError -> when (it.networkResponse?.statusCode == 400 && run {
					try {
					val json = JsonParser().parse(String(it.networkResponse.data)).asJsonObject
					json["errorCode"].asInt == REFRESH_TOKEN_EXPIRED_CODE
					} catch (e: Exception) {
						false
					}
				}) {
					true -> Single.error(UnrecoverableLoginErrorException())
					else -> Single.error(it)
				}
				else -> Single.error(it)
			}
		}

		override fun getLoyaltyMember(
			loyaltyToken: String
		): Single<LoyaltyMember> {
			// The token is sent as a loyaltySessionToken header, and only the response's
			// loyaltyMember is kept and converted.
			return get("$baseUrl/member", AuthenticateLoyaltyResponse::class.java,
				mapOf("loyaltySessionToken" to loyaltyToken))
				.map { it.loyaltyMember.toDomain() }
		}
}

/**
 * This is the errorCode that refreshLoyaltyToken treats as an unrecoverable login failure.
 */
const val REFRESH_TOKEN_EXPIRED_CODE = 100
