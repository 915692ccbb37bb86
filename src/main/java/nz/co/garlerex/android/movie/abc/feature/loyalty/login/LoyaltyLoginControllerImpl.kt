/*
 * Drives the loyalty login flow through the activity that is currently registered, held in one
 * nullable field. Each navigation call pushes a fragment or shows a dialog on that activity.
 * Sign-in and sign-up completion both report success to it. Every call does nothing while no
 * activity is registered, so callers must register first and unregister to drop the reference.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltySignupFormFragment
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.SocialSignOnLoyaltyNotFoundDialog

class LoyaltyLoginControllerImpl : LoyaltyLoginController {

    private var loyaltyLoginActivity: LoyaltyLoginActivity? = null

    private fun notifyOfLoginSuccess() {
        loyaltyLoginActivity?.onLoginResult(true)
    }

    override fun registerActivity(loyaltyLoginActivity: LoyaltyLoginActivity) {
        this.loyaltyLoginActivity = loyaltyLoginActivity
    }


    override fun unregisterActivity() {
        loyaltyLoginActivity = null
    }

    override fun showSignInPage() {
        loyaltyLoginActivity?.showFragmentEnableBack(LoyaltyLoginFragment(), LoyaltyLoginFragment::class.java.simpleName)
    }

    override fun showSignUpPage() {
        loyaltyLoginActivity?.showFragmentEnableBack(LoyaltySignupFormFragment(), LoyaltySignupFormFragment::class.java.simpleName)
    }

    override fun showSocialSignOnLoyaltyNotFoundDialog() {
        loyaltyLoginActivity?.let { SocialSignOnLoyaltyNotFoundDialog()
                .show(it.supportFragmentManager, "SocialSignOnLoyaltyNotFoundDialog") }
    }

    /**
     * Sign-up completion is reported to the activity as a successful login, the same as sign-in.
     */
    override fun onSignUpComplete() {
        notifyOfLoginSuccess()
    }

    override fun onLoginComplete() {
        notifyOfLoginSuccess()
    }
}
