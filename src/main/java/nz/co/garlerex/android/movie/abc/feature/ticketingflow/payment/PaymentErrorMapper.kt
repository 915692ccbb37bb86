/*
 * Converts a payment exception into a PaymentError, yielding null for a null exception or when its
 * error code or message is missing.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError
import nz.co.garlerex.android.movie.abc.feature.payments.errors.PaymentException

fun PaymentException?.toPaymentError(): PaymentError? =
        if (this?.errorCode != null && this.message != null) PaymentError(this.errorCode, this.message, null) else null
