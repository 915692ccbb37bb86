package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

/**
 * Hears that a social sign-on left the app for the provider's login.
 */
interface SocialSignOnFragmentListener {
    fun onExternalAuthStarted()
}
