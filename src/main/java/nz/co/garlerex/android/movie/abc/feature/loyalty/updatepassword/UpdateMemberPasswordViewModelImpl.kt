/*
 * Backs a change-password form for a loyalty member. configure builds the form fields, links the
 * in-progress flag to field enabling and button text, and folds every field's validation state
 * into formIsValid. submitForm maps the form onto the current member, forces validation, then
 * sends the change request with the old password. Results arrive through the success and error
 * subjects. configure must run before submitForm, because formElements is only set there, and
 * onCleared releases every subscription.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword

import androidx.databinding.ObservableBoolean

import com.google.inject.Inject

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason.*
import nz.co.garlerex.android.movie.abc.utils.toRx

import androidx.lifecycle.ViewModel
import androidx.databinding.ObservableField

class UpdateMemberPasswordViewModelImpl @Inject constructor(private val loyaltyMemberDetailsService: LoyaltyMemberDetailsService,
                                                            private val loyaltyService: LoyaltyService,
                                                            private val stringResources: StringResources) : ViewModel(), UpdateMemberPasswordViewModel {
    companion object {
        /**
         * Matched against each field's formField.type to find the old-password input.
         */
        private const val OLD_PASSWORD_TYPE = "OldPassword"
    }

    override lateinit var formElements: List<FormElement<*>>
    override val buttonText: ObservableField<String> = ObservableField()
    override val formActivityInProgress: ObservableBoolean = ObservableBoolean(false)
    override val formIsValid: ObservableBoolean = ObservableBoolean(false)

    /**
     * Publish subjects do not replay, so only observers subscribed when a result arrives receive
     * it.
     */
    override val updatePasswordSuccess: PublishSubject<Unit> = PublishSubject.create()
    override val updatePasswordError: PublishSubject<String> = PublishSubject.create()

    /**
     * A var because a disposed composite rejects new additions; configure replaces it after
     * onCleared.
     */
    private var disposable = CompositeDisposable()
    /**
     * Cleared rather than disposed, so configure can fill it again.
     */
    private val formDisposable = CompositeDisposable()

    override fun configure() {
        if (disposable.isDisposed) {
            disposable = CompositeDisposable()
        }
        
        // Drops subscriptions from an earlier configure so the old field list stops driving the
        // flags.
        formDisposable.clear()
        formElements = loyaltyMemberDetailsService.getChangePasswordFields()

        val activityInProgressDisposable = formActivityInProgress.toRx()
                .subscribe { isInProgress ->
                    formElements.forEach { formElement -> formElement.isEnabled.set(!isInProgress) }
                    buttonText.set(if (isInProgress) "" else stringResources.getString(R.string.loyalty_update_password_button_label))
                }
        formDisposable.add(activityInProgressDisposable)

        // If the flag is already false, set does not notify, so notifyChange fires the callbacks
        // anyway.
        formActivityInProgress.set(false)
        formActivityInProgress.notifyChange()

        // combineLatest emits only after every field has produced a state; with an empty field
        // list it completes at once and formIsValid stays false.
        val formValidationStateDisposable = Observable.combineLatest(formElements.map { it.validationState }) { stateArray ->
                    //Make sure all validation states in the array are valid
                    return@combineLatest stateArray.all { it == ValidationState.Valid }
                }.subscribe { isFormValid -> formIsValid.set(isFormValid) }
        formDisposable.add(formValidationStateDisposable)
    }

    override fun onCleared() {
        formDisposable.clear()
        disposable.dispose()
    }

    override fun submitForm() {
        val loyaltyMember = loyaltyService.loyaltyMember?.copy()
        if (loyaltyMember == null) {
            // No current member reports UNKNOWN with no message, so the user sees only the generic
            // change-password text.
            handleUpdatePasswordError(UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.UNKNOWN))
        } else {
            //Mapping Form Model to Loyalty Model
            val loyaltyMemberToUpdate = loyaltyMemberDetailsService.updateLoyaltyMemberObject(formElements, loyaltyMember)
            // Disables fields and blanks the button until doOnEvent below clears the flag.
            formActivityInProgress.set(true)

            val forceAllFieldsValidationDisposable = formElements
                .map { formElement: FormElement<*> -> formElement.forceValidation() }
                .let { formValidationStateList -> Single.zip(formValidationStateList) { it } }
                .flatMap { validationStateArray ->
                    if (validationStateArray.all { it == ValidationState.Valid }) {
                        val oldPassword = formElements.firstOrNull { it.formField.type == OLD_PASSWORD_TYPE }?.input?.get() as String
                        loyaltyService.changeMemberPassword(loyaltyMemberToUpdate, oldPassword)
                    } else {
                        // VALIDATION_ERROR maps to no message in handleUpdatePasswordError, so no
                        // error event is sent.
                        Single.error(UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.VALIDATION_ERROR))
                    }
                }
                .doOnEvent { _, _ -> formActivityInProgress.set(false) }

            disposable.add(
                    forceAllFieldsValidationDisposable.subscribeBy(
                        onError = { throwable -> handleUpdatePasswordError(throwable) },
                        onSuccess = { updatePasswordSuccess.onNext(Unit) })
                    )
        }
    }

    /**
     * Turns a failure into a user-facing string, or into no event at all when the reason is
     * VALIDATION_ERROR.
     */
    private fun handleUpdatePasswordError(throwable: Throwable) {
        val errorString: String? = if (throwable is UpdateMemberPasswordException) {
            when (throwable.reason) {
                NETWORK_ERROR -> stringResources.getString(R.string.message_generic_network_error)
                ORIGINAL_PASSWORD_INCORRECT -> stringResources.getString(R.string.loyalty_card_verify_password_retry_msg)
                NEW_PASSWORD_IS_OLD_PASSWORD -> stringResources.getString(R.string.loyalty_change_password_new_password_is_same)
                // Appends the exception message on a new line when present, e.g. a generic text
                // plus "timeout" gives two lines.
                UNKNOWN -> buildString {
                    append(stringResources.getString(R.string.loyalty_change_password_generic))
                    if (!throwable.message.isNullOrEmpty()) {
                        append("\n")
                        append(throwable.message)
                    }
                }
                VALIDATION_ERROR -> null
            }
        } else {
            // Any other throwable gets the fixed unknown-error text.
            stringResources.getString(R.string.loyalty_change_password_unknown_error)
        }

        // A null string means nothing is emitted.
        errorString?.let { updatePasswordError.onNext(errorString) }
    }
}
