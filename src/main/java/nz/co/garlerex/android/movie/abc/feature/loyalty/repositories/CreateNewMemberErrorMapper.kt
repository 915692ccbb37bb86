/*
 * Replaces any failure from creating a new member with a creation exception carrying the network
 * error reason. The caller sees one error type regardless of what failed, and the original
 * throwable is not kept.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

object CreateNewMemberErrorMapper : Function<Throwable, SingleSource<out Response>> {
    override fun apply(t: Throwable): Single<Response> =
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.NETWORK_ERROR))
}
