/*
 * Flattens every sign-in request subtype into one wire shape that holds a type, an identifier and
 * a secret.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateLoyaltyRequest(
        val authenticationType: AuthenticateType,
        val identifier: String?,
        val secret: String?
) {
    companion object {
        /**
         * Password requests supply the user id and password, and external ones the issuer name and
         * OAuth token. Token requests send only their type, with the identifier and secret left
         * null.
         */
        fun from(request: AuthenticateRequest): AuthenticateLoyaltyRequest = when (request) {
            is AuthenticateRequestPassword -> AuthenticateLoyaltyRequest(request.type, request.userId, request.password)
            is AuthenticateRequestExternal -> AuthenticateLoyaltyRequest(request.type, request.issuerName, request.oauthToken)
            is AuthenticateRequestToken -> AuthenticateLoyaltyRequest(request.type, null, null)
        }
    }
}
