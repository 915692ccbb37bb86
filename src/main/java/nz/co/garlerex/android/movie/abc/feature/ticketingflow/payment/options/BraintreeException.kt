/*
 * An exception carrying a message plus a user-cancel flag, false by default.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

class BraintreeException(message: String?, val userCanceled: Boolean = false) : Exception(message)
