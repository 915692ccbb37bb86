/*
 * Models the token reply, with Gson mapping the snake_case JSON keys to fields, and computes when
 * the token expires.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

data class AuthenticationResponse(
        @SerializedName("access_token")
        val accessToken: String?,

        @SerializedName("token_type")
        val tokenType: String?,

        @SerializedName("expires_in")
        val expiresIn: Int?,

        @SerializedName("refresh_token")
        val refreshToken: String?
) {
    /**
     * expires_in counts seconds, so it is scaled to milliseconds as a Long, which keeps large
     * values from overflowing Int. For example, 3600 added to 10:00 gives 11:00. A missing value
     * throws with reason UNKNOWN.
     */
    fun calculateExpiryDate(requestTime: DateTime): DateTime = expiresIn
            ?.let { expiresInSeconds ->
                requestTime
                        .plus(expiresInSeconds * 1000L)
            }
            ?: throw LoyaltyTokenException(LoyaltyTokenExceptionReason.UNKNOWN)
}
