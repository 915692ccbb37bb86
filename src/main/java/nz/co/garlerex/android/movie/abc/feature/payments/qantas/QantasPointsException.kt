/*
 * Common parent of the Qantas points payment failures.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

sealed class QantasPointsException : Exception {
    constructor() {}
    /**
     * Keeps the underlying error as the cause.
     */
    constructor(e: Throwable) : super(e)
}
