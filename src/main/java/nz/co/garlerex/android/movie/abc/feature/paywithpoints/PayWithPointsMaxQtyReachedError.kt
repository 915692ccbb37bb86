/*
 * Marks a pay-with-points failure where the maximum quantity is reached, with no extra data.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

class PayWithPointsMaxQtyReachedError : PayWithPointsException()
