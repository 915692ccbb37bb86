/*
 * Converts any failure from creating an anonymous member into a creation exception with the
 * network error reason. Unlike the login error mapper, it does not tell login failures apart; the
 * throwable's type and message are ignored.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import unnamed.ValidateMemberResponse

object CreateNewAnonymousMemberErrorMapper : Function<Throwable, SingleSource<out ValidateMemberResponse>> {
    override fun apply(t: Throwable): Single<ValidateMemberResponse> =
            Single.error(
                    LoyaltyCreateMemberException(
                            LoyaltyCreateMemberExceptionReason.NETWORK_ERROR
                    )
            )
}
