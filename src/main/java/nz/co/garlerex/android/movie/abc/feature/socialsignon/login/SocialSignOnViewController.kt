/*
 * Contract between a social sign-on screen and its logic: the screen reads loading state, sign-up
 * visibility and button text, calls initialize with itself, then forwards token and click events;
 * cleanup comes from VistaCleanable.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean
import nz.co.garlerex.android.movie.abc.utils.VistaCleanable

interface SocialSignOnViewController : VistaCleanable {

    val showLoading: ObservableBoolean

    val showSignUpLink: Boolean

    val loyaltyLoginText: String

    fun initialize(view: SocialSignOnView)

    fun onExternalIssuerTokenReceived(signInMethod: SignInMethod, token: String)

    fun onLoyaltySignInClick()

    fun onLoyaltySignUpClick()
}
