/*
 * Shows the sessions for the film held in the order state as a list of cinemas, each followed by
 * its sessions, inside a filterable list fragment. onCreate gets two view models, and onCreateView
 * wires the adapter, pull-to-refresh and a two-span grid, then starts the first load. onStart
 * subscribes to the sessions view model's streams and turns each batch of cinema rows into adapter
 * rows on the main thread. Every subscription goes into one CompositeDisposable that onStop
 * clears, so each onStart builds a fresh set. An order timer runs from resume to pause.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterActivityClosedEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode
import nz.co.garlerex.android.movie.abc.feature.filmdetails.FilmDetailsViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.FilmSessionsViewModel
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionAdapterListener
import nz.co.garlerex.android.movie.abc.feature.sessions.SessionsListAdapter
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import com.google.common.base.Predicate
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel
import nz.co.garlerex.android.movie.abc.feature.youtube.ITrailerRatingCallbacks
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.abc.feature.youtube.YoutubeActivity

import io.reactivex.disposables.CompositeDisposable
import com.google.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import com.squareup.otto.Subscribe
import androidx.lifecycle.ViewModelProviders

class WizardCinemaListComponent : VistaFilterableListFragment<CinemaRowModel>() {

    /**
     * Set in onCreateView only when a film id exists and otherwise stays null, which is why every
     * use goes through a safe call.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
        private set
    @Inject
    lateinit var stateMachine: IStateMachine
    @Inject
    lateinit var snackbarPresenter: ISnackbarPresenter
    @Inject
    lateinit var navigationController: INavigationController
    @Inject
    lateinit var stringResources: StringResources
    @Inject
    lateinit var mOrderState: OrderState
    @Inject
    lateinit var paymentSettings: PaymentSettings
    @Inject
    lateinit var errorPresenter: IErrorPresenter
    @Inject
    lateinit var filmService: FilmService
    @Inject
    lateinit var searchManager: ISearchManager
    @Inject
    lateinit var advancedSalesService: IAdvanceSalesService
    /**
     * Assigned in onCreate; if creation fails, the exception is logged and rethrown as a
     * RuntimeException, so the fragment never runs without it.
     */
    lateinit var viewModel: FilmSessionsViewModel
    lateinit var filmDetailsViewModel: FilmDetailsViewModel
    @Inject
    lateinit var collapsingToolbarManagerProvider: ICollapsingToolbarManager.ICollapsingToolbarManagerProvider

    /**
     * Initialized only when the order state has a non-empty film id, so onResume checks
     * isInitialized before touching it.
     */
    internal lateinit var adapter: SessionsListAdapter

    private var orderTimeout: OrderTimeout? = null
    private val disposable = CompositeDisposable()
    /**
     * Set to true on every resume and cleared when state is saved; onStop disables the search menu
     * item only while it is still true.
     */
    private var eraseSearch = true

    override fun getListLayout(): Int {
        return R.layout.list_base_sessions
    }

    override fun getFilterPageType(): FilterPageType? {
        return FilterPageType.RegionAndExperience
    }

    override fun getContentDescription(): String {
        return "Wizard Cinemas List"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders.of(this, ...) scopes the view model to this fragment, so the same
        // instance comes back while the fragment's view model store lives.
        viewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(FilmSessionsViewModel::class.java) as FilmSessionsViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + FilmSessionsViewModel::class.java)
        }

        filmDetailsViewModel = try {
            ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(FilmDetailsViewModel::class.java as Class<androidx.lifecycle.ViewModel>) as FilmDetailsViewModel
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + FilmDetailsViewModel::class.java)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflate the layout and set up the list in the parent fragment
        val contents = super.onCreateView(inflater, container, savedInstanceState)!!
        val searchText = savedSearchText
        // Restores the search text kept by the parent fragment and sets the cinema search hint
        // before any data is loaded.
        searchManager.setSearchState(searchText, stringResources.getString(R.string.list_cinema_search_hint))
        val filmId = mOrderState.filmId.value
        // With no film id, the plain inflated layout is returned with no adapter, refresh listener
        // or layout manager, and nothing is loaded.
        if (filmId == null || filmId.isEmpty()) {
            return contents
        }

        viewModel.init(filmId)

        val listener = object : SessionAdapterListener {
            override fun onSessionSelected(sessionModel: SessionModel) {
                // A full session is never passed to the view model; the user sees the sold-out
                // error instead.
                if (sessionModel.sessionAvailability === SoldOutStatus.Full) {
                    errorPresenter.showError(R.string.session_sold_out_error)
                } else {
                    viewModel.onSessionSelected(sessionModel)
                }
            }
        }
        adapter = SessionsListAdapter(viewModel.sessionsCalendarViewModel, listener, viewModel.emptyContainerModel, filmDetailsViewModel)
        setListAdapter(adapter)
        swipeRefreshLayout = contents.findViewById(R.id.list_swipeRefreshLayout)
        ViewUtils.applyTheme(swipeRefreshLayout, activity)
        // A pull to refresh reloads with false, while the first load in this method passes true.
        swipeRefreshLayout?.setOnRefreshListener { viewModel.loadData(false) }

        val glm = GridLayoutManager(context, 2)
        glm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With two spans, two consecutive one-span items share a row, and any other item fills
            // a whole row by itself.
            override fun getSpanSize(position: Int): Int {
                // items of view type 8 take one column, everything else spans the whole row
                return if (adapter.getItemViewType(position) != 8) {
                    2
                } else {
                    1
                }
            }
        }
        recyclerView.layoutManager = glm
        // Pull-to-refresh stays off until the isLoading subscription in onStart sees loading
        // finish and turns it back on.
        swipeRefreshLayout?.isEnabled = false

        viewModel.loadData(true)

        return contents
    }

    @Subscribe
    fun onFilterActivityClosedEvent(event: FilterActivityClosedEvent) {
        // A change of cinema or site group needs fresh data, so it reloads. Attribute or sort
        // changes only re-filter the data already loaded, and any other close does nothing.
        if (event.cinemaOrSiteGroupChanged) {
            viewModel.loadData(false)
        } else if (event.attributeFilterChanged || event.filmSortingChanged) {
            viewModel.applyDataFilters()
        }
    }

    @Subscribe
    override fun onFilterReady(event: FilterReadyEvent) {
        // Passes straight to the parent's handling.
        super.onFilterReady(event)
    }

    /**
     * Rows are held by the adapter, not looked up through this fragment, so no item is ever
     * returned here.
     */
    override fun getItem(position: Int): CinemaRowModel? {
        return null
    }

    /**
     * Predicate filters are ignored; this screen filters through the view model's search text
     * instead.
     */
    override fun setFilters(filters: List<Predicate<CinemaRowModel>>) {

    }

    override fun applyFilters() {
        // Copies the search manager's text into the view model, which does the filtering; search
        // text events lead here too.
        viewModel.searchText.set(searchManager.searchText)
    }

    override fun onPause() {
        super.onPause()
        // Cancelled on every pause; onResume starts a new timer through startTimer.
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onResume() {
        super.onResume()
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }

        startTimer()
        searchManager.enableSearchMenuItem()
        // The basket is cleared each time this list comes back to the foreground.
        viewModel.clearBasket()

        eraseSearch = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // the search text is read from the parent fragment's search manager
        outState.putString("searchQuery", super.searchManager.searchText)
        // Marks that state was saved, so the onStop that follows leaves the search menu item
        // enabled.
        eraseSearch = false
    }

    @Subscribe
    override fun onSearchTextChanged(event: SearchTextChangedEvent) {
        applyFilters()
    }

    @Subscribe
    fun onShowLoginToRateTrailer(activityResultEvent: ActivityResultEvent) {
        val requestCode = activityResultEvent.requestCode
        val resultCode = activityResultEvent.resultCode
        // Opens login only when both the request code and the result code match; other activity
        // results are ignored.
        if (requestCode == YoutubeActivity.RATE_TRAILER_LOGIN_REQUEST_CODE && resultCode == YoutubeActivity.SHOW_LOGIN) {
            navigationController.showLogin()
        }
    }

    override fun onStart() {
        super.onStart()

        // Movie rating taps do nothing on this screen.
        val movieRatingTapListener: () -> Unit = { }

        // Starts as a no-op and is replaced when a film id exists. It is a var captured by the
        // rating-submitted subscription below, so that subscription uses whichever callback was
        // assigned last.
        var trailerRatingTapListener: ITrailerRatingCallbacks = object : ITrailerRatingCallbacks {
            override fun onThumbsClicked() {

            }
        }
        val filmId = mOrderState.filmId.value
        if (filmId != null) {
            trailerRatingTapListener = object : ITrailerRatingCallbacks {
                override fun onThumbsClicked() {
                    val manager = collapsingToolbarManagerProvider.collapsingToolbarManagerForCurrentActivity
                    manager.setToolbarScrollMode(ToolbarScrollMode.Collapsing_Show_Expanded)
                    manager.showThumbsUpDownView(filmService.getFilmForId(filmId))
                }
            }
            // The details view model is initialized only when a film id is present.
            filmDetailsViewModel.init(filmId, trailerRatingTapListener, movieRatingTapListener)

        }

        // An empty batch sets the error state and emits only the empty container model. Otherwise
        // each cinema gives a header row followed by its sessions, with the advance booking model
        // first if there is one. For example, cinemas with 3 and 1 sessions plus a booking model
        // give 1 + (1+3) + (1+1) = 7 rows.
        viewModel.rowsObservable
                .map { cinemaRowModels: List<CinemaRowModel> ->
                    if (cinemaRowModels.isEmpty()) {
                        viewModel.setEmptyContainerErrorState()

                        return@map listOf(viewModel.emptyContainerModel)
                    }
                    val model = viewModel.advancedBookingModel
                    val modelList = ArrayList<Any>()
                    for (vm in cinemaRowModels) {
                        // A new header view model comes from the injector for every cinema row on
                        // every emission.
                        val rowModelViewModel = Injection.getInjector().getInstance(SessionHeaderRowViewModel::class.java)
                        rowModelViewModel.setup(vm, mOrderState.filmId.value)

                        modelList.addAll(listOf(rowModelViewModel) + vm.sessionGroup.sessions)
                    }
                    if (model != null) {
                        listOf(model) + modelList
                    } else
                        modelList
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe { rows -> adapter.setRows(rows) }
                .addTo(disposable)

        // Snackbars are dismissed when loading starts. When loading ends, the refresh spinner
        // stops and pull-to-refresh is turned on.
        viewModel.isLoading.subscribe { isLoading ->
            if (isLoading) {
                snackbarPresenter.dismissAll()
            } else {
                swipeRefreshLayout?.isRefreshing = false
                swipeRefreshLayout?.isEnabled = true
            }
        }.addTo(disposable)

        viewModel.dataLoadingFailed.subscribe { taskSuccessState ->
            viewModel.emptyContainerModel.showSpinner.set(false)

            // Failure states map to a message. Started, Running, Finished or null return early
            // with no message or snackbar, though the spinner has already been hidden just above.
            val mesageRes: Int = when (taskSuccessState) {
                TaskSuccessState.FailedNetworkError -> R.string.list_empty_check_connection
                TaskSuccessState.FailedServerError, TaskSuccessState.FailedBadData -> R.string.list_empty_problem_contact_cinema
                TaskSuccessState.Started, TaskSuccessState.Running, TaskSuccessState.Finished, null -> return@subscribe
            }
            viewModel.emptyContainerModel.message.set(stringResources.getString(mesageRes))

            // The retry action shows the refresh indicator and reloads with false, the same as a
            // manual pull to refresh.
            snackbarPresenter.showSnackbar(mesageRes, R.string.label_retry, View.OnClickListener {
                swipeRefreshLayout?.isRefreshing = true
                viewModel.loadData(false)
            })
        }.addTo(disposable)

        // Selecting a film that is on advance sale shows the service's message for that film as an
        // error.
        viewModel.selectedAdvanceSalesFilm.subscribe { filmId -> errorPresenter.showError(advancedSalesService.getAdvanceSalesMessage(filmId)) }.addTo(disposable)

        // When the loaded data no longer exists, the state machine steps back.
        viewModel.dataNoLongerExists.subscribe { stateMachine.back() }.addTo(disposable)

        // After a trailer rating is submitted, the details view model is set up again with the
        // current film id and the same two callbacks.
        filmDetailsViewModel.filmTrailerRatingSubmitted.subscribe {
            val filmId1 = mOrderState.filmId.value
            if (filmId1 != null) {
                filmDetailsViewModel.init(filmId1, trailerRatingTapListener, movieRatingTapListener)

            }
        }.addTo(disposable)
    }

    private fun startTimer() {
        // Cancels any running timer first, so this fragment holds at most one timer.
        OrderTimeout.cancelTimer(orderTimeout)
        orderTimeout = OrderTimeout.startTimer(fragmentManager, mOrderState, paymentSettings, null, context, false)
    }

    override fun onStop() {
        super.onStop()
        if (eraseSearch) {
            // Skipped after onSaveInstanceState, because eraseSearch is then false.
            searchManager.disableSearchMenuItem()
        }
        // clear() disposes the subscriptions but leaves the container usable, so the next onStart
        // can add new ones.
        disposable.clear()
    }
}
