package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderErrorResponse

/**
 * Reads the payment error out of a server response; null where the response reports none.
 */
interface PaymentErrorParser {
    fun checkStartExternalPaymentResponseForErrors(): PaymentException?

    fun checkPaymentResponseForErrors(response: ConfirmOrderErrorResponse): PaymentException?
}
