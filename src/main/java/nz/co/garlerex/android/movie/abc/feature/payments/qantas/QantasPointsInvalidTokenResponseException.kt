package nz.co.garlerex.android.movie.abc.feature.payments.qantas

import unnamed.QantasTokenResponse

/**
 * Holds the whole token response so a handler can inspect it.
 */
class QantasPointsInvalidTokenResponseException(
		val tokenResponse: QantasTokenResponse
) : QantasPointsException()
