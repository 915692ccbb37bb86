/*
 * Failure when the points balance is too low to pay.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

class QantasPointsInsufficientBalanceException : QantasPointsException()
