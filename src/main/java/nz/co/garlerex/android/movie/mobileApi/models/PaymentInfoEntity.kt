/*
 * Holds one payment's card, bank, token and wallet details in a mutable data class whose
 * constructor parameters all have defaults, so an instance can be built empty and then filled
 * field by field. Money values are whole cents held in Int, and the companion object supplies
 * short status code strings.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Represents the payment details
 */
data class PaymentInfoEntity(
        var bankReference: String? = null,
        var bankTransactionNumber: String? = null,
        var billFullOutstandingAmount: Boolean = false,
        var billingValueCents: Int = 0,
        var cardBalance: Int = 0,
        var cardCVC: String? = null,
        var cardExpiryMonth: String? = null,
        var cardExpiryYear: String? = null,
        var cardHash: String? = null,
        var cardIssueNumber: String? = null,
        var cardNumber: String? = null,
        var cardType: String? = null,
        var cardValidFromMonth: String? = null,
        var cardValidFromYear: String? = null,
        var memberId: String? = null,
        var paymentErrorCode: String? = null,
        var paymentErrorDescription: String? = null,
        var paymentToken: String? = null,
        var paymentTokenType: String? = null,
        var refundPaymentMethod: String? = null,
        var paymentConnectorParameters: List<NameValuePair>? = null,
        var paymentStatus: String? = null,
        var paymentSystemId: String? = null,
        var paymentTenderCategory: String? = null,
        var paymentValueCents: Int = 0,
        var saveCardToWallet: Boolean = false,
        var useAsBookingRef: Boolean = false,
        var walletAccessToken: String? = null
) {

    /**
     * These are declared with val rather than const, so Java callers read them through getters on
     * Companion instead of as static constants.
     */
    companion object {
        val PAID = "P"
        val DECLINED = "D"
        val PAID_AND_MAJIC = "VSS"
        val FAILED = "F"
        val VOID = "V"
        /**
         * Each code is a distinct string, and VOID_FAILED is VOID's code with one extra letter.
         */
        val VOID_FAILED = "VF"
        val NOT_REQUIRED = "NA"
    }
}
