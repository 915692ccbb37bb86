/*
 * Backs the screen shown when no loyalty member matches an external sign-in. From there the user
 * either goes to the regular loyalty sign-in, or creates a member from the external issuer's
 * details and is logged in. The loading flag blocks close and showTermsAndConditions while a
 * create request runs. dismissEvent tells the view whether to clear or keep the partial sign-on
 * state. The create subscription lives in disposables until onCleared.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginController
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService
import nz.co.garlerex.android.movie.abc.observables.ObservableBoolean
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import io.reactivex.functions.Action
import io.reactivex.disposables.CompositeDisposable
import com.google.inject.Inject
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import androidx.lifecycle.ViewModel

class SocialSignOnLoyaltyNotFoundViewModelImpl @Inject constructor(
    private val socialSignOnService: SocialSignOnService,
    private val loyaltyLoginController: LoyaltyLoginController,
    private val navigationController: NavigationController,
    private val loyaltySettings: LoyaltySettings,
    private val errorPresenter: IErrorPresenter
) : ViewModel(),
    SocialSignOnLoyaltyNotFoundViewModel {

    override val loading = ObservableBoolean(false)
    /**
     * Read once at construction, so this value does not follow later changes of the selected
     * sign-in method.
     */
    override val externalIssuerName = socialSignOnService.getCurrentlySelectedSignInMethod().toString()
    /**
     * PublishSubject does not replay, so events sent before the view subscribes are lost.
     */
    override val dismissEvent = PublishSubject.create<DismissType>()
    override val networkError = PublishSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    override fun clearSsoState() {
        socialSignOnService.clearSocialSignOnPartialState()
    }

    override fun close() {
        // Ignored while a create request is running, so the view can't be dismissed mid-request.
        if (!loading.get()) dismissEvent.onNext(DismissType.CLEAR_SSO_STATE)
    }

    public override fun onCleared() {
        // clear() disposes any pending create request but leaves the container usable for later
        // subscriptions.
        disposables.clear()
    }

    override fun showTermsAndConditions() {
        if (loading.get()) {
            return
        }

        // The web view opens only for a non-null, non-blank URL; otherwise nothing happens.
        loyaltySettings.getSignupTermsAndConditionsUrl()
            ?.takeIf { !it.isBlank() }
            ?.let { navigationController.showWebView(it) }
    }

    override fun signInExistingLoyaltyMember() {
        // KEEP_SSO_STATE keeps the partial sign-on state while the user moves to the loyalty
        // sign-in page.
        dismissEvent.onNext(DismissType.KEEP_SSO_STATE)
        loyaltyLoginController.showSignInPage()
    }

    override fun signUpWithExternalIssuer() {
        // Set before the request is built, so the guards in close and showTermsAndConditions apply
        // for the whole request.
        loading.set(true)
        // Clears the loading flag once the request has ended
        val completable = socialSignOnService.tryCreateMemberUsingExternalIssuerDetails()
            .doFinally(Action {
                loading.set(false)
            })
        // Added to disposables so onCleared can dispose the request if the view model is cleared
        // before it finishes.
        completable.subscribeBy(
            onSuccess = {
                dismissEvent.onNext(DismissType.CLEAR_SSO_STATE)
                loyaltyLoginController.onLoginComplete()
            },
            onError = { error ->
                when (error) {
                    is LoyaltyCreateMemberException -> {
                        // Example: a LOGIN_FAILURE_NETWORK reason clears the state, dismisses the
                        // view and shows the long "created member but login failed" message. A
                        // VALIDATION_FAILURE reason keeps the state and opens the sign-up page. An
                        // error that is not a LoyaltyCreateMemberException only emits
                        // networkError.
                        when (error.reason) {
                            LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK,
                            LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN -> {
                                dismissEvent.onNext(DismissType.CLEAR_SSO_STATE)
                                errorPresenter.showErrorLong(R.string.loyalty_created_member_but_login_failed_network)
                            }
                            LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE -> {
                                dismissEvent.onNext(DismissType.KEEP_SSO_STATE)
                                loyaltyLoginController.showSignUpPage()
                            }
                            else -> {
                                // Any other reason is handled the same way as a validation
                                // failure.
                                dismissEvent.onNext(DismissType.KEEP_SSO_STATE)
                                loyaltyLoginController.showSignUpPage()
                            }
                        }
                    }
                    else -> networkError.onNext(Unit)
                }
            }
        ).addTo(disposables)
    }
}
