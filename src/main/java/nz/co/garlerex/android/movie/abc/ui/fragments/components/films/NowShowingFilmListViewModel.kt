/*
 * View model for a list of films now showing, narrowed to a chosen day and to the user's preferred
 * cinemas. It builds on BaseFilmListViewModel. Loading films also fetches sessions for the
 * selected day and those cinemas before the films are handed back. The film predicate adds a date
 * check, plus a site-group check when no filter is set, to the base predicate. Observable fields
 * give the bound UI the day and cinema labels, the calendar's open state and its date bounds.
 * Picking a different day reloads and relabels. start() formats the cinema label and turns fetched
 * in-app messages into message configurations.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import androidx.databinding.ObservableBoolean

import com.android.volley.VolleyError
import com.google.inject.Inject
import com.prolificinteractive.materialcalendarview.CalendarDay

import java.util.ArrayList
import java.util.Calendar
import java.util.Comparator

import nz.co.garlerex.android.movie.abc.LocationService
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateWriter
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.models.InAppMessageType
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.observables.Event
import nz.co.garlerex.android.movie.abc.predicates.FilmDatePredicate
import nz.co.garlerex.android.movie.abc.predicates.FilmSiteGroupPredicate
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.IVistaDataHelper
import nz.co.garlerex.android.movie.abc.utils.Promises

import org.jdeferred.DoneCallback
import org.jdeferred.DonePipe
import org.jdeferred.Promise

import org.joda.time.DateTime
import com.google.common.base.Predicate
import timber.log.Timber
import com.google.common.base.Predicates
import androidx.databinding.ObservableField

/**
 * Built by constructor injection. The colour-provider members are delegated to an instance fetched
 * from the global injector once, when this object is constructed.
 */
class NowShowingFilmListViewModel @Inject constructor(
        dataHelper: IVistaDataHelper,
        filmService: FilmService,
        stringResources: StringResources,
        filterData: FilterData,
        comparatorFactory: ComparatorFactory,
        cinemaService: CinemaService,
        appSettings: AppSettings,
        locationService: LocationService,
        private val inAppMessageService: InAppMessageService,
        private val uiFlowSettings: UiFlowSettings,
        private val sessionService: SessionService,
        private val sessionData: SessionData,
        private val businessCalendar: IBusinessCalendar,
        private val dateFormatProvider: DateFormatProvider,
        private val orderStateWriter: IOrderStateWriter
) :
        BaseFilmListViewModel(dataHelper, filmService, stringResources, filterData, comparatorFactory, cinemaService, appSettings, locationService),
        INowShowingFilmListViewModel,
        IColorProviderViewModel by Injection.getInjector().getInstance(IColorProviderViewModel::class.java) {
    companion object {
        /**
         * Months after today that the calendar allows, so a view model created on 10 January can
         * pick days up to 10 April.
         */
        const val RANGE_MONTHS = 3
        /**
         * Set once when the companion is first used and never refreshed, so this value keeps that
         * day for the life of the process.
         */
        @JvmField
        val TODAY: CalendarDay = CalendarDay.today()
    }

    override val tag: String = "NowShowingFilmListViewModel"

    /**
     * Toggled by pickDate, and set back to false by datePicked and stop.
     */
    override val calendarOpened = ObservableBoolean(false)
    /**
     * False only when there are no preferred cinema ids, as set by formatSelectedCinemas.
     */
    override val hasSelectedCinemas = ObservableBoolean()
    override val selectedCinemasLabel = ObservableField<String?>()
    override val selectedDateLabel = ObservableField<String?>()
    /**
     * Starts at today. The init block labels it, so these fields must stay declared above init.
     */
    override val selectedDate = ObservableField(CalendarDay.today())

    /**
     * Raised with no payload by pickCinemas for whatever listens, such as the hosting screen.
     */
    override val pickCinemasEvent = Event<Void>()

    /**
     * Captured at construction, so it stays fixed if the view model lives past midnight.
     */
    override val minimumDate: CalendarDay = CalendarDay.today()

    override val maximumDate: CalendarDay

    /**
     * maximumDate is a val without an initializer, so it must be assigned here. formatDate then
     * sets the first label before any binding reads it.
     */
    init {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, RANGE_MONTHS)
        maximumDate = CalendarDay.from(cal)

        formatDate()
    }

    override fun pickCinemas() {
        pickCinemasEvent.raise()
    }

    /**
     * The base start runs first. The cinema label is then built from the ids already stored, and
     * messages arrive later through the promise.
     */
    override fun start() {
        super.start()
        formatSelectedCinemas()

        inAppMessageService.list(true, InAppMessageType.Update, InAppMessageType.Info)
                .then(DoneCallback<List<InAppMessage>> {
                    messages ->
                    proceedMessages(messages)
                })
    }

    /**
     * Only closes the calendar and does not call the base stop.
     */
    override fun stop() {
        calendarOpened.set(false)
    }

    /**
     * Base handling runs first, then the service records the dismissal.
     */
    override fun dismissMessage(message: InAppMessage) {
        super.dismissMessage(message)

        inAppMessageService.markDismissed(message)
    }

    /**
     * Each film from the base load is saved into the local list, then sessions for the selected
     * day are fetched. The second pipe ignores the sessions and resolves with the saved films, so
     * callers get films only after sessions have loaded. A failure in either fetch rejects the
     * returned promise.
     */
    override fun loadFilms(usingCache: Boolean): Promise<MutableList<Film>, VolleyError, TaskSuccessState> {
        val films = ArrayList<Film>()

        return super.loadFilms(usingCache)
                .then(DonePipe<MutableList<Film>, List<Session>, VolleyError, TaskSuccessState> {
                    films.addAll(it)
                    loadSessionsForDate(usingCache)
                })
                .then(DonePipe<List<Session>, MutableList<Film>, VolleyError, TaskSuccessState> {
                    Promises.resolve(films)
                })
    }

    /**
     * A sort order on the current filter takes precedence. Otherwise the home-page setting is
     * used.
     */
    override fun buildComparator(): Comparator<Film> {
        val sortOrder: FilmSortOrder =
                if (filterData.current.filmSortOrder != null)
                    filterData.current.filmSortOrder
                else
                    uiFlowSettings.homePageFilmSortOrder

        return comparatorFactory.getFilmComparatorForFilmListNowShowing(sortOrder)
    }

    /**
     * The predicates are combined with AND, so a film must pass the base check, the date check
     * and, when no filter is current, the site-group check.
     */
    override fun buildPredicate(): Predicate<Film> {
        val basePredicate = super.buildPredicate()

        val filterPredicates = ArrayList<Predicate<Film>>()
        filterPredicates.add(basePredicate)

        val filter = filterData.current
        val siteGroup = filterData.selectedSiteGroup
        if (filter == null)
            filterPredicates.add(FilmSiteGroupPredicate(siteGroup))

        filterPredicates.add(FilmDatePredicate(sessionData, businessCalendar, normalizedDateTime))

        return Predicates.and(filterPredicates)
    }

    override fun datePicked(day: CalendarDay) {
        calendarOpened.set(false)
        // This is an identity check, so a different CalendarDay instance for the same day still
        // counts as a change and triggers a reload.
        if (selectedDate.get() !== day) {
            selectedDate.set(day)
            onSelectedDayChanged()
        }
    }

    override fun pickDate() {
        calendarOpened.set(!calendarOpened.get())
    }

    /**
     * After cinemas load the label is rebuilt, because a single preferred cinema's name can only
     * be looked up once cinemas are known. The resolved list is passed through unchanged.
     */
    override fun loadCinemas(usingCache: Boolean): Promise<MutableList<Cinema>, VolleyError, TaskSuccessState> {
        return super.loadCinemas(usingCache).then(DoneCallback<MutableList<Cinema>> {
            formatSelectedCinemas()
        })
    }

    override fun selectFilm(film: Film) {
        // The order state gets the day before the base selection runs.
        orderStateWriter.setSelectedDate(normalizedDateTime)

        super.selectFilm(film)
    }

    /**
     * Today gets the watch_today string. Any other day is formatted by the provider's EEEE_d_MMMM
     * method.
     */
    private fun formatDate() {
        val date = selectedDate.get()
        val label = if (CalendarDay.today() == date)
            stringResources.getString(R.string.watch_today)
        else
            dateFormatProvider.EEEE_d_MMMM(date?.date)

        selectedDateLabel.set(label)
    }

    private fun formatSelectedCinemas() {
        // Despite its name, days holds the preferred cinema ids.
        val days = filterData.preferredCinemaIds

        // Zero ids gives the all-cinemas heading. One id gives that cinema's name. Three ids give
        // the number-of-cinemas string with 3.
        val selectedCinemaFormatted: String? = when(days.size) {
            0 -> {
                hasSelectedCinemas.set(false)
                stringResources.getString(R.string.list_cinema_all_cinemas_heading)
            }
            1 -> {
                hasSelectedCinemas.set(true)

                // This is null when the id has no loaded cinema, which is why loadCinemas calls
                // this method again.
                cinemaService.getCinemaForId(days[0])?.name
            }
            else -> {
                hasSelectedCinemas.set(true)
                stringResources.getString(R.string.filter_number_of_cinemas, days.size)
            }
        }

        selectedCinemasLabel.set(selectedCinemaFormatted)
    }

    /**
     * Returns midnight at the start of the selected day. Session loading, the date predicate and
     * selectFilm all use this same value.
     */
    private val normalizedDateTime: DateTime
        get() {
            val date = selectedDate.get()

            return DateTime(date?.date).withTimeAtStartOfDay()
        }

    private fun loadSessionsForDate(usingCache: Boolean): Promise<List<Session>, VolleyError, TaskSuccessState> {
        val startTime = System.currentTimeMillis()

        // The preferred ids are spread as varargs, so an empty list passes no ids at all.
        return sessionService.getSessionsForDateAndCinemas(normalizedDateTime, *filterData.preferredCinemaIds.toTypedArray())
                .fail {
                    // A failed fetch shows a retry message, and the failure still propagates to
                    // the loadFilms chain.
                    showRetryMessage(it)
                }
                .always { _, _, _ ->
                    Timber.e("%s => Time to load sessions %d ms", tag, System.currentTimeMillis() - startTime)
                }
    }

    /**
     * Starts the reload, then updates the label immediately without waiting for the load to
     * finish.
     */
    private fun onSelectedDayChanged() {
        load(true, false)
        formatDate()
    }

    private fun proceedMessages(inAppMessages: List<InAppMessage>) {
        // Cleared first, so calling start again replaces the configurations rather than adding
        // duplicates.
        messageConfigurations.clear()

        for ((index, message)in inAppMessages.withIndex()) {
            // Each message is paired with its position, so the second message gets index 1.
            messageConfigurations.add(WithInAppMessageListAdapter.MessageConfiguration(message, index))
        }
    }
}
