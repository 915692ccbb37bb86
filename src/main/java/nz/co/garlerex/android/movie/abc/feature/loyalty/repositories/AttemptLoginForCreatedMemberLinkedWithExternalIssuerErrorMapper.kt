/*
 * Replaces any error from a login linked with an external issuer with a creation exception whose
 * reason is a network login failure.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

object AttemptLoginForCreatedMemberLinkedWithExternalIssuerErrorMapper : Function<Throwable, SingleSource<out ExternalLoginResult>> {
    /**
     * The throwable is not inspected or passed into the new exception, so its type and message are
     * dropped whatever they were.
     */
    override fun apply(t: Throwable): Single<ExternalLoginResult> =
            Single.error(LoyaltyCreateMemberException(
                    LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK
            ))
}
