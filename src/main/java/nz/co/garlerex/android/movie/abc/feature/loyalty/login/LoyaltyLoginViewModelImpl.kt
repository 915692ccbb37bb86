/*
 * Runs the loyalty login screen. configure() reads the loyalty settings and the selected sign-in
 * method. From them it sets the username hint, whether forgot-password and sign-up are offered,
 * and, when an external provider is being linked, a title and description. It also attaches a
 * callback that keeps isLoginFormValid in step with the username and password fields. login()
 * sends the credentials to LoyaltyService, reports progress through isLoginActivityInProgress,
 * maps failures to error messages, and on success notifies both SocialSignOnService and
 * LoyaltyLoginController. configure() must run first, because the launch methods check the flags
 * it sets.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.login

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

import com.google.inject.Inject

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.rxkotlin.subscribeBy

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableField
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode

class LoyaltyLoginViewModelImpl @Inject constructor(
        private val loyaltySettings: LoyaltySettings,
        private val stringResources: StringResources,
        private val navigationController: NavigationController,
        private val loyaltyService: LoyaltyService,
        private val errorPresenter: IErrorPresenter,
        private val loyaltyLoginController: LoyaltyLoginController,
        private val socialSignOnService: SocialSignOnService
): ViewModel(), LoyaltyLoginViewModel {

    override val isForgotPasswordAvailable: ObservableBoolean = ObservableBoolean()
    override val forgotPasswordUrl = ObservableField<String?>()
    override val isSignUpAvailable: ObservableBoolean = ObservableBoolean()
    override val isLoginFormValid = ObservableBoolean(false)
    /**
     * A BehaviorSubject starting at false, so a new subscriber gets the current progress state at
     * once; login() pushes true before the request and false when it finishes.
     */
    override val isLoginActivityInProgress: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    /** True if we are using email to sign in to Loyalty, as opposed to a username. */
    override val isEmailSignIn = ObservableBoolean()

    override val isKeyboardVisible = ObservableBoolean(false)

    override val usernameHintText = ObservableField<String?>()
    override val username = ObservableField<String?>()
    override val password = ObservableField<String?>()

    // data for UI about which text to show if we are linking to an external provider
    override var showTitle: Boolean = false
    override var title: String? = null
    override var description: String? = null

    /**
     * The form is valid only when both fields are non-null and non-empty, with no trimming, so
     * username " " and password "x" gives true, while username "a" and password "" gives false.
     */
    private fun updateLoginFormValidity() {
        isLoginFormValid.set(!username.get().isNullOrEmpty() && !password.get().isNullOrEmpty())
    }

    /**
     * One shared callback is attached to both username and password, so any change to either field
     * recomputes validity.
     */
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            updateLoginFormValidity()
        }
    }

    override fun configure() {
        isEmailSignIn.set(loyaltySettings.signInUsingEmail)
        usernameHintText.set(stringResources.getString(
                if(isEmailSignIn.get()) R.string.loyalty_login_email_address_placeholder else R.string.loyalty_login_hint_username))

        // Both fields are cleared before the callback is attached, so on the first configure()
        // this reset does not fire the callback and isLoginFormValid keeps its initial false.
        username.set(null)
        password.set(null)
        username.addOnPropertyChangedCallback(propertyChangedCallback)
        password.addOnPropertyChangedCallback(propertyChangedCallback)

        forgotPasswordUrl.set(loyaltySettings.resetPasswordUrl)
        // Forgot-password is offered only when the settings give a non-null, non-empty reset URL.
        isForgotPasswordAvailable.set(!forgotPasswordUrl.get().isNullOrEmpty())

        // Sign-up is offered only when the settings allow some sign-up option and the plain
        // loyalty method is selected, not an external provider being linked.
        isSignUpAvailable.set(loyaltySettings.signUpOption != SignUpOption.NONE
                && socialSignOnService.getCurrentlySelectedSignInMethod() == SignInMethod.LOYALTY)

        val signInMethod = socialSignOnService.getCurrentlySelectedSignInMethod()
        if (signInMethod == SignInMethod.LOYALTY) {
            showTitle = false
        } else {
            showTitle = true
            title = stringResources.getString(R.string.social_sign_on_link_external_provider_to_loyalty_title, signInMethod.issuerName)
            description = stringResources.getString(R.string.social_sign_on_link_external_provider_to_loyalty_description, signInMethod.issuerName)
        }
    }


    /**
     * Does nothing unless configure() found a reset URL; the URL is read again from the settings
     * rather than from forgotPasswordUrl.
     */
    override fun launchForgotPassword() {
        if (isForgotPasswordAvailable.get()) {
            navigationController.showWebView(loyaltySettings.resetPasswordUrl)
        }
    }

    override fun launchSignUp() {
        if (isSignUpAvailable.get()) {
            loyaltyLoginController.showSignUpPage()
        }
    }

    /**
     * The username is trimmed but the password is sent as entered; a null password shows the
     * credentials error and returns before any request or progress change.
     */
    override fun login() {
        val username = username.get()!!.trim()
        val password = password.get() ?: run {
            errorPresenter.showErrorLong(R.string.loyalty_login_credentials_error)
            return
        }
        isLoginActivityInProgress.onNext(true)
        // doFinally resets the progress flag on success and on error alike, so the screen never
        // stays busy after the request ends.
        loyaltyService.loginLoyaltyMember(username, password)
                .doFinally { isLoginActivityInProgress.onNext(false) }
                .subscribeBy(
                        onError = { e ->
                            val errorCode = try { ResultCode.valueOf(e.message!!)} catch (e: Exception) { null }
                            val errorMessageRes = when (errorCode) {
                                // The error message is parsed as a ResultCode name, so
                                // "MemberNotFound" gives the credentials error; a null message or
                                // a name that does not parse becomes null and falls through to the
                                // generic network error.
                                ResultCode.MemberPasswordIncorrect, ResultCode.MemberNotFound -> R.string.loyalty_login_credentials_error
                                else -> R.string.message_generic_network_error
                            }
                            errorPresenter.showErrorLong(errorMessageRes)
                        },
                        onSuccess = {
                            socialSignOnService.onLoginComplete(loggedIn = true)
                            loyaltyLoginController.onLoginComplete()
                        }
                )
    }

    /**
     * Clears partially completed social sign-on state when the user leaves the login screen.
     */
    override fun onBack() {
        socialSignOnService.clearSocialSignOnPartialState()
    }
}
