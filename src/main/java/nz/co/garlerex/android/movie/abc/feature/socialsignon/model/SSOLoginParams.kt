package nz.co.garlerex.android.movie.abc.feature.socialsignon.model

import unnamed.ExternalIssuer

/*
    Data holder object to contain the login parameters of a social sign on login.
 */
data class SSOLoginParams(
    val accessToken: String?,
    val issuer: ExternalIssuer
)
