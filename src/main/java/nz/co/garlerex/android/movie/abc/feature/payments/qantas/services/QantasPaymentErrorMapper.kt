/*
 * Maps failures of the payment-parameter query to Qantas points exceptions, returned as an error
 * Single for use with onErrorResumeNext.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInsufficientBalanceException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsNetworkException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsUnknownException
import nz.co.garlerex.android.movie.mobileApi.models.NetworkError
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse

import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.SingleSource

object QantasPaymentErrorMapper : Function<Throwable, SingleSource<out QueryPaymentParametersResponse>> {
    override fun apply(t: Throwable): SingleSource<out QueryPaymentParametersResponse> = Single.error(when (t) {
        is NetworkError -> when (t.errorResponse) {
            // A NetworkError that carries no error response is treated as a connectivity failure.
            null -> QantasPointsNetworkException()
            else -> when (t.errorResponse?.errorCode) {
                // Only the error code constant defined on QantasPointsServiceImpl means
                // insufficient balance; any other code, including a null one, falls through to the
                // unknown exception.
                QantasPointsServiceImpl.INSUFFICIENT_POINTS_BALANCE_ERROR_CODE -> QantasPointsInsufficientBalanceException()
                else -> QantasPointsUnknownException(t)
            }
        }
        else -> QantasPointsUnknownException(t)
    })
}
