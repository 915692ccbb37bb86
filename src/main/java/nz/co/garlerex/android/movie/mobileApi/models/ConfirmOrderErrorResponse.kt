package nz.co.garlerex.android.movie.mobileApi.models

/**
 * The response data object for a failed confirm order.
 */
data class ConfirmOrderErrorResponse(
    var result: ResultCode,
    var vistaTransNumber: String?,
    var paymentInfoCollection: Array<PaymentInfoEntity>? = null,
    var extendedResultCode: ExtendedResultCode? = null,
    var errorDescription: String? = null
)
