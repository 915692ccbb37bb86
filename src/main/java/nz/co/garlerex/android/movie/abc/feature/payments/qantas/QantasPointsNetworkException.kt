/*
 * QantasPointsException subtype with no payload; handlers tell it apart by type.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

class QantasPointsNetworkException : QantasPointsException()
