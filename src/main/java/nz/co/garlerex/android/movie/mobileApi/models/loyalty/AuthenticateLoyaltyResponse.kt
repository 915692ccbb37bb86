/*
 * Turns the server's sign-in reply into the domain model, working out the token's expiry from the
 * time the request was made.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import org.joda.time.DateTime

class AuthenticateLoyaltyResponse(
        val tokenInfo: AuthenticationResponse?,
        val loyaltyMember: LoyaltyMemberV2Entity?,
        val userSessionId: String?
) {
    fun toDomain(requestTime: DateTime): AuthenticateLoyaltyModel {
        // If tokenInfo is null, every token field is null. If tokenInfo is present but lacks
        // expires_in, calculateExpiryDate throws LoyaltyTokenException.
        val token = LoyaltyToken(tokenInfo?.accessToken, tokenInfo?.tokenType, tokenInfo?.calculateExpiryDate(requestTime), tokenInfo?.refreshToken)
        return AuthenticateLoyaltyModel(token, loyaltyMember, userSessionId)
    }
}
