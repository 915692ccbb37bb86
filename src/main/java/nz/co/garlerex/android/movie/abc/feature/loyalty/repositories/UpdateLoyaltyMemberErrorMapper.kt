/*
 * Maps any failure while updating a loyalty member to an update exception with the network error
 * reason. The original throwable's type and message are not passed on, so all failures look alike
 * downstream.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberExceptionReason
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

object UpdateLoyaltyMemberErrorMapper : Function<Throwable, SingleSource<out Response>> {
    override fun apply(error: Throwable): SingleSource<out Response> =
            Single.error(UpdateMemberException(UpdateMemberExceptionReason.NETWORK_ERROR))
}
