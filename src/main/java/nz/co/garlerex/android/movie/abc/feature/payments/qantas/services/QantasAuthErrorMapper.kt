/*
 * Turns any failure of the Qantas authorisation flow into an error Single carrying a Qantas auth
 * exception, for use with onErrorResumeNext.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import net.openid.appauth.AuthorizationException

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsCancelledException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownAuthException

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource
import net.openid.appauth.TokenResponse

object QantasAuthErrorMapper : Function<Throwable, SingleSource<out TokenResponse>> {
    override fun apply(t: Throwable): SingleSource<out TokenResponse> = Single.error(when {
        // Only the library's user-cancelled constant counts as cancellation; any other throwable
        // is wrapped as unknown.
        t == AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW -> QantasPointsCancelledException()
        else -> QantasPointsUnknownAuthException(t)
    })
}
