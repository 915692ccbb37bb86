package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import unnamed.hZa

/**
 * Every field is nullable, so check accessToken and refreshToken before use.
 */
data class LoyaltyToken(
    val accessToken: String?,
    val tokenType: String?,
    val expiryDate: hZa?,
    val refreshToken: String?
)
