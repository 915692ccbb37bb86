/*
 * Lists the causes for LoyaltyTokenException: a missing loyalty token, a missing refresh token, or
 * an unknown cause.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

enum class LoyaltyTokenExceptionReason {
    MISSING_LOYALTY_TOKEN,
    MISSING_REFRESH_TOKEN,
    UNKNOWN
}
