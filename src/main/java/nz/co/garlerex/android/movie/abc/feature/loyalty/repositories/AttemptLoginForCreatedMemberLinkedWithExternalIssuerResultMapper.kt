/*
 * Unwraps the member from an external login result. A present member is emitted as a successful
 * Single. A null member becomes a creation error marked as an unknown login failure.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.functions.Function
import unnamed.LoyaltyMember
import io.reactivex.Single

object AttemptLoginForCreatedMemberLinkedWithExternalIssuerResultMapper : Function<ExternalLoginResult, Single<LoyaltyMember>> {
    override fun apply(externalLoginResult: ExternalLoginResult): Single<LoyaltyMember> =
            if (externalLoginResult.member != null) {
                Single.just(externalLoginResult.member)
            } else {
                Single.error(LoyaltyCreateMemberException(
                        LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN))
            }
}
