/*
 * Shows a cinema's films as a two-column grid of film header rows, image rows and session cells,
 * driven by CinemaSessionsViewModel. onCreate obtains the view model. onCreateView restores the
 * search state, initialises the view model with the current cinema id, builds the adapter and
 * grid, and starts the first load. onStart subscribes to the view model's row, loading, failure
 * and advance-sales streams, turning each film into several adapter rows, and onStop clears those
 * subscriptions. Search and filter events from the event bus feed the view model's search text and
 * data filters, and eraseSearch decides whether onStop disables the search menu item.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.CinemaSessionsViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.EmptyView
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.FilmInfoTapEvent
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowImageViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import com.google.common.base.Predicate
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.FilmUtils
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.ViewModelProviders
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import com.google.inject.Inject
import timber.log.Timber
import com.squareup.otto.Subscribe

class WizardFilmListComponent : VistaFilterableListFragment<FilmRowModel>() {

    @Inject lateinit var advancedSalesService: IAdvanceSalesService
    @Inject lateinit var errorPresenter: IErrorPresenter
    @Inject lateinit var mOrderState: OrderState
    @Inject lateinit var searchManager: ISearchManager
    @Inject lateinit var snackbarPresenter: ISnackbarPresenter
    @Inject lateinit var stringResources: StringResources

    /**
     * Assigned in onCreateView; onResume and the span lookup use it, so they depend on the view
     * having been created first.
     */
    internal lateinit var adapter: SessionsListAdapter
    /**
     * Reset to true in every onResume and set to false by onSaveInstanceState, so onStop disables
     * the search menu item only when no state was saved since the last resume.
     */
    var eraseSearch = true
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    lateinit var viewModel: CinemaSessionsViewModel
    /**
     * Holds every subscription made in onStart; onStop calls clear rather than dispose, so the
     * same container can take new subscriptions on the next start.
     */
    val disposable = CompositeDisposable()

    /**
     * Copies the search manager's current text into the view model; also runs on every
     * SearchTextChangedEvent.
     */
    override fun applyFilters() {
        viewModel.searchText.set(searchManager.searchText)
    }

    override fun getContentDescription(): String? {
        return "Wizard Films List"
    }

    /**
     * Returns null for every index; the displayed rows are handed to the adapter as a mixed
     * List<Any>, not as FilmRowModel items.
     */
    override fun getItem(i: Int): FilmRowModel? {
        return null
    }

    override fun getFilterPageType(): FilterPageType? {
        return FilterPageType.ExperienceAndMovies
    }

    override fun getListLayout(): Int {
        return R.layout.list_base_sessions
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The view model is scoped to this fragment through the shared factory; any failure is
        // logged and rethrown, so fragment creation itself fails.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(CinemaSessionsViewModel::class.java) as CinemaSessionsViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + CinemaSessionsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The !! assumes the base class always returns a view; a null would throw here.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        val savedSearchText = getSavedSearchText()
        searchManager.setSearchState(savedSearchText, stringResources.getString(R.string.list_movie_search_hint))
        // Runs before the adapter is built from the view model's sessionsCalendarViewModel and
        // emptyContainerModel.
        viewModel.init(mOrderState.cinemaId.value)
        adapter = SessionsListAdapter(viewModel.sessionsCalendarViewModel, object : SessionAdapterListener {
            override fun onSessionSelected(sessionModel: SessionModel) {
                // A sold-out session shows an error and is never passed to the view model.
                if (sessionModel.sessionAvailability === SoldOutStatus.Full) {
                    errorPresenter.showError(R.string.session_sold_out_error)
                } else {
                    viewModel.onSessionSelected(sessionModel)
                }
            }
        }, viewModel.emptyContainerModel)
        setListAdapter(adapter)
        swipeRefreshLayout = view.findViewById<View>(R.id.list_swipeRefreshLayout) as SwipeRefreshLayout?
        ViewUtils.applyTheme(swipeRefreshLayout, activity)
        // Pull-to-refresh calls loadData(false), while the initial load and the retry action use
        // loadData(true).
        swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadData(false)
            }
        })
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Session cells (view types 8 and 9) take one of the two columns
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            // A view type of 8 or 9 gets span 1, so two such cells share a row; every other type,
            // such as the header or image row, spans both columns.
            override fun getSpanSize(i: Int): Int {
                val itemViewType = adapter.getItemViewType(i)
                return if (itemViewType == 8 || itemViewType == 9) 1 else 2
            }
        })
        recyclerView.setLayoutManager(gridLayoutManager)
        // Swipe-to-refresh stays off until the isLoading subscription in onStart sees loading end.
        swipeRefreshLayout?.setEnabled(false)
        viewModel.loadData(true)
        return view
    }

    @Subscribe
    fun onFilterActivityClosedEvent(event: FilterActivityClosedEvent) {
        // Filters are reapplied only when the attribute filter or the film sorting actually
        // changed.
        if (event.attributeFilterChanged || event.filmSortingChanged) {
            viewModel.applyDataFilters()
        }
    }

    @Subscribe
    override fun onFilterReady(event: FilterReadyEvent) {
        super.onFilterReady(event)
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
        searchManager.enableSearchMenuItem()
        // The basket is cleared on every resume, and eraseSearch is re-armed for the next onStop.
        viewModel.clearBasket()
        eraseSearch = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the current search text under "searchQuery" and marks the search as kept, so the
        // following onStop leaves the search menu item enabled.
        outState.putString("searchQuery", super.searchManager.searchText)
        eraseSearch = false
    }

    @Subscribe
    override fun onSearchTextChanged(event: SearchTextChangedEvent) {
        applyFilters()
    }

    override fun onStart() {
        super.onStart()

        // Every subscription made here is registered with disposable. onStop then calls
        // disposable.clear(), so each start/stop cycle subscribes afresh.
        viewModel.rowsObservable
                .observeOn(AndroidSchedulers.mainThread())
                .map(Function<List<FilmRowModel>, List<Any>> { filmRowModels ->
                    if (filmRowModels.isEmpty()) {
                        // An empty film list becomes a single row, the empty container model,
                        // after it has been switched to its error state.
                        viewModel.setEmptyContainerErrorState()
                        listOf(viewModel.emptyContainerModel)
                    } else {
                        val arrayList = ArrayList<Any>()
                        for (rowModel in filmRowModels) {
                            val sessions = rowModel.sessionGroup.sessions
                            // The first four sessions become thumbnails in the image row, and any
                            // beyond four become grid cells. With 7 sessions, 4 are thumbnails and
                            // 3 are cells with no padding. With 6 sessions, the 2 remaining
                            // sessions become EmptyView, s5, EmptyView, s6. With 4 or fewer
                            // sessions, no cells are added.
                            val headerThumbnails = sessions.take(4)
                            var moreSessions: List<Any> = if (sessions.size > 4) {
                                sessions.subList(4, sessions.size)
                            } else {
                                emptyList()
                            }
                            // With few remaining sessions, an empty cell goes before each one
                            if (moreSessions.size <= 2) {
                                val paddedSessions = ArrayList<Any>()
                                for (session in moreSessions) {
                                    paddedSessions.addAll(listOf(EmptyView, session))
                                }
                                moreSessions = paddedSessions
                            }
                            val formattedDetails = FilmUtils.getRatingAndRunTimeFormatted(rowModel.rating, rowModel.runtime, context)
                            val sessionHeaderRowModel =
                                    Injection.getInjector().getInstance(SessionHeaderRowViewModel::class.java)
                            sessionHeaderRowModel.setup(rowModel, formattedDetails, mOrderState.cinemaId.value)
                            val filmRowImageViewModel = FilmRowImageViewModel(rowModel.filmTitle, rowModel.imageUrl, headerThumbnails,
                                    object : FilmInfoTapEvent {
                                        override fun onInfoTap() {
                                            sessionHeaderRowModel.onInfoTap()
                                        }
                                    })
                            // Each film contributes its header first, then its image row, then its
                            // session cells, in that order.
                            arrayList.addAll(listOf(sessionHeaderRowModel, filmRowImageViewModel) + moreSessions)
                        }
                        arrayList
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<Any>> { rows ->
                    adapter.setRows(rows)
                }).addTo(disposable)

        viewModel.isLoading
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Boolean> { isLoading ->
                    if (isLoading) {
                        // The start of a load dismisses any open snackbars, such as an earlier
                        // retry prompt.
                        snackbarPresenter.dismissAll()
                    } else {
                        // When loading ends, the refresh spinner stops and swipe-to-refresh
                        // becomes available; both steps are skipped if the layout has no swipe
                        // view.
                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout!!.setRefreshing(false)
                        }

                        if (swipeRefreshLayout != null) {
                            swipeRefreshLayout!!.setEnabled(true)
                        }
                    }
                }).addTo(disposable)

        viewModel.dataLoadingFailed
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<TaskSuccessState> { taskSuccessState ->
                    viewModel.emptyContainerModel.showSpinner.set(false)
                    val errorStringId = when (taskSuccessState) {
                        TaskSuccessState.FailedNetworkError -> R.string.list_empty_check_connection
                        TaskSuccessState.FailedBadData, TaskSuccessState.FailedServerError -> R.string.list_empty_problem_contact_cinema
                        // Non-failure states and null return early, leaving the empty container
                        // message unchanged and showing no snackbar.
                        TaskSuccessState.Started, TaskSuccessState.Running, TaskSuccessState.Finished, null -> return@Consumer
                    }

                    // The same string id is used for both the empty-list message and the snackbar
                    // text.
                    viewModel.emptyContainerModel.message.set(stringResources.getString(errorStringId))
                    // The Retry action on the snackbar repeats a full loadData(true).
                    snackbarPresenter.showSnackbar(errorStringId, R.string.label_retry) {
                        viewModel.loadData(true)
                    }
                }).addTo(disposable)

        viewModel.selectedAdvanceSalesFilm
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String> { filmId ->
                    errorPresenter.showError(advancedSalesService.getAdvanceSalesMessage(filmId))
                }).addTo(disposable)
    }

    override fun onStop() {
        super.onStop()

        // The search menu item is left enabled when state was saved since the last resume.
        if (eraseSearch) {
            searchManager.disableSearchMenuItem()
        }
        // Clearing drops every stream subscription made in onStart while the fragment is stopped.
        disposable.clear()
    }

    /**
     * Filtering for this list runs through the view model (searchText and applyDataFilters), so
     * predicates passed here have no effect.
     */
    override fun setFilters(filters: List<Predicate<FilmRowModel>>) {

    }
}
