/*
 * Wraps an underlying Throwable as the cause of this auth-specific subtype.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

class QantasPointsUnknownAuthException(cause: Throwable): QantasPointsException(cause)
