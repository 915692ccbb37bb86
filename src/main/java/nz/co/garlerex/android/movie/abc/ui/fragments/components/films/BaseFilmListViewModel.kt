/*
 * Holds the state of a film list screen. It loads data, then cinemas, then films through a promise
 * chain, keeps the result in allFilms, and filters and sorts it into filteredFilms, which is then
 * copied into the observable filmsToDisplay. The loading, refreshing and empty flags are set when
 * a load starts. They are cleared by endLoading on success, or by showRetryMessage on any failure,
 * which also raises loadingFailedEvent. A new search query re-runs filtering and sorting over the
 * films already held, without loading again, and subclasses can replace the predicate, comparator
 * and load steps.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import androidx.databinding.ObservableBoolean

import com.android.volley.VolleyError
import com.google.common.base.Predicate
import com.google.common.base.Predicates

import java.util.Collections

import nz.co.garlerex.android.movie.abc.LocationService
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter.MessageConfiguration
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.comparators.ComparatorFactory
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.FilterState
import nz.co.garlerex.android.movie.abc.models.InAppMessage
import nz.co.garlerex.android.movie.abc.observables.Event
import nz.co.garlerex.android.movie.abc.observables.ObservableArrayList
import nz.co.garlerex.android.movie.abc.predicates.FilmAttributesPredicate
import nz.co.garlerex.android.movie.abc.predicates.FilmTextPredicate
import nz.co.garlerex.android.movie.abc.predicates.FilmWithCinemaNotExcludedPredicate
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.IVistaDataHelper

import org.jdeferred.DonePipe
import org.jdeferred.Promise
import org.jdeferred.multiple.MultipleResults

import timber.log.Timber
import androidx.databinding.ObservableList
import android.text.TextUtils

abstract class BaseFilmListViewModel(
    val dataHelper: IVistaDataHelper,
    val filmService: FilmService,
    val stringResources: StringResources,
    val filterData: FilterData,
    val comparatorFactory: ComparatorFactory,
    val cinemaService: CinemaService,
    val appSettings: AppSettings,
    val locationService: LocationService
) : IFilmListViewModel {

    override val tag = "BaseFilmListViewModel"

    override val loading = ObservableBoolean(false)

    override val refreshing = ObservableBoolean(false)

    override val empty = ObservableBoolean(false)

    override val filmsToDisplay: ObservableList<Film> = ObservableArrayList<Film>()

    override val loadingFailedEvent = Event<String>()

    override val filmSelectedEvent = Event<Film>()

    /**
     * Null means no text search. It is set by updateSearchQuery and picked up by buildPredicate.
     */
    private var searchPredicate: FilmTextPredicate? = null

    /**
     * allFilms keeps the last loaded list unchanged, while filteredFilms is rebuilt from it on
     * every pass, so filters and search can change without a reload.
     */
    private val allFilms = ArrayList<Film>()
    private val filteredFilms = ArrayList<Film>()

    override val filterState: FilterState
        get() = filterData.current

    override val messageConfigurations = ObservableArrayList<MessageConfiguration>()

    /**
     * Clears first so repeated passes don't pile up results. The predicate is built once per pass,
     * so it reflects the filter state and search as they are at call time.
     */
    private fun applyFilters() {
        filteredFilms.clear()
        val filter = buildPredicate()
        for (film in allFilms) {
            if (filter.apply(film)) {
                filteredFilms.add(film)
            }
        }
    }

    private fun applySorting() {
        Collections.sort(filteredFilms, buildComparator())
    }

    /**
     * Combines up to three checks that a film must all pass. The excluded-cinema check is always
     * present, the attribute check is added only when there is a current filter state, and the
     * text search is added only when a query is set.
     */
    open fun buildPredicate(): Predicate<Film> {
        val predicateList = ArrayList<Predicate<Film>>()
        predicateList.add(FilmWithCinemaNotExcludedPredicate() as Predicate<Film>)

        val filterState = filterData.current

        if (filterState != null) {
            predicateList.add(FilmAttributesPredicate(filterState.attributes, null))
        }

        if (null != searchPredicate) {
            predicateList.add(searchPredicate!!)
        }

        // Guava's and checks the predicates in list order and stops at the first one that rejects
        // the film.
        return Predicates.and(predicateList)
    }

    open fun buildComparator(): Comparator<Film> {
        // The default order is by release date, newest first. Subclasses override this to sort
        // differently.
        return comparatorFactory.getFilmComparatorForFilmList(FilmSortOrder.RELEASE_DATE_NEWEST_FIRST, true)
    }

    /**
     * Sorting runs after filtering, so only the films that are kept get sorted. Each stage's
     * duration is logged.
     */
    fun filterAndSort() {
        var startTime = System.currentTimeMillis()
        applyFilters()
        Timber.d("%s => Time to apply filters: %d ms", tag, System.currentTimeMillis() - startTime)

        startTime = System.currentTimeMillis()
        applySorting()
        Timber.d("%s => Time to apply sorting: %d ms", tag, System.currentTimeMillis() - startTime)

        // The clear and addAll on the observable list notify bound observers. empty follows the
        // final list, so it is true when nothing was loaded or nothing passed the filters.
        filmsToDisplay.clear()
        filmsToDisplay.addAll(filteredFilms)
        empty.set(filmsToDisplay.isEmpty())
    }

    override fun stop() {}

    /**
     * retry and refresh skip the cache, while start allows it. Only refresh shows the refreshing
     * indicator instead of the loading one.
     */
    override fun retry() {
        load(false, false)
    }

    override fun refresh() {
        load(false, true)
    }

    override fun start() {
        load(true, false)
    }

    fun load(usingCache: Boolean, isRefresh: Boolean) {
        val startTime = System.currentTimeMillis()
        loading.set(!isRefresh)
        refreshing.set(isRefresh)
        // Cleared so an empty state from an earlier load is not shown while this one runs.
        empty.set(false)
        // Each piped step runs only after the step before it succeeds. A failure of the first
        // request is taken as a VolleyError and shown as a retry message, and the later steps have
        // their own failure handlers.
        dataHelper
            .requestDataIfNotLoaded()
            .fail { reject -> showRetryMessage(reject.reject as VolleyError) }
            .then(DonePipe<MultipleResults, MutableList<Cinema>, VolleyError, TaskSuccessState> { loadCinemas(usingCache) })
            .then(DonePipe<MutableList<Cinema>, MutableList<Film>, VolleyError, TaskSuccessState> { loadFilms(usingCache) })
            .done { result ->
                prepareList(result)
                // Reached only on success. Failure paths clear the flags through showRetryMessage
                // instead.
                endLoading()

                Timber.d("%s => Time to load film list %d ms", tag, System.currentTimeMillis() - startTime)
            }
    }

    /**
     * A failure shows the retry message, and the duration is logged whether the request succeeds
     * or fails.
     */
    open fun loadCinemas(usingCache: Boolean): Promise<MutableList<Cinema>, VolleyError, TaskSuccessState> {
        val startTime = System.currentTimeMillis()
        return cinemaService
            .getCinemas(true)
            .fail { error -> showRetryMessage(error) }
            .always { _, _, _ -> Timber.d("%s => Time to load cinemas %d ms", tag, System.currentTimeMillis() - startTime) }
    }

    open fun loadFilms(usingCache: Boolean): Promise<MutableList<Film>, VolleyError, TaskSuccessState> {
        val startTime = System.currentTimeMillis()
        return filmService
            .getFilms(usingCache)
            .fail { error -> showRetryMessage(error) }
            .always { _, _, _ -> Timber.d("%s => Time to load films %d ms", tag, System.currentTimeMillis() - startTime) }
    }

    /**
     * Replaces the stored list entirely before filtering again.
     */
    private fun prepareList(films: List<Film>) {
        allFilms.clear()
        allFilms.addAll(films)
        filterAndSort()
    }

    override fun updateSearchQuery(query: String) {
        // Only an empty query clears the search. Any other query, including one that is only
        // whitespace, builds a new text predicate.
        if (!TextUtils.isEmpty(query)) {
            searchPredicate = FilmTextPredicate(query)
        } else {
            searchPredicate = null
        }

        filterAndSort()
    }

    override fun selectFilm(film: Film) {
        filmSelectedEvent.raise(film)
    }

    /**
     * Removes only the first configuration whose message id matches, and a message with no match
     * leaves the list unchanged. Removing after the loop avoids changing the list while it is
     * being iterated.
     */
    override fun dismissMessage(message: InAppMessage) {
        var toDismiss: MessageConfiguration? = null
        for (config in messageConfigurations) {
            if (config.message.id == message.id) {
                toDismiss = config
                break
            }
        }
        if (toDismiss != null) {
            messageConfigurations.remove(toDismiss)
        }
    }

    fun showRetryMessage(error: VolleyError) {
        endLoading()
        val state = TaskSuccessState.from(error)
        // Bad data or a server error gives the contact-cinema message. Every other state gives the
        // check-connection message.
        val res: Int = when (state) {
            TaskSuccessState.FailedBadData, TaskSuccessState.FailedServerError -> R.string.list_empty_problem_contact_cinema

            else -> R.string.list_empty_check_connection
        }
        loadingFailedEvent.raise(stringResources.getString(res))
    }

    /**
     * Shared by the success and failure paths so that both indicators are always cleared together.
     */
    private fun endLoading() {
        loading.set(false)
        refreshing.set(false)
    }
}
