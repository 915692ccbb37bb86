package unnamed

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

/**
 * The loyalty service's answer to validating (logging in) a member: the result code, the member
 * when one was found, and the session token of the login.
 */
data class ValidateMemberResponse(
        val resultCode: ResultCode?,
        val member: LoyaltyMember?,
        val token: String?)
