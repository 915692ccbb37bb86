/*
 * Carries the refresh token string for a loyalty token refresh request.
 */
package nz.co.garlerex.android.framework.service.requests

data class RefreshLoyaltyTokenRequest(val refreshToken: String)
