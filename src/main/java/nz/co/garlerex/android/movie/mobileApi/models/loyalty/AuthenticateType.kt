/*
 * Lists the sign-in kinds; Gson reads and writes each one under its capitalised name, such as
 * "Password".
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

enum class AuthenticateType {
    @SerializedName("Anonymous")
    ANONYMOUS,

    @SerializedName("Password")
    PASSWORD,

    @SerializedName("External")
    EXTERNAL,

    @SerializedName("Loyalty")
    LOYALTY
}
