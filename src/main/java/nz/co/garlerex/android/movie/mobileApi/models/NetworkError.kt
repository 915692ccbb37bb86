/*
 * Throwable carrying an optional ErrorResponse alongside the usual message and cause.
 */
package nz.co.garlerex.android.movie.mobileApi.models

class NetworkError(val errorResponse: ErrorResponse?, message: String?, cause: Throwable?) : Throwable(message, cause)
