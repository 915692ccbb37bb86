/*
 * Wraps a ConfirmOrderRequest; mergeChildren sits outside the constructor, so equals ignores it.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class PaymentRequest(val paymentRequest: ConfirmOrderRequest? = null) {
    var mergeChildren: Boolean = true
}
