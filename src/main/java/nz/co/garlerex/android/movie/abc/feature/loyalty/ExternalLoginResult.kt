package nz.co.garlerex.android.movie.abc.feature.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenPayload
import unnamed.LoyaltyMember

/**
 * Represents the expected output of an external login.
 *
 * @property accessToken The access token for the linked user.
 * @property tokenPayload The underlying token payload object.
 * @property member The underlying member object.
 */
data class ExternalLoginResult(
    val accessToken: String?,
    val tokenPayload: LoyaltyTokenPayload?,
    val member: LoyaltyMember?
)
