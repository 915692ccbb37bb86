/*
 * Keeps a session list through two filter stages and publishes the sessions of the selected
 * calendar day. init must supply the calendar view model before the other calls, since most
 * methods read that lateinit field. populateSessionData keeps sessions passing the cinema validity
 * predicate, loads them into the calendar, applies the attribute and text filter, and then picks a
 * day. populateSelectedDaySessionData narrows the filtered list to the selected day and pushes it
 * to a BehaviorSubject, which replays the latest list to new subscribers. applyDataFilters reruns
 * the second filter stage after the filters change.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.services.ISessionFilteringService
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.utils.get

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import org.joda.time.DateTime
import com.google.common.base.Predicate
import com.google.common.collect.Collections2
import javax.inject.Inject

class SessionListsModel @Inject constructor(private val stringResources: StringResources,
                                             private val sessionFilteringService: ISessionFilteringService,
                                             private val errorPresenter: IErrorPresenter) {
    /**
     * Stays null until populateSessionData runs. applyDataFilters does nothing while this list is
     * null or empty.
     */
    private var allValidSessions: List<Session>? = null
    private var allFilteredSessions: List<Session>? = null
    private lateinit var sessionsCalendarViewModel: SessionsCalendarViewModel
    /**
     * The last date passed to updateSelectedDate. Null means there is no earlier choice, so the
     * first enabled day is picked instead.
     */
    private var selectedDate: DateTime? = null
    val selectedDaySessions: BehaviorSubject<List<Session>> = BehaviorSubject.create()

    private fun filterSessions(textSearchPredicate: Predicate<Session>) {
        val attributesFilterPredicate = sessionFilteringService.getAttributesFilterPredicate(textSearchPredicate)

        // Collections2.filter returns a live view, so the result is copied into an ArrayList. The
        // !! throws if this runs before allValidSessions is assigned.
        allFilteredSessions = ArrayList(Collections2.filter(allValidSessions!!, attributesFilterPredicate))
        allFilteredSessions?.let { sessionsCalendarViewModel.setAvailableDates(it) }
    }

    private fun restoreDaySelection() {
        // first() and last() throw NoSuchElementException if availableDays is empty.
        val minDate = sessionsCalendarViewModel.availableDays.first().dateTime
        val maxDate = sessionsCalendarViewModel.availableDays.last().dateTime

        // Take available days 10 to 16 as an example. A remembered 8 selects index 0, and a
        // remembered 20 selects index 6. A date inside the range whose day is missing or disabled
        // falls back to index 0, not to the nearest day.
        selectedDate?.let {
            when {
                it.isBefore(minDate) -> {
                    sessionsCalendarViewModel.selectedDayIndex = 0
                }
                it.isAfter(maxDate) -> {
                    sessionsCalendarViewModel.selectedDayIndex = sessionsCalendarViewModel.availableDays.size - 1
                }
                else -> {
                    val indexOfSelectedDate = sessionsCalendarViewModel.availableDays.indexOfFirst { day ->
                        it.toLocalDate().isEqual(day.dateTime.toLocalDate()) && day.isEnabled
                    }
                    sessionsCalendarViewModel.selectedDayIndex = if (indexOfSelectedDate != -1) indexOfSelectedDate else 0
                }
            }
        }
    }

    private fun selectFirstEnabledDate() {
        // If no day is enabled, the current selection is left unchanged.
        sessionsCalendarViewModel.availableDays.indexOfFirst { it.isEnabled }.apply {
            if (this != -1) {
                sessionsCalendarViewModel.selectedDayIndex = this
            }
        }
    }

    fun applyDataFilters(textSearchPredicate: Predicate<Session>) {
        allValidSessions?.let {
            if (it.isNotEmpty()) {
                filterSessions(textSearchPredicate)

                populateSelectedDaySessionData()
            }
        }
    }

    fun init(sessionsCalendarViewModel: SessionsCalendarViewModel) {
        this.sessionsCalendarViewModel = sessionsCalendarViewModel
    }

    fun populateSelectedDaySessionData() {
        val selectedDate = sessionsCalendarViewModel.getSelectedDate()
        // The day predicate spans from the selected date to endOfSelectedDate.
        val selectedDayFilterPredicate = sessionFilteringService.getSessionDatePredicate(selectedDate, sessionsCalendarViewModel.endOfSelectedDate)

        // The !! throws if this runs before any filtering has set allFilteredSessions.
        val selectedDaySessions = ArrayList(Collections2.filter(allFilteredSessions!!, selectedDayFilterPredicate))
        this.selectedDaySessions.onNext(selectedDaySessions)
    }

    fun populateSessionData(rawSessions: List<Session>, textSearchPredicate: Predicate<Session>) {
        val sessionFilterPredicate = sessionFilteringService.getCinemaValidSessionPredicate()

        allValidSessions = ArrayList(Collections2.filter(rawSessions, sessionFilterPredicate))

        sessionsCalendarViewModel.loadFromSessions(allValidSessions)

        filterSessions(textSearchPredicate)

        // With no valid sessions, no day can be selected, so an empty list is pushed directly.
        if (allValidSessions!!.isEmpty()) {
            selectedDaySessions.onNext(listOf())
        } else if (selectedDate == null) {
            selectFirstEnabledDate()
        } else {
            restoreDaySelection()
        }
    }

    fun showFutureBookingMessageIfApplicable() {
        // take(1) reads a single date and then ends the subscription. The message is shown on the
        // main thread only when the date is not today, and nothing is shown when get() yields
        // null.
        sessionsCalendarViewModel.selectedDate.take(1).observeOn(AndroidSchedulers.mainThread()).subscribe { optionalDate ->
            optionalDate.get()?.let {
                if (!sessionsCalendarViewModel.isToday(it)) {
                    errorPresenter.showError(stringResources.getString(R.string.list_sessions_booking_future_date_msg))
                }
            }
        }
    }

    /**
     * Only stores the date. It takes effect on the next populateSessionData call, through
     * restoreDaySelection.
     */
    fun updateSelectedDate(selectedDate: DateTime?) {
        this.selectedDate = selectedDate
    }
}
