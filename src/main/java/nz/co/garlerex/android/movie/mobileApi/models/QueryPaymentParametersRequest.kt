/*
 * Immutable request holding an amount in cents, a card number and a card type.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class QueryPaymentParametersRequest(val amountInCents: Long, val cardNumber: String, val cardType: String)
