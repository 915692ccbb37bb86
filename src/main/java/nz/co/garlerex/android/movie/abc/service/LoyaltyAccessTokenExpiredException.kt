package nz.co.garlerex.android.movie.abc.service

/**
 * The loyalty access token was refused as expired; it has to be refreshed before the call is
 * tried again.
 */
class LoyaltyAccessTokenExpiredException : Exception()
