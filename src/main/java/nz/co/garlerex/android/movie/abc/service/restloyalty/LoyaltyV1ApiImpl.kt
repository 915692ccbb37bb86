/*
 * Implements LoyaltyV1Api by posting JSON over a Volley request queue to endpoints under one
 * loyalty service path on the configured host. Each public method serializes its request with
 * Json, picks a path and a response class, and hands them to the generic post helper, which wraps
 * one Volley request in a Single. The two member lookups decode into LoyaltyModelV1Response and
 * map it to ValidateMemberResponse, while create and update add an optional token header. Because
 * Single.create is lazy, each subscription enqueues a fresh request, and nothing is sent until
 * someone subscribes.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import com.android.volley.RequestQueue
import com.android.volley.Response.ErrorListener
import com.android.volley.Response.Listener
import io.reactivex.Single
import java.util.Collections
import javax.inject.Inject
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest
import nz.co.garlerex.android.framework.service.requests.SubmitFilmTrailerRatingRequest
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest
import nz.co.garlerex.android.framework.service.requests.ValidateMemberV1Request
import nz.co.garlerex.android.framework.service.requests.VerifyNewMembershipDetailsRequest
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse
import nz.co.garlerex.android.framework.service.responses.GetMemberMessageListResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.SubmitRatingResponse
import nz.co.garlerex.android.framework.service.responses.VerifyNewMembershipDetailsResponse
import nz.co.garlerex.android.framework.service.responses.loyalty.LoyaltyModelV1Response
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest
import nz.co.garlerex.android.movie.mobileApi.json.Json
import unnamed.ValidateMemberResponse

class LoyaltyV1ApiImpl @Inject constructor(private val connectivitySettings: ConnectivitySettings,
                                           private val requestQueue: RequestQueue) : LoyaltyV1Api {

    /**
     * Recomputed from connectivitySettings.hostUrl on every access, so a host change takes effect
     * on the next call; with host H, getMember posts to H + "/WSVistaWebClient/RESTLoyalty.svc" +
     * "/member".
     */
    private val baseUrl
        get() = connectivitySettings.hostUrl + "/WSVistaWebClient/RESTLoyalty.svc"

    /**
     * Builds the body for getMember: a LoyaltyRequest with both constructor arguments null and
     * only UserSessionId set, which may itself be null, serialized to a JSON string.
     */
    private fun getMemberRequest(userSessionId: String?): String {
        val getMemberV1Request = LoyaltyRequest(null, null)
        getMemberV1Request.UserSessionId = userSessionId
        return Json.serialize(getMemberV1Request)
    }

    /**
     * Success goes to onSuccess and failure to tryOnError, so an error that arrives after the
     * subscriber has disposed is dropped instead of reaching RxJava's global error handler.
     * headersMap defaults to null, which create and update also pass when they have no token. The
     * request is queued inside the create lambda, so it runs once per subscription, not when post
     * is called.
     */
    private fun <T> post(url: String, requestBody: String, responseClass: Class<T>, headersMap: Map<String, String>? = null): Single<T> = Single.create<T>({ emitter ->
        val request = VistaVolleyPostRequest(url, requestBody, responseClass, Listener(emitter::onSuccess), ErrorListener(emitter::tryOnError), headersMap)
        requestQueue.add(request)
    })

    override fun getLoyaltyMemberItems(request: GetMemberItemListRequest): Single<GetMemberItemListResponse> {
        return post("$baseUrl/member/items", Json.serialize(request), GetMemberItemListResponse::class.java)
    }

    override fun getMember(userSessionId: String?): Single<ValidateMemberResponse> {
        return post("$baseUrl/member", getMemberRequest(userSessionId), LoyaltyModelV1Response::class.java).map { it.toDomain() }
    }

    override fun getLoyaltyMemberMessages(request: GetMemberItemListRequest): Single<GetMemberMessageListResponse> {
        return post("$baseUrl/member/messages", Json.serialize(request), GetMemberMessageListResponse::class.java)
    }

    override fun replyToLoyaltyMessage(request: RespondMemberMessageRequest): Single<Response> {
        return post("$baseUrl/member/messages/respond", Json.serialize(request), Response::class.java)
    }

    override fun submitFilmTrailerRating(request: SubmitFilmTrailerRatingRequest): Single<SubmitRatingResponse> {
        return post("$baseUrl/member/customerratings/filmtrailer/submit", Json.serialize(request), SubmitRatingResponse::class.java)
    }

    override fun validateLoyaltyMember(request: ValidateMemberV1Request): Single<ValidateMemberResponse> {
        return post("$baseUrl/member/validate", Json.serialize(request), LoyaltyModelV1Response::class.java).map { it.toDomain() }
    }

    override fun createLoyaltyMember(request: LoyaltyRequest, loyaltySessionToken: String?): Single<Response> {
        // A null token gives null headers, so no header is added; a token t gives an immutable
        // one-entry map from loyaltySessionToken to t.
        val headers = loyaltySessionToken?.let { Collections.singletonMap("loyaltySessionToken", it) }
        return post("$baseUrl/member/create", Json.serialize(request), Response::class.java, headers)
    }

    override fun updateLoyaltyMember(request: UpdateMemberRequest, loyaltySessionToken: String?): Single<Response> {
        // Uses the same header rule as createLoyaltyMember, differing only in request type and the
        // /member/update path.
        val headers = loyaltySessionToken?.let { Collections.singletonMap("loyaltySessionToken", it) }
        return post("$baseUrl/member/update", Json.serialize(request), Response::class.java, headers)
    }

    override fun verifyNewLoyaltyMemberDetails(request: VerifyNewMembershipDetailsRequest): Single<VerifyNewMembershipDetailsResponse> {
        return post("$baseUrl/member/verifynewmembershipdetails", Json.serialize(request), VerifyNewMembershipDetailsResponse::class.java)
    }
}
