/*
 * Carries a loyalty sign-in result, where the token, member and session id may each be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateLoyaltyModel(
        val loyaltyToken: LoyaltyToken?,
        val loyaltyMember: LoyaltyMemberV2Entity?,
        val userSessionId: String?
)
