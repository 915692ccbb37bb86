/*
 * Carries a web payment Result inside an exception so the outcome can be thrown.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.webpayment

class WebPaymentException(val result: WebPaymentActivity.Result) : Exception()
