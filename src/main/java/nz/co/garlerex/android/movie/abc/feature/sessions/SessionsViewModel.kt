/*
 * Backs a session list screen. Loading, error and empty-list state live in Rx subjects and
 * observable fields, while session data, date choice and text filtering are handed to a
 * SessionListsModel. Construction connects calendar date changes and search text edits to that
 * model, then sets its date from the order state. loadData runs the subclass's loadSessions
 * promise, fills the model, clears the loading flag and sends failures to one of two error
 * subjects. onSessionSelected stores the chosen session and moves the state machine on, setting
 * the delivery mode by whether the session is deliverable.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import com.android.volley.VolleyError
import com.crashlytics.android.Crashlytics

import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper
import nz.co.garlerex.android.movie.abc.utils.get

import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import com.google.common.base.Predicate
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo

/**
 * T is the row type emitted by rowsObservable; being declared out, a view model of subtype rows
 * can be used where supertype rows are expected.
 */
abstract class SessionsViewModel<out T>(
        val orderState: IOrderState,
        val businessCalendar: IBusinessCalendar,
        private val sessionListsModel: SessionListsModel,
        val stringResources: StringResources,
        val advanceSalesService: IAdvanceSalesService,
        private val basketManager: IBasketManager,
        private val seatingData: SeatingData,
        private val notDeliverableHelper: NotDeliverableHelper,
        private val stateMachine: IStateMachine,
        private val orderService: OrderService,
        private val randomFlagsRepository: RandomFlagsRepository) : ViewModel() {

    /**
     * Starts false, so a subscriber arriving before loadData sees the not-loading state at once.
     */
    val isLoading = BehaviorSubject.createDefault(false)
    /**
     * These PublishSubjects replay nothing, so an event sent while no view is subscribed is lost.
     */
    val selectedAdvanceSalesFilm: PublishSubject<String> = PublishSubject.create()
    val dataLoadingFailed: PublishSubject<TaskSuccessState> = PublishSubject.create()
    val dataNoLongerExists: PublishSubject<Unit> = PublishSubject.create()
    val searchText = ObservableField<String>()
    val sessionsCalendarViewModel = SessionsCalendarViewModel(businessCalendar,
            stringResources.getString(R.string.today))

    val emptyContainerModel = EmptyContainerModel()
    /**
     * Holds only the calendar date subscription made in init, and onCleared clears it.
     */
    val disposable = CompositeDisposable()

    init {
        // The empty container shows a loading message and spinner until
        // setEmptyContainerErrorState replaces them.
        emptyContainerModel.message.set(stringResources.getString(R.string.list_cinema_empty_loading_sessions_text))
        emptyContainerModel.showLayout.set(true)
        emptyContainerModel.showSpinner.set(true)
        // Each calendar date change sets the model's date and then repopulates that day's
        // sessions, in that order.
        sessionsCalendarViewModel.selectedDate.subscribe { selectedDate ->
            sessionListsModel.updateSelectedDate(selectedDate.get())
            sessionListsModel.populateSelectedDaySessionData()
        }.addTo(disposable)

        // Any search text change rebuilds the subclass predicate and refilters the model's data.
        searchText.changeEvent.addListener { _, _ ->
            applyDataFilters()
        }

        sessionListsModel.init(sessionsCalendarViewModel)

        val selectedDate = orderState.getSelectedDate()
        val now = DateTime()

        // A selected date equal to now or less than 200 ms before it counts as no selection
        if (selectedDate == now || (selectedDate.isBefore(now) && selectedDate.plusMillis(200).isAfter(now))) {
            // Null tells the model no date is chosen. For example, a stored date 100 ms before now
            // becomes null, while one 300 ms before now is mapped to its business day.
            sessionListsModel.updateSelectedDate(null)
        } else {
            sessionListsModel.updateSelectedDate(businessCalendar.asBusinessDay(selectedDate))
        }
        // The flag's delivery option replaces the stored mode only when it is non-null; otherwise
        // the mode is kept.
        orderState.concessionDeliveryMode = randomFlagsRepository.deliveryOptionForFoodAndDrinkFlow ?: orderState.concessionDeliveryMode

    }

    fun applyDataFilters() {
        // A new predicate is built on every call, so it reflects the current search text.
        sessionListsModel.applyDataFilters(buildTextSearchPredicate())
    }

    abstract fun loadSessions(reload: Boolean): Promise<List<Session>, Exception, TaskSuccessState>

    abstract fun buildTextSearchPredicate(): Predicate<Session>

    abstract val rowsObservable: Observable<out List<T>>

    abstract val listIsFiltered: Boolean

    fun clearBasket() {
        // After the partial basket clear, the delivery mode is set again with the same flag
        // override as in init.
        basketManager.clearBasketPartial()
        orderState.concessionDeliveryMode = randomFlagsRepository.deliveryOptionForFoodAndDrinkFlow ?: orderState.concessionDeliveryMode
    }

    fun loadData(reload: Boolean) {
        isLoading.onNext(true)

        // Steps run in chain order: the model is populated, then isLoading is set to false on
        // success or failure, then the result is piped on.
        loadSessions(reload)
                .then(DoneCallback<List<Session>> { sessionsList -> sessionListsModel.populateSessionData(sessionsList, buildTextSearchPredicate()) })
                .always({ _, _, _ -> isLoading.onNext(false) })
                .then(DonePipe<List<Session>, Unit, Exception, TaskSuccessState> {
                    // The list is swapped for Unit, so the done step below runs only after the
                    // model is populated and loading has ended.
                    DeferredObject<Unit, Exception, TaskSuccessState>().resolve(Unit)
                })
                .done {
                    // The future-booking check runs when either the indexing or the ticketing
                    // session id is null or empty.
                    if (orderState.getIndexingSessionId().isNullOrEmpty()
                            || orderState.getTicketingSessionId().isNullOrEmpty()) {
                        sessionListsModel.showFutureBookingMessageIfApplicable()
                    }
                }
                .fail { it ->
                    when (it) {
                        is VolleyError -> dataLoadingFailed.onNext(TaskSuccessState.from((it)))
                        is NotFoundException -> dataNoLongerExists.onNext(Unit)
                        else -> {
                            // Volley errors are mapped through TaskSuccessState.from, and
                            // NotFoundException emits dataNoLongerExists. Any other error is
                            // logged to Timber and Crashlytics and reported as a server error.
                            Timber.e(it)
                            Crashlytics.logException(it)
                            dataLoadingFailed.onNext(TaskSuccessState.FailedServerError)
                        }
                    }
                }
    }

    public override fun onCleared() {
        disposable.clear()
    }

    fun onSessionSelected(sessionModel: SessionModel) {
        // Advance-sale films are only emitted by film id; order state and the state machine are
        // left untouched.
        if (advanceSalesService.isAdvanceSale(sessionModel.session.filmId)) {
            selectedAdvanceSalesFilm.onNext(sessionModel.session.filmId)
        } else {
            // The order service and all seat selections are reset, so choices made for an earlier
            // session are not kept.
            orderState.setSelectedSession(sessionModel)
            orderService.reset()
            seatingData.resetAllSeatSelections()

            if (orderState.isFoodAndDrinkFlow) {
                if (sessionModel.session.isDeliverable()) {
                    stateMachine.next(Action.CONTINUE)
                } else {
                    // When the session is not deliverable, the runnable undoes the selection, sets
                    // mode 2 and takes the ALTERNATE action instead of CONTINUE.
                    notDeliverableHelper.showMessage(sessionModel, Runnable {
                        orderState.resetSelectedSession()
                        orderState.concessionDeliveryMode = 2
                        stateMachine.next(Action.ALTERNATE)
                    })
                }
            } else {
                // Outside the food-and-drink flow, a deliverable session gets mode 0 and any other
                // gets 2, and the flow always continues.
                orderState.concessionDeliveryMode =
                        if (sessionModel.session.isDeliverable()) 0
                        else 2
                stateMachine.next(Action.CONTINUE)
            }
        }
    }

    fun setEmptyContainerErrorState() {
        // Branches are checked in order, so the food-and-drink message wins even when the list is
        // filtered.
        val messageId = when {
            orderState.isFoodAndDrinkFlow -> R.string.no_sessions_available_for_delivery
            listIsFiltered -> R.string.session_list_empty_filtered
            else -> R.string.list_session_empty_no_sessions_text
        }

        emptyContainerModel.message.set(stringResources.getString(messageId))
        // Only the spinner is hidden; showLayout keeps whatever value it already has.
        emptyContainerModel.showSpinner.set(false)
    }
}
