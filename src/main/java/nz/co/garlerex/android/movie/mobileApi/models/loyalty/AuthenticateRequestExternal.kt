/*
 * Sign-in request that uses an external issuer's OAuth token, with the type always EXTERNAL.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateRequestExternal(
        val issuerName: String?,
        val oauthToken: String?
) : AuthenticateRequest(AuthenticateType.EXTERNAL)
