/*
 * Backs the feedback form: on creation it fills in a logged-in member's email and the device
 * details, loads cinemas into two parallel lists (domain options and display names) and attaches
 * validators to the email, message and option fields. The first submit switches the fields to
 * validate on change and hooks one shared callback that keeps the state and submitEnabled current.
 * submit() then acts by FeedbackState: invalid input only revalidates, a repeat tap while sending
 * is ignored, a valid or failed form sends, and after success the same button closes the form.
 * Results reach the view through the subjects and observable fields.
 */
package nz.co.garlerex.android.movie.abc.feature.feedback

import android.os.Build
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import java.util.regex.Pattern
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.FeedbackAnalyticsHelper
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.validation.RegexStringValidator
import nz.co.garlerex.android.movie.abc.feature.validation.RequiredAdvancedSpinnerSelectedValidator
import nz.co.garlerex.android.movie.abc.feature.validation.RequiredStringValidator
import nz.co.garlerex.android.movie.abc.feature.validation.ValidatedObservableField
import nz.co.garlerex.android.movie.abc.feature.validation.Validator
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.utils.asRx
import androidx.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject
import androidx.databinding.Observable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import androidx.databinding.ObservableList
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class FeedbackViewModelImpl @Inject constructor(private val loyaltyService: LoyaltyService,
                                                 private val feedbackService: FeedbackService,
                                                 private val stringResources: StringResources,
                                                 private val cinemaService: CinemaService,
                                                 private val uiFlowSettings: UiFlowSettings,
                                                 analyticsService: IAnalyticsService) : ViewModel(), FeedbackViewModel {

    /**
     * Emits the error text for each failed send; a PublishSubject gives nothing to observers that
     * subscribe later.
     */
    override val submitFailed = PublishSubject.create<String>()
    /**
     * A BehaviorSubject, so a view that subscribes after the send has succeeded still receives the
     * success signal.
     */
    override val submitSuccess = BehaviorSubject.create<Unit>()
    /**
     * Fired when submit() is tapped again after a successful send.
     */
    override val dismissForm = PublishSubject.create<Unit>()

    private val feedbackAnalyticsHelper = FeedbackAnalyticsHelper(analyticsService)

    override val email = ValidatedObservableField<String>()
    override val message = ValidatedObservableField<String>()
    override val selectedFeedbackOptionIndex = ValidatedObservableField<Int>()

    /**
     * Starts true and becomes false only once the cinema load yields at least one option; a load
     * error sets it true again.
     */
    override val feedbackOptionsEmpty = ObservableBoolean(true)
    /**
     * Display names kept at the same positions as feedbackOptions; populateForm appends to both
     * together, so one index means the same option in each.
     */
    override val feedbackOptionEntries: ObservableList<String> = ObservableArrayList<String>()

    override val buttonMessage = ObservableField<String>()
    override val emailError = ObservableField<String>()
    override val messageError = ObservableField<String>()
    override val feedbackOptionError = ObservableField<String>()
    override val deviceModel = ObservableField<String>()
    override val androidVersion = ObservableField<String>()
    /**
     * Starts true; once the first submit has run, checkValidationErrors sets it from the field
     * errors.
     */
    override val submitEnabled = ObservableBoolean(true)
    override val submitInProgress = ObservableBoolean(false)
    override val mainMenuVisibility = ObservableInt(View.VISIBLE)

    /**
     * Holds the cinema load and the send subscriptions until onCleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Drives what submit() does; only checkValidationErrors and the send callbacks change it.
     */
    private var state = FeedbackState.INVALID
    /**
     * Lets submit() run the validation setup on its first call only.
     */
    private var validatedFirstTime: Boolean = false
    private val feedbackOptions = ArrayList<FeedbackOption>()

    /**
     * Resolved once so the label can be restored after a failed send.
     */
    private val sendFeedbackButtonText = stringResources.getString(R.string.feedback_form_send_feedback)

    init {
        populateForm()
        setupEmailValidation()
        setupMessageValidation()
        setupFeedbackOptionValidation()
    }

    override fun onCleared() {
        // Disposing also ends a send still in flight, and its doFinally then clears
        // submitInProgress.
        disposables.dispose()
    }

    /**
     * INVALID and VALID follow the field errors, SUBMITTING blocks repeat sends, SUBMIT_FAILED
     * allows a retry, and SUBMIT_SUCCEEDED turns the button into a close action.
     */
    private enum class FeedbackState {
        INVALID,
        VALID,
        SUBMITTING,
        SUBMIT_FAILED,
        SUBMIT_SUCCEEDED
    }

    /**
     * Keeps state and submitEnabled in step with the three error displays. Field callbacks call
     * this on every change, so an edit resets state to INVALID or VALID, except during or after a
     * successful submit.
     */
    private fun checkValidationErrors(): Boolean {
        // Returns validity without touching state or submitEnabled, so field edits cannot undo the
        // SUBMITTING guard or the close behaviour after success.
        if (state == FeedbackState.SUBMITTING || state == FeedbackState.SUBMIT_SUCCEEDED) return !hasValidationErrors()
        if (hasValidationErrors()) {
            state = FeedbackState.INVALID
            submitEnabled.set(false)
            return false
        }

        state = FeedbackState.VALID
        submitEnabled.set(true)
        return true
    }

    /**
     * An error counts only once a validator has written non-null text into the matching display
     * field.
     */
    private fun hasValidationErrors() = emailError.get() != null || messageError.get() != null || feedbackOptionError.get() != null

    private fun populateForm() {
        // A logged-in member with no member object or no email leaves the field set to null.
        if (loyaltyService.isMemberLoggedIn()) {
            val member = loyaltyService.loyaltyMember
            email.set(member?.email)
        }

        val cinemaSingle = { cinemaService.getCinemas() }.asRx()

        buttonMessage.set(sendFeedbackButtonText)

        // Brand and model joined by a space, for example brand "Google" and model "Pixel 4" give
        // "Google Pixel 4".
        deviceModel.set(Build.BRAND + " " + Build.MODEL);

        // Look up the version code name as the Build.VERSION_CODES field whose value is the SDK level
        val fields = Build.VERSION_CODES::class.java.fields
        // Only int fields are compared, and the first field returned by reflection with a matching
        // value wins; for example SDK_INT 29 matches Q, and with RELEASE "10" the text is "Q 10".
        // If none matches, the name is empty and the text starts with a space.
        val codeName = fields.firstOrNull { it.type == Int::class.javaPrimitiveType && it.getInt(null) == Build.VERSION.SDK_INT }?.name ?: ""
        androidVersion.set(codeName + " " + Build.VERSION.RELEASE)

        val disposable = cinemaSingle.subscribe(
                {
                    // When shown, the general option comes first, at position 0 in both lists,
                    // ahead of every cinema.
                    if (!uiFlowSettings.hideGeneralFeedbackOption()) {
                        // A placeholder cinema carries the general option's name and id, so every
                        // FeedbackOption holds a cinema.
                        val generalFeedbackDummyCinema = Cinema()
                        generalFeedbackDummyCinema.setName(stringResources.getString(R.string.feedback_form_option_general_feedback))
                        generalFeedbackDummyCinema.setId("N/A")

                        feedbackOptions.add(FeedbackOption(FeedbackType.GENERAL, generalFeedbackDummyCinema))
                        feedbackOptionEntries.add(stringResources.getString(R.string.feedback_form_option_general_feedback))
                    }


                    it.forEach { cinema ->
                        feedbackOptions.add(FeedbackOption(FeedbackType.CINEMA, cinema))
                        feedbackOptionEntries.add(cinema.getName())
                    }

                    // With no options, the form stays marked empty.
                    if (feedbackOptions.size < 1) {
                        feedbackOptionsEmpty.set(true)
                    } else {
                        // With one option, index 2 maps to position 0 under the offset used in
                        // submit(), so that option is preselected.
                        if (feedbackOptions.size == 1) selectedFeedbackOptionIndex.set(2)
                        feedbackOptionsEmpty.set(false)
                    }
                },
                {
                    // A failed load adds no options and marks the form empty.
                    feedbackOptionsEmpty.set(true)
                }
        )
        disposable.addTo(disposables)
    }

    private fun setupEmailValidation() {
        email.errorDisplay = emailError

        // The required check is added before the pattern check.
        email.validators.add(RequiredStringValidator(stringResources.getString(R.string.feedback_email_address_required)))

        //A valid email address pattern:
        // First Part
        // At least 1 and maximum 256 characters before the @
        // First Part can only contain Latin or Cyrillic letters, 0-9 and ._%-+
        //Seperator
        // 1 @ seperator
        //Second Part
        // Begins with 1 Latin or Cyrillic letter or digit
        // After char maximum 64 letters, digits or - characters
        // After this, until end of string, at least 1 of:
        //   Separation char: .
        //   Begins with 1 letter or digit
        //   After char minimal 1, max 25 letters, digits or -
        val emailRegex = "[a-zA-Zа-яА-ЯёЁ0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                "\\@" +
                "[a-zA-Zа-яА-ЯёЁ0-9][a-zA-Zа-яА-ЯёЁ0-9\\-]{0,64}" +
                "(" +
                "\\." +
                "[a-zA-Zа-яА-ЯёЁ0-9][a-zA-Zа-яА-ЯёЁ0-9\\-]{1,25}" +
                ")+"

        val emailPattern = Pattern.compile(emailRegex)

        email.validators.add(RegexStringValidator(stringResources.getString(R.string.feedback_email_invalid), emailPattern))
    }

    private fun setupFeedbackOptionValidation() {
        selectedFeedbackOptionIndex.errorDisplay = feedbackOptionError
        // The spinner validator is cast so it fits the Int field's validator list.
        selectedFeedbackOptionIndex.validators.add(RequiredAdvancedSpinnerSelectedValidator(stringResources.getString(R.string.feedback_form_select_cinema_error)) as Validator<Int>)
    }

    private fun setupMessageValidation() {
        message.errorDisplay = messageError

        message.validators.add(RequiredStringValidator(stringResources.getString(R.string.feedback_message_required)))
    }

    private fun setupSubmitStateBasedOnValidation() {

        // One callback instance serves all three fields; any change reruns checkValidationErrors,
        // which updates state and submitEnabled.
        val validationObserver = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                checkValidationErrors()
            }
        }

        email.addOnPropertyChangedCallback(validationObserver)
        message.addOnPropertyChangedCallback(validationObserver)
        selectedFeedbackOptionIndex.addOnPropertyChangedCallback(validationObserver)
    }

    private fun validate(): Boolean {
        // email's flag stands for all three fields because they are switched together, so this
        // branch runs once and the callbacks are registered once; later calls validate each field
        // directly.
        if (!email.validateOnChange) {
            email.setValidateOnChange(true)
            message.setValidateOnChange(true)
            selectedFeedbackOptionIndex.setValidateOnChange(true)
            setupSubmitStateBasedOnValidation()
        } else {
            email.validate()
            message.validate()
            selectedFeedbackOptionIndex.validate()
        }

        // Returns the combined result, updating state unless a send is running or has succeeded.
        return checkValidationErrors()
    }

    override fun submit() {
        // Runs on every tap, whatever happens next.
        feedbackService.setShouldAskForFeedback(false)

        // On the first tap this turns on live validation and sets state from the current errors
        // before the when below reads it.
        if (!validatedFirstTime) {
            validatedFirstTime = true
            validate()
        }

        when (state) {
            // Revalidates so the errors show, and sends nothing.
            FeedbackState.INVALID -> {
                validate()
                return
            }
            // Valid and previously failed forms fall through to send, so a failed send can be
            // retried.
            FeedbackState.VALID, FeedbackState.SUBMIT_FAILED -> {}
            FeedbackState.SUBMITTING -> return
            FeedbackState.SUBMIT_SUCCEEDED -> {
                dismissForm.onNext(Unit)
                return
            }
        }

        // State changes before the request so a second tap hits the SUBMITTING branch and returns.
        state = FeedbackState.SUBMITTING
        submitInProgress.set(true)
        // The label stays empty while submitInProgress is true.
        buttonMessage.set("")

        val feedback = Feedback()
        feedback.emailAddress = email.get()
        feedback.message = message.get()

        // A single option is used whatever the index; otherwise, with general feedback plus two
        // cinemas, index 3 picks feedbackOptions[1], the first cinema, and a null index falls back
        // to 2 and so to position 0.
        if (feedbackOptions.size == 1) {
            feedback.option = feedbackOptions[0]
        } else {
            // Selected indices are offset by 2 from the option list
            feedback.option = feedbackOptions[(selectedFeedbackOptionIndex.get() ?: 2) - 2]
        }

        // doFinally clears the progress flag after success, failure or dispose; the first lambda
        // handles an error, the second completion.
        feedbackService
                .sendFeedback(feedback)
                .doFinally { submitInProgress.set(false) }
                .subscribeBy(
                        {
                            // Restores the send label and leaves state at SUBMIT_FAILED, so the
                            // next tap sends again with the current field values.
                            state = FeedbackState.SUBMIT_FAILED
                            buttonMessage.set(sendFeedbackButtonText)

                            val errorMessage = feedbackService.getErrorMessage(it)
                            submitFailed.onNext(errorMessage)
                        },
                        {
                            // Hides the main menu, shows the done label and records the analytics
                            // event; from here on submit() only emits dismissForm.
                            state = FeedbackState.SUBMIT_SUCCEEDED
                            mainMenuVisibility.set(View.GONE)
                            buttonMessage.set(stringResources.getString(R.string.general_done))
                            feedbackAnalyticsHelper.trackSubmittedFeedbackForm()
                            submitSuccess.onNext(Unit)
                        }
                ).addTo(disposables)
    }
}
