/*
 * Pay-with-points error for adding concessions, with no extra data.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

class PayWithPointsAddConcessionsError : PayWithPointsException()
