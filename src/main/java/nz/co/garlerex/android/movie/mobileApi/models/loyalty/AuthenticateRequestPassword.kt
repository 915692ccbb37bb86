/*
 * Sign-in request that uses a user id and password, with the type always PASSWORD.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateRequestPassword(
        val userId: String?,
        val password: String?
) : AuthenticateRequest(AuthenticateType.PASSWORD)
