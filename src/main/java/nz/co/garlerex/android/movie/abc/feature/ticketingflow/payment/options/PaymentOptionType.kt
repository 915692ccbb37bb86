/*
 * Lists the kinds of payment option that a payment option view model declares.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

enum class PaymentOptionType {
    SAVED_CARD,
    CREDIT_DEBIT,
    MASTERPASS,
    LOYALTY_POINTS,
    GIFT_CARD,
    LOYALTY_GIFT_CARD,
    BRAINTREE,
    WEB,
    QANTAS_POINTS
}
