/*
 * Sealed base for pay-with-points errors, optionally wrapping a cause.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

sealed class PayWithPointsException : Exception {
    constructor() : super()
    constructor(e: Throwable) : super(e)
}
