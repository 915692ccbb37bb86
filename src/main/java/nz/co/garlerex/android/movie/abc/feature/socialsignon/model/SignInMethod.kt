package nz.co.garlerex.android.movie.abc.feature.socialsignon.model

/*
    Represents a sign in method together with the name of its issuer.
 */
enum class SignInMethod(val issuerName: String) {
    /**
     * The issuerName strings are fixed and independent of the constant names.
     */
    LOYALTY("Loyalty"),
    FACEBOOK("Facebook")
}
