/*
 * Swallows any error from setting the member's push token by emitting a newly constructed
 * Response. The stream then succeeds instead of failing.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

object SetMemberPushTokenErrorMapper : Function<Throwable, SingleSource<out Response>> {
    override fun apply(error: Throwable) = Single.just(Response())
}
