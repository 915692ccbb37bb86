package nz.co.garlerex.android.movie.abc.feature.socialsignon.storage

/**
 * Remembers whether the member logged in through a social sign-on.
 */
interface SocialSignOnStorage {
    fun isLoggedInThroughSocialSignOn(): Boolean

    fun setLoggedInThroughSocialSignOn(loggedIn: Boolean)
}
