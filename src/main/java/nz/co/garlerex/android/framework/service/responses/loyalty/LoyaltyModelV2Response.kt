/*
 * Holds the V2 validate-member response and converts it to the domain ValidateMemberResponse.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberV2Entity

import unnamed.ValidateMemberResponse

data class LoyaltyModelV2Response(
    val result: ResultCode?,
    val loyaltyMember: LoyaltyMemberV2Entity?,
    val loyaltySessionToken: String?,
) {
    fun toDomain(): ValidateMemberResponse {
        return ValidateMemberResponse(result, loyaltyMember.toDomain(), loyaltySessionToken)
    }
}
