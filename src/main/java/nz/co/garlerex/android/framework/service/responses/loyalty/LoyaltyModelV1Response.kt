/*
 * Wraps the V1 validate-member response and converts it to ValidateMemberResponse, converting the
 * member only when it is present.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

import unnamed.ValidateMemberResponse

data class LoyaltyModelV1Response(
    var Result: ResultCode?,
    var LoyaltyMember: LoyaltyMemberV1Entity?,
    var LoyaltySessionToken: String?
) {
    fun toDomain(): ValidateMemberResponse {
        return ValidateMemberResponse(Result, LoyaltyMember?.toDomain(), LoyaltySessionToken)
    }
}
