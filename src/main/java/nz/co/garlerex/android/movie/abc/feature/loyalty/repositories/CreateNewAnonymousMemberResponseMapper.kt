/*
 * Accepts a member-validation response only when its result code is OK and it carries a member.
 * Any other code, or OK with no member, becomes a creation error marked as an unknown login
 * failure.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import io.reactivex.functions.Function
import unnamed.LoyaltyMember
import io.reactivex.Single
import unnamed.ValidateMemberResponse

object CreateNewAnonymousMemberResponseMapper : Function<ValidateMemberResponse, Single<LoyaltyMember>> {
    override fun apply(result: ValidateMemberResponse): Single<LoyaltyMember> {
        // Copying the member into a local val lets the null check below narrow its type for
        // Single.just.
        val loyaltyMember = result.member
        return if (result.resultCode == ResultCode.OK && loyaltyMember != null) {
            Single.just(loyaltyMember)
        } else {
            Single.error(LoyaltyCreateMemberException(
                    LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN))
        }
    }
}
