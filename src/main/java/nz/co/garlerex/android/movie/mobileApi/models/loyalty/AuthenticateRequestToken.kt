/*
 * Sign-in request that carries no credentials, with the type always LOYALTY.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

class AuthenticateRequestToken : AuthenticateRequest(AuthenticateType.LOYALTY)
