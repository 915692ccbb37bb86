/*
 * Signals a loyalty token failure, with its cause kept as an enum reason.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

class LoyaltyTokenException(val reason: LoyaltyTokenExceptionReason) : Exception()
