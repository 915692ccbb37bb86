/*
 * Empty PayWithPointsException subtype that callers can catch or match by type.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

class PayWithPointsInsufficientBalanceError : PayWithPointsException()
