/*
 * Drives an edit form for loyalty member details. It fetches the form fields from
 * LoyaltyMemberDetailsService, combines every field's validation stream into formIsValid, and
 * sends the edited member through LoyaltyService. configure resets all observable state and then
 * calls loadForm; submitForm needs a non-empty formElements and a current loyalty member. All
 * subscriptions share one CompositeDisposable, which onCleared disposes and configure recreates.
 * While submitting is true, every field is disabled and the button label is blanked.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember

import androidx.databinding.ObservableBoolean
import com.google.inject.Inject
import java.io.Serializable
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.services.LoyaltyMemberDetailsService
import nz.co.garlerex.android.movie.abc.utils.toRx
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import androidx.databinding.ObservableField
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.Single

class UpdateMemberDetailsViewModelImpl @Inject constructor(
    private val loyaltyMemberDetailsService: LoyaltyMemberDetailsService,
    private val loyaltyService: LoyaltyService,
    private val stringResources: StringResources
) : ViewModel(), UpdateMemberDetailsViewModel {
    /**
     * Starts empty, so submitForm returns early until loadForm has succeeded.
     */
    override val formElements: BehaviorSubject<List<FormElement<*>>> = BehaviorSubject.createDefault(emptyList())
    override val formIsValid: ObservableBoolean = ObservableBoolean(false)
    /**
     * Reset to an empty string by configure and by loadForm before each attempt.
     */
    override val loadingFailed: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    override val loading: ObservableBoolean = ObservableBoolean(false)
    override val submitting: ObservableBoolean = ObservableBoolean(false)
    /**
     * Also receives an empty string from configure as a reset.
     */
    override val submitResult: PublishSubject<String> = PublishSubject.create()
    override val submitSuccess: PublishSubject<Unit> = PublishSubject.create()
    override val buttonText: ObservableField<String?> = ObservableField(stringResources.getString(R.string.menu_heading_update_details))

    private var disposable = CompositeDisposable()
    private var submittingDisposable: Disposable? = null
    private var validityDisposable: Disposable? = null

    override fun configure() {
        // Lets configure run again after onCleared, because anything added to a disposed
        // CompositeDisposable is disposed at once.
        if (disposable.isDisposed) {
            disposable = CompositeDisposable()
        }
        formIsValid.set(false)
        loading.set(false)
        submitting.set(false)
        loadingFailed.onNext("")
        submitResult.onNext("")
        buttonText.set(stringResources.getString(R.string.menu_heading_update_details))

        // Errors from the submitting state stream are ignored.
        submittingDisposable?.let { disposable.remove(it) }
        // Reads formElements.value on each change, so it toggles whichever list is current at that
        // moment.
        submittingDisposable = submitting.toRx().subscribeBy(onError = { }, onNext = { submitting ->
            formElements.value.forEach { it.isEnabled.set(!submitting) }
        }).also { disposable.add(it) }

        // Each call to loadForm replaces the previous validity subscription in the same container.
        loadForm()
    }

    override fun loadForm() {
        loading.set(true)
        loadingFailed.onNext("")

        // On success the validity stream is rebuilt before the new fields are published, so
        // formIsValid tracks the list that observers receive.
        val formSelectionDisposable = loyaltyMemberDetailsService.getMemberUpdateFields().subscribeBy(onSuccess = {
            val flowableList = it.map { item -> item.validationState }
            validityDisposable?.let { disposable.remove(it) }
            validityDisposable = Observable.combineLatest(flowableList) { validations ->
                val invalidItem = validations.find { validationState -> validationState != ValidationState.Valid }
                // True only when no field is non-Valid; for example, three fields with one Invalid
                // give false. combineLatest emits nothing until every field has emitted once, and
                // with no fields it never emits, so formIsValid keeps its previous value.
                invalidItem == null
            }.subscribe { valid ->
                formIsValid.set(valid)
            }.also { v -> disposable.add(v) }
            formElements.onNext(it)
            loading.set(false)
        }, onError = {
            formElements.onNext(emptyList())
            loadingFailed.onNext((it.message ?: stringResources.getString(R.string.loyalty_member_update_form_loading_error)))
            loading.set(false)
        })

        // The subscription stays in the container after it finishes, until the container is
        // disposed.
        disposable.add(formSelectionDisposable)
    }

    override fun onCleared() {
        disposable.dispose()
    }

    override fun submitForm() {
        val formElements = formElements.value
        // Returns while nothing has been loaded, including after a failed load, which publishes an
        // empty list.
        if (formElements.isEmpty()) { return }
        val currentLoyaltyMember = loyaltyService.loyaltyMember
        if (currentLoyaltyMember == null) {
            // Has an empty message, so handleUpdateMemberError shows only the generic update
            // error.
            handleUpdateMemberError(UpdateMemberException(UpdateMemberExceptionReason.UNKNOWN))
            return
        }

        submitting.set(true)
        // Blanked while submitting; restored only on error, because success is signalled through
        // submitSuccess instead.
        buttonText.set("")

        // Built from the field values before validation runs, so it is computed even when
        // validation then fails.
        val updatedLoyaltyMemberObject = loyaltyMemberDetailsService.updateLoyaltyMemberObject(formElements, currentLoyaltyMember)

        // Every field's forceValidation Single is zipped, so each field is validated before any
        // result is examined.
        disposable.add(formElements.map { it.forceValidation() }.let { Single.zip(it) { it } }.flatMap {
            // Uses the first Invalid state in list order. Its message, or an empty one, becomes a
            // VALIDATION_FAILURE error, which handleUpdateMemberError never displays.
            it.firstOrNull { it is ValidationState.Invalid }?.let { invalidState ->
                return@flatMap Single.error<Serializable>(UpdateMemberException(UpdateMemberExceptionReason.VALIDATION_FAILURE, (invalidState as ValidationState.Invalid).errorMessage ?: ""))
            }
            loyaltyService.updateLoyaltyMember(updatedLoyaltyMemberObject)
        }.doOnEvent { _, _ ->
            submitting.set(false)
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(onError = {
            this.handleUpdateMemberError(it)
            buttonText.set(stringResources.getString(R.string.menu_heading_update_details))
        }, onSuccess = {
            submitSuccess.onNext(Unit)
        }))
    }

    /**
     * Turns a failure into text on submitResult. An UNKNOWN reason with the message "timeout"
     * yields the generic error, then a newline, then "timeout". Any non-UpdateMemberException gets
     * the unknown-error text, and VALIDATION_FAILURE emits nothing.
     */
    private fun handleUpdateMemberError(e: Throwable) {
        val errorString: String? = if (e is UpdateMemberException) {
            when (e.reason) {
                UpdateMemberExceptionReason.NETWORK_ERROR -> stringResources.getString(R.string.message_generic_network_error)
                UpdateMemberExceptionReason.UNKNOWN -> {
                    var builtString = stringResources.getString(R.string.loyalty_update_member_error_generic)
                    if (!e.message.isNullOrEmpty()) {
                        builtString += "\n${e.message}"
                    }
                    builtString
                }
                UpdateMemberExceptionReason.VALIDATION_FAILURE -> null
            }
        } else {
            stringResources.getString(R.string.loyalty_update_member_unknown_error_message)
        }

        errorString?.let { submitResult.onNext(it) }
    }
}
