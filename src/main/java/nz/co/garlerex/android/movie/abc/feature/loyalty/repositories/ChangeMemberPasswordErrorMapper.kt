/*
 * Maps any failure while changing a member's password, whatever its type, to an update-password
 * exception with the network error reason. The original throwable is not carried into the new
 * exception.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

object ChangeMemberPasswordErrorMapper : Function<Throwable, SingleSource<out Boolean>> {
    override fun apply(t: Throwable): Single<Boolean> =
            Single.error(UpdateMemberPasswordException(
                    UpdateMemberPasswordExceptionReason.NETWORK_ERROR
            ))
}
