/*
 * Reduces a member-validation response to a flag before a password change. OK gives true, and
 * every other result code gives false rather than an error.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import io.reactivex.functions.Function
import io.reactivex.Single
import unnamed.ValidateMemberResponse

object ValidateMemberDetailsBeforeChangePasswordMapper : Function<ValidateMemberResponse, Single<Boolean>> {
    override fun apply(response: ValidateMemberResponse) = when (response.resultCode) {
        ResultCode.OK -> Single.just(true)
        else -> Single.just(false)
    }
}
