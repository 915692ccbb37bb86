/*
 * Records a booking's payment amounts and card details; cardExpiry joins the stored expiry year
 * and month strings with a fixed day.
 */
package nz.co.garlerex.android.movie.abc.models

data class BookingPayment(
        val billingValueCents : Int,
        val orderPaymentAmount : Int,
        val cardName : String?,
        val maskedCardNumber : String?,
        val cardType : String?,
        val tenderCategory : String?,
        val bankReference : String?,
        val cardExpiryMonth : String?,
        val cardExpiryYear : String?
) {
    /**
     * Builds year then month then "01" by plain string joining, so year "27" and month "03" give
     * "270301"; a null part appears as the text "null".
     */
    public fun cardExpiry() : String {
        return cardExpiryYear + cardExpiryMonth + "01" // year, month, then day "01"
    }
}
