/*
 * Declares a single call that fetches a payment access token string.
 */
package nz.co.garlerex.android.movie.abc.service.payment

import io.reactivex.Single

interface PaymentApi {
    fun requestPaymentAccessToken(cinemaId: String, paymentTokenType: String): Single<String>
}
