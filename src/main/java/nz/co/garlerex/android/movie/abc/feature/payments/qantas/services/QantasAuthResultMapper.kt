/*
 * Turns a successful token response into a QantasAuthResult holding the frequent flyer number,
 * read from the user_id additional parameter, and the access token.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.qantas.services

import nz.co.garlerex.android.movie.abc.feature.payments.qantas.QantasPointsInvalidTokenResponseException
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasAuthResult

import io.reactivex.functions.Function
import net.openid.appauth.TokenResponse

object QantasAuthResultMapper : Function<TokenResponse, QantasAuthResult> {
    override fun apply(tokenResponse: TokenResponse): QantasAuthResult {
        val ffNumber = tokenResponse.additionalParameters["user_id"] ?: ""
        val accessToken = tokenResponse.accessToken ?: ""
        // A missing value is treated as empty, so absent and empty values both throw, which a
        // surrounding map turns into an error of the Single.
        if (ffNumber.isEmpty() || accessToken.isEmpty()) {
            throw QantasPointsInvalidTokenResponseException(tokenResponse)
        }
        return QantasAuthResult(
                ffNumber,
                accessToken)
    }
}
