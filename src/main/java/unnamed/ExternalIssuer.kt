package unnamed

import com.google.gson.annotations.SerializedName

/**
 * An outside identity provider a loyalty member can sign in with. issuerName is the name the
 * loyalty server knows it by.
 */
enum class ExternalIssuer(val issuerName: String) {
    @SerializedName("Facebook")
    FACEBOOK("Facebook")
}
