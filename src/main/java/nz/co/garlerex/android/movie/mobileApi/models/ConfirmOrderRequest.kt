/*
 * Mutable request body for confirming an order, where callers set payment, customer, notification,
 * member and print options on one instance. Every field has a default, so any field left unset
 * holds null, false or zero, except returnPrintStream, which starts true.
 */
package nz.co.garlerex.android.movie.mobileApi.models

class ConfirmOrderRequest {
    var optionalClientId: String? = null
    var optionalClientClass: String? = null
    var performPayment: Boolean = false
    var paymentInfo: PaymentInfoEntity? = null
    var paymentInfoCollection: Array<PaymentInfoEntity>? = null
    var userSessionId: String? = null
    var customerName: String? = null
    var customerEmail: String? = null
    var customerPhone: String? = null
    var customerZipCode: String? = null
    var tags: Array<String>? = null
    var unpaidBooking: Boolean = false
    var notificationInfo: NotificationInfoEntity? = null
    var optionalReturnMemberBalances: Boolean = false
    var optionalMemberId: String? = null
    var printTemplateName: String? = null
    var printStreamType: Int = 0
    var generatePrintStream: Boolean = false
    /**
     * Fixed at construction and never reassignable, unlike every other field here.
     */
    val optionalClientName: String = "Android"
    var returnPrintStream: Boolean = true
}
