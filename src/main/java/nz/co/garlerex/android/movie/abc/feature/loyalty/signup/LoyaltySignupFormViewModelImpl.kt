/*
 * Drives a loyalty signup form: it loads the form fields, keeps a form-wide validity flag, and
 * submits a registration through either the loyalty service or the social sign-on service.
 * configure must run first, because it resets every flag, builds the header, wires the busy and
 * failed-login flags to field enabling and button text, and then calls loadForm. onButtonClick
 * sets the busy flag and routes to submitForm, or to retryLogin once a member was created but
 * login failed. Each request clears the busy flag when it ends. Every subscription goes into one
 * CompositeDisposable, which onCleared disposes and configure recreates.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup

import androidx.databinding.ObservableBoolean
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginController
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnService
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import androidx.databinding.ObservableField
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single

class LoyaltySignupFormViewModelImpl @Inject constructor(
    private val loyaltyMemberDetailsService: LoyaltyMemberDetailsService,
    private val loyaltyService: LoyaltyService,
    private val loyaltySettings: LoyaltySettings,
    private val stringResources: StringResources,
    private val navigationController: NavigationController,
    private val loyaltyLoginController: LoyaltyLoginController,
    private val socialSignOnService: SocialSignOnService,
    private val errorPresenter: IErrorPresenter
) : ViewModel(), LoyaltySignupFormViewModel {

    /**
     * loadForm moves this to LOADED on success or FAILED on error.
     */
    override val formState = ObservableField(SignupFormLoadingState.LOADING)
    /**
     * A BehaviorSubject, so submitForm, retryLogin and updateState can read the current list
     * synchronously; it stays empty until loadForm succeeds.
     */
    override val formElements = BehaviorSubject.createDefault<List<FormElement<*>>>(listOf())
    override val formActivityInProgress = ObservableBoolean(true)
    override val buttonText = ObservableField<String>()
    override val formIsValid = ObservableBoolean(false)
    /**
     * Set only in configure, so reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var header: FormHeader

    /**
     * Becomes true when the member was created but login failed; after that the button shows the
     * retry label and onButtonClick calls retryLogin instead of creating the member again.
     */
    private var formFailedLogin = BehaviorSubject.createDefault(false)
    override val termsAndConditionsChecked = ObservableBoolean(false)
    override val showTermsAndConditionError = ObservableBoolean(false)
    /**
     * Emits the index of the first invalid form element; it never emits for the terms entry, which
     * has no element.
     */
    override val firstErrorElement: PublishSubject<Int> = PublishSubject.create()

    /**
     * A var so configure can swap in a fresh container after onCleared disposed this one.
     */
    private var disposable = CompositeDisposable()

    /**
     * The loyalty method uses an empty heading with the signup layout; any other method puts its
     * issuerName into both the title and the description and uses the update layout.
     */
    private fun createFormHeader(): FormHeader {
        val currentlySelectedSignInMethod = socialSignOnService.getCurrentlySelectedSignInMethod()
        return if (currentlySelectedSignInMethod == SignInMethod.LOYALTY) {
            FormHeader(HeadingFormElement(), R.layout.form_header_signup)
        } else {
            val title = stringResources.getString(R.string.social_sign_on_sign_up_with_external_provider_title, currentlySelectedSignInMethod.issuerName)
            val description = stringResources.getString(R.string.social_sign_on_sign_up_with_external_provider_description, currentlySelectedSignInMethod.issuerName)
            FormHeader(HeadingFormElement(title, description), R.layout.form_header_update)
        }
    }

    /**
     * Turns a failure into at most one long error message. MEMBER_EXISTS, USERNAME_IN_USE and
     * VALIDATION_FAILURE show nothing here. A throwable that is not a LoyaltyCreateMemberException
     * gets the generic signing-up message.
     */
    private fun handleCreateLoginError(e: Throwable) {
        var errorMessage: String? = null
        val errorStringResource = if (e is LoyaltyCreateMemberException) {
            when (e.reason) {
                LoyaltyCreateMemberExceptionReason.UNKNOWN -> {
                    val error = stringResources.getString(R.string.loyalty_signup_validation_error_signing_up)
                    val exceptionMessage = e.message
                    errorMessage = if (!exceptionMessage.isNullOrEmpty()) {
                        "$error\n$exceptionMessage"
                    } else {
                        error
                    }
                    // Returns no resource so that the step below does not overwrite the combined
                    // message built just above.
                    null
                }
                LoyaltyCreateMemberExceptionReason.MEMBER_EXISTS -> null
                LoyaltyCreateMemberExceptionReason.USERNAME_IN_USE -> null
                LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE -> null
                LoyaltyCreateMemberExceptionReason.LOYALTY_UNSUPPORTED -> R.string.loyalty_signup_validation_error_unsupported
                LoyaltyCreateMemberExceptionReason.NETWORK_ERROR -> R.string.message_generic_network_error
                LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_NETWORK -> {
                    // Both login-failure reasons flip formFailedLogin, so the next click retries
                    // only the login.
                    formFailedLogin.onNext(true)
                    R.string.loyalty_created_member_but_login_failed_network
                }
                LoyaltyCreateMemberExceptionReason.LOGIN_FAILURE_UNKNOWN -> {
                    formFailedLogin.onNext(true)
                    R.string.loyalty_created_member_but_login_failed_other
                }
            }
        } else {
            R.string.loyalty_signup_validation_error_signing_up
        }

        // A resolved resource wins; only UNKNOWN reaches this point with a message and no
        // resource.
        errorStringResource?.let {
            errorMessage = stringResources.getString(errorStringResource)
        }
        errorMessage?.let {
            errorPresenter.showErrorLong(it)
        }
    }

    /**
     * Rebuilds the member object from the current field values; only the loyalty path passes it to
     * the login call.
     */
    private fun retryLogin() {
        val elements = formElements.value
        val loyaltyMemberDto = loyaltyMemberDetailsService.generateLoyaltyMemberObject(elements)

        val loginSingle = if (socialSignOnService.getCurrentlySelectedSignInMethod() == SignInMethod.LOYALTY) {
            loyaltyService.attemptLoginForCreatedMember(loyaltyMemberDto)
        } else {
            socialSignOnService.attemptLoginForCreatedMember()
        }.doOnEvent { _, _ -> formActivityInProgress.set(false) }

        // On success it reports completion to the social sign-on service and then to the login
        // controller, the same as after a first-time signup.
        loginSingle.subscribeBy(
            onError = ::handleCreateLoginError,
            onSuccess = {
                socialSignOnService.onLoginComplete(false)
                loyaltyLoginController.onSignUpComplete()
            }
        ).addTo(disposable)
    }

    private fun submitForm() {
        val elements = formElements.value
        // With no loaded fields there is nothing to validate or send.
        if (elements.isEmpty()) return
        // The terms state is read once, at click time, and an unchecked box also raises the
        // visible terms error.
        val termsAndConditionsState =
                if (termsAndConditionsChecked.get()) {
                    ValidationState.Valid
                } else {
                    showTermsAndConditionError.set(true)
                    ValidationState.Invalid(stringResources.getString(R.string.loyalty_signup_validation_error_accept_tnc))
                }

        val loyaltyMemberDto = loyaltyMemberDetailsService.generateLoyaltyMemberObject(elements)

        // Each field's forceValidation Single is zipped in element order and the terms state is
        // appended last. For example, 3 fields give 4 results, and index 3 stands for the terms.
        val loyaltyRegisterSingle = elements.map { formElement ->
            formElement.forceValidation()
        }
                .let { validationStates ->
                    Single.zip(validationStates) { validationResults ->
                        validationResults.toList() + termsAndConditionsState
                    }
                }
                .flatMap { validationResults ->
                    val firstInvalidIndex = validationResults.indexOfFirst { validationState -> validationState is ValidationState.Invalid }
                    // -1 means every field and the terms are Valid, so the member is created
                    // through the service that matches the sign-in method.
                    if (firstInvalidIndex == -1) {
                        if (socialSignOnService.getCurrentlySelectedSignInMethod() == SignInMethod.LOYALTY) {
                            loyaltyService.createNewMemberAndLogin(loyaltyMemberDto)
                        } else {
                            socialSignOnService.createNewMemberAndLogin(loyaltyMemberDto)
                        }
                    } else {
                        // Skips the emit when only the terms entry is invalid. For example,
                        // results [Valid, Valid, Valid, Invalid] give index 3 == size - 1, which
                        // has no form element to point at.
                        if (firstInvalidIndex < (validationResults.size - 1)) firstErrorElement.onNext(firstInvalidIndex)
                        // Turned into an error so that the shared handler clears the busy flag;
                        // this reason shows no message.
                        Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE))
                    }
                }
                .doOnEvent { _, _ -> formActivityInProgress.set(false) }
                .observeOn(AndroidSchedulers.mainThread())

        loyaltyRegisterSingle.subscribeBy(
            onError = ::handleCreateLoginError,
            onSuccess = {
                socialSignOnService.onLoginComplete(false)
                loyaltyLoginController.onSignUpComplete()
            }
        ).addTo(disposable)
    }

    /**
     * Fields are disabled while a request runs. The button is blank while busy and otherwise shows
     * the signup label or, after a failed login, the retry label.
     */
    private fun updateState(activityInProgress: Boolean, loginFailed: Boolean) {
        val elements = formElements.value

        for (element in elements) {
            element.isEnabled.set(!activityInProgress)
        }

        if (activityInProgress) {
            buttonText.set("")
        } else {
            when (loginFailed) {
                false -> buttonText.set(stringResources.getString(R.string.loyalty_login_signup))
                true -> buttonText.set(stringResources.getString(R.string.loyalty_created_member_but_login_failed_retry_button_label))
            }
        }
    }

    override fun configure() {
        // Lets configure run again on a view model whose subscriptions onCleared already disposed.
        if (disposable.isDisposed) disposable = CompositeDisposable()

        // Calls updateState whenever either flag changes; formFailedLogin starts with a value, so
        // no combination is missed for it.
        Observable
                .combineLatest(
                    formActivityInProgress.toRx(),
                    formFailedLogin,
                    BiFunction<Boolean, Boolean, Unit> { activityInProgress, loginFailed -> updateState(activityInProgress, loginFailed) })
                .subscribe {}
                .addTo(disposable)

        // Puts every flag back to its starting value, so a reconfigured form starts clean.
        formIsValid.set(false)
        formActivityInProgress.set(false)
        termsAndConditionsChecked.set(false)
        formElements.onNext(listOf())
        formFailedLogin.onNext(false)
        showTermsAndConditionError.set(false)

        // Built before loadForm; it depends only on the selected sign-in method.
        header = createFormHeader()

        // Checking the box hides the terms error and unchecking it shows the error.
        termsAndConditionsChecked
                .toRx()
                .subscribe { accepted: Boolean ->
                    showTermsAndConditionError.set(!accepted)
                }.addTo(disposable)

        // socialSignOnService returns an error that occurred while automatically creating the member, if any
        socialSignOnService.getAutomaticCreateMemberError()?.let(::handleCreateLoginError)

        loadForm()
    }

    /**
     * Also serves as the retry after FAILED. Each successful load adds another validity
     * subscription to the shared disposable.
     */
    override fun loadForm() {
        formState.set(SignupFormLoadingState.LOADING)

        loyaltyMemberDetailsService
                .getSignupFormFields()
                .subscribeBy(
                    onError = { formState.set(SignupFormLoadingState.FAILED) },
                    onSuccess = { formFields ->

                        val termsAndConditionsObservable = termsAndConditionsChecked
                                .toRx()
                                .map { accepted ->
                                    if (accepted) {
                                        ValidationState.Valid
                                    } else {
                                        // The text is blank; this state only marks the form
                                        // invalid while the box is unchecked.
                                        ValidationState.Invalid("")
                                    }
                                }

                        val validationStates = formFields
                                .map(FormElement<*>::validationState)
                                .plus(termsAndConditionsObservable)

                        // For non-loyalty sign-in methods, fields that already have input are validated straight away.
                        if (socialSignOnService.getCurrentlySelectedSignInMethod() != SignInMethod.LOYALTY) {
                            formFields.forEach { formField ->
                                if (formField.input.get() != null) {
                                    formField.forceValidation(true)
                                }
                            }
                        }

                        Observable
                                .combineLatest(validationStates) { allInputValidationStates ->
                                    allInputValidationStates.all { it == ValidationState.Valid }
                                }
                                .subscribe { isValid: Boolean ->
                                    formIsValid.set(isValid)
                                }.addTo(disposable)

                        formElements.onNext(formFields)
                        formState.set(SignupFormLoadingState.LOADED)
                    }
                )
                .addTo(disposable)
    }

    /**
     * Discards any partial social sign-on state when the user leaves the form.
     */
    override fun onBack() {
        socialSignOnService.clearSocialSignOnPartialState()
    }

    override fun onButtonClick() {
        // Set before any async work, so the fields are disabled and the button is blank straight
        // away.
        formActivityInProgress.set(true)

        if (formFailedLogin.value) {
            retryLogin()
        } else {
            submitForm()
        }
    }

    override fun onCleared() {
        // Cancels in-flight requests and the flag subscriptions; configure makes a new container
        // if it is used again.
        disposable.dispose()
    }

    override fun showTermsAndConditions() {
        // Opens the web view only for a terms URL that is neither null nor blank; otherwise
        // nothing happens.
        loyaltySettings.getSignupTermsAndConditionsUrl()?.let { termsUrl ->
            if (termsUrl.isNotBlank()) {
                navigationController.showWebView(termsUrl)
            }
        }
    }
}
