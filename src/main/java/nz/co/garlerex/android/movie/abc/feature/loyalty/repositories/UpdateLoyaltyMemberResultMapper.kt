/*
 * Turns an update response into a boolean result. An OK result code yields true. Any other code
 * fails the Single with an update exception of unknown reason, which carries the response's
 * ErrorDescription.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import io.reactivex.functions.Function
import io.reactivex.Single

object UpdateLoyaltyMemberResultMapper : Function<Response, Single<Boolean>> {
    override fun apply(response: Response) =
            when(response.result) {
                ResultCode.OK -> Single.just(true)
                else -> Single.error(UpdateMemberException(
                        UpdateMemberExceptionReason.UNKNOWN,
                        response.ErrorDescription))
            }
}
