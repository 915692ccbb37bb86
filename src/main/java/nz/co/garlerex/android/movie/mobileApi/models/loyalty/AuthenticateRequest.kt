/*
 * Sealed base for sign-in requests, where each subtype fixes its own AuthenticateType.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

sealed class AuthenticateRequest(val type: AuthenticateType)
