/*
 * Keeps the AppAuth TokenResponse it was raised with, for handlers.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas

import net.openid.appauth.TokenResponse

class QantasPointsInvalidTokenResponseException(
		val tokenResponse: TokenResponse
) : QantasPointsException()
