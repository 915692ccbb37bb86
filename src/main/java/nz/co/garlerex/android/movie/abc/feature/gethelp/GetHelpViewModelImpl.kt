/*
 * Drives a get-help form for one booking. configure restores a saved draft from GetHelpService,
 * editMessageRequest collects and stores a comment, and getHelp fetches the booking and submits
 * the request. Each stage goes through configWaitingState, which sets the data-binding fields the
 * view reads. selectedCategory and inputComments become the GetHelpModel that is sent. configure
 * must run before getHelp because it sets the lateinit bookingId, and both dispose the previous
 * request first.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.GetHelpService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.Theme
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings
import nz.co.garlerex.android.movie.abc.feature.utils.input.ModalTextEntryModel
import nz.co.garlerex.android.movie.abc.models.GetHelpModel
import unnamed.ConcessionRequestType
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class GetHelpViewModelImpl @Inject constructor(
        private val stringResources: StringResources,
        private val navigationController: INavigationController,
        private val getHelpService: GetHelpService,
        private val dialogManager: DialogManager,
        private val userNotificationSettings: UserNotificationSettings,
        private val bookingsRepository: BookingsRepository,
        private val loyaltyService: LoyaltyService
) : BaseViewModel(), GetHelpViewModel {

    /**
     * Sets formState and derives the two flags and the dialog texts from it. The comparisons use
     * the enum's declaration order, so every state declared up to STATE_SELECTED counts as editing
     * and every state from STATE_COMPLETED onward counts as finished.
     */
    private fun configWaitingState(state: GetHelpViewModel.GetHelpState) {
        formState.set(state)
        isEditingStatue.set(state <= GetHelpViewModel.GetHelpState.STATE_SELECTED)
        isFinishedStatus.set(state >= GetHelpViewModel.GetHelpState.STATE_COMPLETED)
        notifyChange()

        when (state) {
            GetHelpViewModel.GetHelpState.STATE_COMPLETED -> {
                ongoingTitle.set(stringResources.getString(R.string.get_help_accepted_title))
                ongoingDescription.set(stringResources.getString(R.string.get_help_accepted_message))
                confirmButtonText.set(stringResources.getString(R.string.ok))
                titleIcon.set(R.drawable.ic_get_help_completed)
                // A finished request resets the stored form to UNAVAILABLE with an empty comment,
                // so a later configure restores neither a topic nor a comment.
                getHelpService.updateGetHelpForm(GetHelpModel(ConcessionRequestType.UNAVAILABLE, ""))
            }
            GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR -> {
                ongoingTitle.set(stringResources.getString(R.string.get_help_error_title))
                ongoingDescription.set(stringResources.getString(R.string.get_help_error_message))
                confirmButtonText.set(stringResources.getString(R.string.payment_retry))
                titleIcon.set(R.drawable.ic_get_help_error)
            }
            GetHelpViewModel.GetHelpState.STATE_RESPONSE_ERROR -> {
                ongoingTitle.set(stringResources.getString(R.string.get_help_error_title))
                ongoingDescription.set(stringResources.getString(R.string.get_help_error_message))
                confirmButtonText.set(stringResources.getString(R.string.ok))
                titleIcon.set(R.drawable.ic_get_help_no_response)
            }

            else -> {
            }
        }
    }

    override val formState = ObservableField(GetHelpViewModel.GetHelpState.STATE_IDLE)
    override val ongoingDescription = ObservableField<String>()
    override val ongoingTitle = ObservableField<String>()
    override val inputComments = ObservableField<String>()
    override val isEditingStatue = ObservableBoolean(true)
    override val isFinishedStatus = ObservableBoolean(false)
    override val title = ObservableField<String>()
    override val confirmButtonText = ObservableField<String>()
    override val visibilityChangedEvent = PublishSubject.create<Boolean>()
    override val titleIcon = ObservableInt(0)
    override val message = ObservableField<String>()
    /**
     * -1 means no selection; getHelp sets it back to -1 on each submission.
     */
    override var lastSelectedIndex: Int = -1

    /**
     * Starts as an empty CompositeDisposable so the first dispose call has something to act on.
     * After that it holds the subscription of the latest request.
     */
    private var disposable: Disposable = CompositeDisposable()
    private lateinit var bookingId: String
    /**
     * Changed only through updateState, which ignores UNAVAILABLE, so it falls back to OTHER when
     * no topic was ever chosen.
     */
    private var selectedCategory = ConcessionRequestType.OTHER

    /**
     * Keeps the stored topic and replaces only the comment. With no stored form, the topic becomes
     * UNAVAILABLE, which configure later treats as nothing selected.
     */
    private fun saveComments(input: String) {
        val model = getHelpService.retrieveGetHelpForm()
        var newModel: GetHelpModel?
        if (model != null) {
            newModel = GetHelpModel(model.helpTopic, input)
        } else {
            newModel = GetHelpModel(ConcessionRequestType.UNAVAILABLE, input)
        }
        getHelpService.updateGetHelpForm(newModel)
    }

    override fun configure(bookingId: String) {
        updateState(GetHelpViewModel.GetHelpState.STATE_IDLE)
        // Cancels any request still running from an earlier submission, so its result cannot
        // overwrite the fresh state.
        disposable.dispose()
        title.set(stringResources.getString(R.string.get_help_form_title))

        this.bookingId = bookingId
        if (getHelpService.isGetHelpAvailable()) {
            val model = getHelpService.retrieveGetHelpForm()
            // A stored topic other than UNAVAILABLE reopens the form as STATE_SELECTED with that
            // topic. An UNAVAILABLE topic gives STATE_IDLE and keeps the current selectedCategory.
            model?.let {
                if (it.helpTopic != ConcessionRequestType.UNAVAILABLE) {
                    updateState(GetHelpViewModel.GetHelpState.STATE_SELECTED, it.helpTopic)
                } else {
                    updateState(GetHelpViewModel.GetHelpState.STATE_IDLE, it.helpTopic)
                }

                // The comment is copied only when it is non-null and non-empty, so an empty stored
                // comment leaves any existing inputComments value in place.
                if (it.userComment?.isNotEmpty() == true) {
                    inputComments.set(it.userComment)
                }
            }
        } else {
            // When help is not available, the form opens straight in the completed state, which
            // also clears the stored form.
            updateState(GetHelpViewModel.GetHelpState.STATE_COMPLETED)
        }
    }

    /**
     * Only a network error turns the button into a retry. Completed and response-error states just
     * close the form.
     */
    override fun confirm() {
        if (formState.get() == GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR) {
            getHelp()
        } else {
            dismiss()
        }
    }

    override fun dismiss() {
        // Emits false; the PublishSubject delivers it only to observers subscribed at that moment.
        visibilityChangedEvent.onNext(false)
    }

    override fun editMessageRequest() {
        val title = stringResources.getString(R.string.get_help_form_title)
        val placeHolder = "${stringResources.getString(R.string.get_help_form_comment_text_entry_placeholder)}..."
        val currentValue = inputComments.get()
        // Character cap passed to the text-entry screen along with the current comment.
        val maxInput = 349
        val textEntryModel = ModalTextEntryModel(title, placeHolder, currentValue, maxInput, Theme.DARK)

        navigationController.showTextEntry(textEntryModel).subscribe { result ->
            inputComments.set(result)
            // The comment is also saved to the service so that reopening the form through
            // configure shows it again.
            saveComments(result)
            notifyChange()
        }
    }

    override fun getHelp() {
        disposable.dispose()

        lastSelectedIndex = -1

        // Runs ahead of the isPushEnabledBySystem reads below.
        userNotificationSettings.checkPushEnabledBySystem()
        val isUserLoggedIn = loyaltyService.isMemberLoggedIn()
        // Guests send a null member id to the booking lookup.
        val loyaltyMemberId = if (isUserLoggedIn) loyaltyService.loyaltyMemberId else null

        if (!userNotificationSettings.isPushEnabledBySystem()) {

            val appName = stringResources.getString(R.string.app_name)
            val title = stringResources.getString(R.string.get_help_allow_push_prompt_title, appName)
            val message = stringResources.getString(R.string.get_help_allow_push_prompt_message, appName)
            val positive = stringResources.getString(R.string.open_settings)
            val negative = stringResources.getString(R.string.no_thanks)

            // With push notifications off, the user is asked first, and the request goes ahead
            // only if they decline opening settings.
            val helpRequest = dialogManager.showAlertDialog(title, message, positive, negative)
                .doOnSuccess { id ->
                    // -1 is the "open settings" button
                    if (id == -1L) {

                        navigationController.gotoSystemNotificationSettings()
                        // Throwing ends the chain, so no booking is fetched and nothing is
                        // submitted when the user goes to settings.
                        throw Throwable("setting")
                    }
                }.flatMap {
                    updateState(GetHelpViewModel.GetHelpState.STATE_WAITING)
                    bookingsRepository.getBooking(bookingId, loyaltyMemberId)
                }.flatMapCompletable { booking ->
                    getHelpService.getHelp(GetHelpModel(selectedCategory, inputComments.get()), booking, userNotificationSettings.isPushEnabledBySystem())
                }
            // The "setting" error is the deliberate stop thrown above, so it must not show the
            // network-error state. Any other failure does.
            disposable = helpRequest.subscribeBy({ error ->
                    if (error.message != "setting")
                        updateState(GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR)
                },
                {
                    updateState(GetHelpViewModel.GetHelpState.STATE_COMPLETED)
                }
            )
        } else {
            // With push enabled, the request is sent without the push flag that the prompted path
            // passes.
            updateState(GetHelpViewModel.GetHelpState.STATE_WAITING)
            val helpRequest = bookingsRepository.getBooking(bookingId, loyaltyMemberId)
                .flatMapCompletable { booking ->
                    getHelpService.getHelp(GetHelpModel(selectedCategory, inputComments.get()), booking)
                }
            disposable = helpRequest.subscribeBy({
                    print(it.message)
                    updateState(GetHelpViewModel.GetHelpState.STATE_NETWORK_ERROR)
                },
                {
                    updateState(GetHelpViewModel.GetHelpState.STATE_COMPLETED)
                }
            )
        }
    }

    override fun isEnableSubmit(): ObservableBoolean {
        // Returns a new ObservableBoolean holding the value at the time of the call. Submit is
        // allowed when a topic is selected or the comment is non-empty, for example STATE_IDLE
        // with comment "hi" gives true.
        return ObservableBoolean(formState.get() == GetHelpViewModel.GetHelpState.STATE_SELECTED || (inputComments.get() != null && inputComments.get() != ""))
    }

    override fun updateState(state: GetHelpViewModel.GetHelpState, selectedCategory: ConcessionRequestType) {
        configWaitingState(state)
        // UNAVAILABLE never replaces the chosen category, so a form restored without a topic still
        // submits the last real selection, or OTHER if there was none.
        if (selectedCategory != ConcessionRequestType.UNAVAILABLE)
            this.selectedCategory = selectedCategory
    }
}
