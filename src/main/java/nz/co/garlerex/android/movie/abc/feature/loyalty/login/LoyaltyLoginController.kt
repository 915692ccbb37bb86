package nz.co.garlerex.android.movie.abc.feature.loyalty.login

/**
 * Pair each registerActivity with unregisterActivity so no finished activity is kept; navigation
 * acts on the activity registered at the time.
 */
interface LoyaltyLoginController  {
    /**
     * Registers the activity hosting the login flow.
     */
    fun registerActivity(loyaltyLoginActivity: LoyaltyLoginActivity)

    /**
     * Clears the registered activity.
     */
    fun unregisterActivity()

    /**
     * Navigates to the sign in flow.
     */
    fun showSignInPage()

    /**
     * Navigates to the sign up flow.
     */
    fun showSignUpPage()

    /**
     * Displays the social sign on loyalty not found dialog.
     */
    fun showSocialSignOnLoyaltyNotFoundDialog()

    /**
     * Called when a user has successfully signed up.
     */
    fun onSignUpComplete()

    /**
     * Called when a user has successfully signed in.
     */
    fun onLoginComplete()
}
