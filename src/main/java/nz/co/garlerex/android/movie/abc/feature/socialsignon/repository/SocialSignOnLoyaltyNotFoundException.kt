package nz.co.garlerex.android.movie.abc.feature.socialsignon.repository

/*
    Thrown when the user's external issuer email is not linked with an existing loyalty member.
 */
class SocialSignOnLoyaltyNotFoundException(
    message: String = "The user's external issuer email is not currently linked with an existing Loyalty Member"
) : Exception(message)
