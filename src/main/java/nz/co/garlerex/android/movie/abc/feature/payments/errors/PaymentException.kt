/*
 * Describes a payment failure as a reason plus optional result codes, a payment error code and a
 * message. Each companion factory fixes the reason and chooses which code fields to fill. The six
 * no-argument factories leave every code and the message null. The remaining factories take a
 * message parameter with no default, so callers must pass one explicitly, even if it is null.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.errors

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

data class PaymentException(val reason: Reason, val errorCode: ResultCode? = null, val extendedResultCode: ExtendedResultCode? = null, val paymentErrorCode: String? = null,
                            override val message: String? = null) : Exception(message) {
    enum class Reason {
        UNEXPECTED_ERROR,
        PAYMENT_DECLINED,
        POST_CHARGE_ERROR,
        NO_VALID_ORDER_STATE,
        BOOKING_MERGE_ERROR,
        EXTERNAL_PAYMENT_ERROR,
        BAD_SERVER_RESPONSE,
        EXTERNAL_PAYMENT_FAILED,
        EXTERNAL_PAYMENT_NOT_PROCESSED,
        WEB_PAYMENT_MODULE_METHOD_NOT_SET
    }

    companion object {
        fun badServerResponse() = PaymentException(Reason.BAD_SERVER_RESPONSE)
        fun bookingMergeError() = PaymentException(Reason.BOOKING_MERGE_ERROR)
        fun externalPaymentFailed() = PaymentException(Reason.EXTERNAL_PAYMENT_FAILED)
        fun externalPaymentNotProcessed() = PaymentException(Reason.EXTERNAL_PAYMENT_NOT_PROCESSED)
        fun externalPaymentError() = PaymentException(Reason.EXTERNAL_PAYMENT_ERROR)
        fun noValidOrderState() = PaymentException(Reason.NO_VALID_ORDER_STATE)
        /**
         * Declines and post-charge errors store the code in errorCode. Because paymentErrorCode
         * has a default and comes before message, callers can skip it only by naming message.
         */
        fun paymentDeclined(resultCode: ResultCode, paymentErrorCode: String? = null, message: String?) = PaymentException(Reason.PAYMENT_DECLINED, resultCode, paymentErrorCode = paymentErrorCode, message = message)
        fun postChargeError(resultCode: ResultCode, paymentErrorCode: String? = null, message: String?) = PaymentException(Reason.POST_CHARGE_ERROR, resultCode, paymentErrorCode = paymentErrorCode, message = message)
        /**
         * Only this factory fills extendedResultCode; errorCode and paymentErrorCode stay null.
         */
        fun unexpectedError(resultCode: ExtendedResultCode, message: String?) = PaymentException(Reason.UNEXPECTED_ERROR, extendedResultCode = resultCode, message = message)
        /**
         * Stores the code in errorCode but never sets paymentErrorCode.
         */
        fun webPaymentModuleMethodNotSet(resultCode: ResultCode, message: String?) = PaymentException(Reason.WEB_PAYMENT_MODULE_METHOD_NOT_SET, errorCode = resultCode, message = message)
    }
}
