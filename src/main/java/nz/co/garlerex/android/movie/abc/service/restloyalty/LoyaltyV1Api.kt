/*
 * Declares the loyalty operations that LoyaltyV1ApiImpl serves, each returning an RxJava Single
 * that emits one response or one error. Callers build a request object, call a method and
 * subscribe; in that implementation nothing goes over the network until subscription. Two methods
 * take an extra nullable session token, and two return ValidateMemberResponse instead of a raw
 * wire model, leaving the mapping to the implementation.
 */
package nz.co.garlerex.android.movie.abc.service.restloyalty

import io.reactivex.Single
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
import unnamed.ValidateMemberResponse

interface LoyaltyV1Api {

    /**
     * A null token means the implementation sends the create request with no token header; a
     * non-null token is sent as a header.
     */
    fun createLoyaltyMember(request: LoyaltyRequest, loyaltySessionToken: String?): Single<Response>

    fun getLoyaltyMemberItems(request: GetMemberItemListRequest): Single<GetMemberItemListResponse>

    fun getLoyaltyMemberMessages(request: GetMemberItemListRequest): Single<GetMemberMessageListResponse>

    /**
     * Takes only a user session id, which may be null; the implementation wraps it into a request
     * body itself instead of taking a prebuilt request.
     */
    fun getMember(userSessionId: String?): Single<ValidateMemberResponse>

    fun replyToLoyaltyMessage(request: RespondMemberMessageRequest): Single<Response>

    fun submitFilmTrailerRating(request: SubmitFilmTrailerRatingRequest): Single<SubmitRatingResponse>

    fun updateLoyaltyMember(request: UpdateMemberRequest, loyaltySessionToken: String?): Single<Response>

    fun validateLoyaltyMember(request: ValidateMemberV1Request): Single<ValidateMemberResponse>

    fun verifyNewLoyaltyMemberDetails(request: VerifyNewMembershipDetailsRequest): Single<VerifyNewMembershipDetailsResponse>
}
