/*
 * Drives the sign-on choice screen: it loads the external sign-in methods, signs in with the
 * chosen one and routes the result through the loyalty login controller. formState reports
 * Processing while a load or login runs. externalLoginError reports failed or impossible external
 * logins. Both are BehaviorSubjects, so a late subscriber still gets the latest value.
 * Subscriptions made in signIn are held in disposables until cleanup.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginController
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnLoyaltyNotFoundException
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnServiceImpl
import io.reactivex.functions.Action
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single

class SocialSignOnViewModelImpl @Inject constructor(
    private val socialSignOnService: SocialSignOnServiceImpl,
    private val loginController: LoyaltyLoginController,
    loyaltySettings: LoyaltySettings
) : SocialSignOnViewModel {
    
    /**
     * Sign-up counts as available for any sign-up option except NONE; this is read once at
     * construction.
     */
    private val isSignUpAvailable = loyaltySettings.getSignUpOption() != SignUpOption.NONE
    override val signInUsingEmail = loyaltySettings.getSignInUsingEmail()
    override val formState = BehaviorSubject.create<SocialSignOnFormState>()
    override val externalLoginError = BehaviorSubject.create<Unit>()

    private val disposables = CompositeDisposable()

    override fun isSignUpAvailable(): Boolean {
        return isSignUpAvailable
    }

    override fun cleanup() {
        disposables.clear()
    }

    /**
     * doOnSubscribe and doFinally run for each subscriber, so every subscription sets Processing
     * and later Idle.
     */
    override val signInMethods = socialSignOnService.getAvailableExternalSignInMethods()
        .doOnSubscribe {
            formState.onNext(SocialSignOnFormState.Processing)
        }
        // Returns the form to idle once loading has ended
        .doFinally(Action {
            formState.onNext(SocialSignOnFormState.Idle)
        })
        // Falls back to loyalty sign-in only when the external methods can't be loaded
        .onErrorResumeNext {
            // Example: if loading fails, the subscriber gets a success with [LOYALTY] instead of
            // an error, so loyalty sign-in is still offered.
            Single.just(listOf(SignInMethod.LOYALTY))
        }
        
    override fun signIn(signInMethod: SignInMethod, secret: String?) {
        when (signInMethod) {
            SignInMethod.LOYALTY -> {
                // LOYALTY needs no secret; it only opens the loyalty sign-in page.
                loginController.showSignInPage()
            }
            else ->
                if (secret != null) {
                    // Processing is set when the login is subscribed; of the two outcomes, only
                    // the error path sets Idle again.
                    socialSignOnService.loginLoyaltyWithSignInMethod(signInMethod, secret)
                        .doOnSubscribe {
                            formState.onNext(SocialSignOnFormState.Processing)
                        }.subscribe(
                            {
                                loginController.onLoginComplete()
                            },
                            { e ->
                                formState.onNext(SocialSignOnFormState.Idle)
                                // A missing loyalty member opens the not-found dialog; every other
                                // error only signals externalLoginError.
                                if (e is SocialSignOnLoyaltyNotFoundException) {
                                    loginController.showSocialSignOnLoyaltyNotFoundDialog()
                                } else {
                                    externalLoginError.onNext(Unit)
                                }
                            }
                        ).addTo(disposables)
                } else {
                    // A method other than LOYALTY with no secret is reported as an external login
                    // error, and the service is not called.
                    externalLoginError.onNext(Unit)
                }
        }
    }

    override fun signUp() {
        // Opens the sign-up page directly; isSignUpAvailable is not checked here.
        loginController.showSignUpPage()
    }
}
