/*
 * Immutable value holder for one booking payment: two required integer amounts, seven nullable
 * text fields for card and tender details, and generated equality, hashing and copy.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class BookingPaymentEntity(val billingValueCents: Int,
                                val orderPaymentAmount: Int,
                                val cardName: String?,
                                val maskedCardNumber: String?,
                                val cardType: String?,
                                val tenderCategory: String?,
                                val bankReference: String?,
                                val cardExpiryMonth: String?,
                                val cardExpiryYear: String?) {
}
