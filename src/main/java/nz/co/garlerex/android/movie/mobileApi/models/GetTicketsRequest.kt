/*
 * Parameters for listing a session's tickets, where voucher product codes are requested unless
 * includeProductCodeForVouchers is set false.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetTicketsRequest(
    val cinemaId: String,
    val sessionId: String,
    val userSessionId: String,
    val returnDiscountInfo: Boolean,
    val salesChannelFilter: String,
    val includeProductCodeForVouchers: Boolean = true
)
