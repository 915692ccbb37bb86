/*
 * Holds the claims of a loyalty token, with Gson's SerializedName mapping the standard JWT keys
 * (sub, nbf, exp, iat, iss, aud) and the issuer-specific ones onto readable property names.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and has no default, so a claim missing from the JSON is left null,
 * and callers must check each one before use.
 */
data class LoyaltyTokenPayload(
    @SerializedName("sub")
    val subject: String?,

    @SerializedName("unique_name")
    val uniqueName: String?,

    @SerializedName("given_name")
    val givenName: String?,

    @SerializedName("family_name")
    val familyName: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("vista_external_issuer_name")
    val vistaAuthenticationSource: String?,

    @SerializedName("vista_external_issuer_id")
    val vistaLoyaltyMemberShipId: String?,

    @SerializedName("nbf")
    val notBefore: Int?,

    @SerializedName("exp")
    val expiry: Int?,

    @SerializedName("iat")
    val issuedAt: Int?,

    @SerializedName("iss")
    val issuer: String?,

    @SerializedName("aud")
    val audience: String?
)
