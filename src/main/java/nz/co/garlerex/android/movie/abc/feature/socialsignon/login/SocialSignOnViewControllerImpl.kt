/*
 * Drives the social sign-on screen from a SocialSignOnViewModel, turning its form state into a
 * loading flag and its errors into a generic network message. Sign-up visibility and the loyalty
 * button text are read once at construction. initialize must come before the view model emits, as
 * it subscribes to its streams, and cleanup releases both the view model and those subscriptions.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnFormState
import nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel.SocialSignOnViewModel
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import io.reactivex.disposables.CompositeDisposable
import unnamed.into

class SocialSignOnViewControllerImpl @Inject constructor(
    val viewModel: SocialSignOnViewModel,
    val errorPresenter: IErrorPresenter,
    val stringResources: StringResources
) : SocialSignOnViewController {

    private val disposables = CompositeDisposable()

    override val showLoading = ObservableBoolean()

    /**
     * Read once here, so later changes in the view model are not reflected.
     */
    override val showSignUpLink = viewModel.isSignUpAvailable()

    /**
     * Picks the email or username label once, from signInUsingEmail.
     */
    override val loyaltyLoginText: String =
        stringResources.getString(
            if (viewModel.signInUsingEmail) R.string.social_sign_on_button_email
            else R.string.social_sign_on_button_username
        )

    override fun initialize(view: SocialSignOnView) {
        viewModel.formState.subscribe {
            when (it) {
                // Only Processing and Idle change the flag; any other state leaves it as it was.
                SocialSignOnFormState.Processing -> showLoading.set(true)
                SocialSignOnFormState.Idle -> showLoading.set(false)
                else -> {
                    // Ignore
                }
            }
        } into disposables

        viewModel.externalLoginError.subscribe {
            errorPresenter.showError(stringResources.getString(R.string.message_generic_network_error))
        } into disposables

        // Each emission adds every method it carries to the view; nothing already added is
        // removed.
        viewModel.signInMethods.subscribe { signInMethods ->
            signInMethods.forEach { view.addSignInMethod(it) }
        } into disposables
    }

    override fun onExternalIssuerTokenReceived(signInMethod: SignInMethod, token: String) {
        viewModel.signIn(signInMethod, token)
    }

    override fun onLoyaltySignInClick() {
        // Loyalty sign-in has no external token, so null is passed.
        viewModel.signIn(SignInMethod.LOYALTY, null)
    }

    override fun onLoyaltySignUpClick() {
        viewModel.signUp()
    }

    /**
     * Cleans the view model first, then drops this controller's subscriptions.
     */
    override fun cleanup() {
        viewModel.cleanup()
        disposables.clear()
    }
}
