/*
 * Loads and presents one film's sessions, grouped into cinema rows. init must run first because it
 * sets the lateinit film id that loadSessions reads. loadSessions chains three asynchronous steps:
 * it fetches the film, then the cinemas showing it, then the film's sessions. A failed film fetch
 * still goes on to the cinemas if filmService still returns a film for the id. The selected day's
 * sessions, published by the shared SessionListsModel, are mapped into cinema row models, and any
 * error in that stream is logged and turned into an empty list.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import com.crashlytics.android.Crashlytics
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel
import nz.co.garlerex.android.movie.abc.feature.sessions.services.ISessionFilteringService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.predicates.CinemaTextPredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionCinemaPredicate
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper

import org.jdeferred.DonePipe
import org.jdeferred.FailPipe
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

import com.google.common.base.Predicate
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.Observable

class FilmSessionsViewModel @Inject constructor(private val cinemaService: CinemaService,
                                                 private val filmService: FilmService,
                                                 private val cinemaData: CinemaData,
                                                 private val sessionService: SessionService,
                                                 orderState: IOrderState,
                                                 businessCalendar: IBusinessCalendar,
                                                 stringResources: StringResources,
                                                 ratingDataService: IRatingDataService,
                                                 filmRatingService: FilmRatingService,
                                                 sessionListsModel: SessionListsModel,
                                                 sessionListService: SessionListService,
                                                 advancedSalesService: IAdvanceSalesService,
                                                 basketManager: IBasketManager,
                                                 notDeliverableHelper: NotDeliverableHelper,
                                                 seatingData: SeatingData,
                                                 stateMachine: IStateMachine,
                                                 orderService: OrderService,
                                                 private val sessionFilteringService: ISessionFilteringService,
                                                 randomFlagsRepository: RandomFlagsRepository) :
        SessionsViewModel<CinemaRowModel>(orderState, businessCalendar, sessionListsModel,
                stringResources, advancedSalesService, basketManager, seatingData, notDeliverableHelper, stateMachine, orderService, randomFlagsRepository) {

    // onErrorReturnItem emits one empty list and then completes the stream. After a single error,
    // no later day selection reaches subscribers of this observable.
    override val rowsObservable: Observable<List<CinemaRowModel>> = sessionListsModel.selectedDaySessions.flatMap { sessions ->
        sessionListService.getCinemaRowModels(sessions).toObservable()
    }.doOnError {
        Timber.e(it)
        Crashlytics.logException(it)
    }.onErrorReturnItem(emptyList())

    // Set only by init, when the advance-sale check passes and a message exists. Otherwise it
    // stays null, or keeps any value set by an earlier init call.
    var advancedBookingModel: AdvancedBookingModel? = null

    // Reading this before init assigns it throws UninitializedPropertyAccessException.
    private lateinit var filmId: String

    // The predicate is built from cinemaData and the search text at call time, so it has to be
    // rebuilt whenever the text changes. The cast adapts the SessionCinemaPredicate result to
    // Predicate<Session>.
    override fun buildTextSearchPredicate(): Predicate<Session> = SessionCinemaPredicate(cinemaData, CinemaTextPredicate(searchText.get())) as Predicate<Session>

    // True when an attribute filter or a cinema filter is active. An active text search alone does
    // not count.
    override val listIsFiltered: Boolean
        get() = sessionFilteringService.hasAttributesFilter() || sessionFilteringService.hasCinemasFilter()

    // useCache only reaches the session fetch; the film and cinema fetches ignore it. The film and
    // cinema results are discarded, and their success only gates the next step. For example, if
    // the film fetch fails but the film id is still known, the cinemas are fetched and then the
    // sessions.
    override fun loadSessions(useCache: Boolean): Promise<List<Session>, Exception, TaskSuccessState> {
        return filmService.getFilm(filmId)
                .then(DonePipe<Film, List<Cinema>, Exception, TaskSuccessState> {
                    cinemaService.getCinemasForFilm(filmId)
                }, FailPipe<Exception, List<Cinema>, Exception, TaskSuccessState> {
                    // When the film is unknown, a new deferred is rejected with the original
                    // exception. The session step is then skipped, and the returned promise fails
                    // with that exception.
                    when {
                    // go on with the cinemas if the film is still known although fetching it failed
                        filmService.getFilmForId(filmId) != null -> {
                            cinemaService.getCinemasForFilm(filmId)
                        }
                        else -> DeferredObject<List<Cinema>, Exception, TaskSuccessState>().reject(it)
                    }

                })
                .then(DonePipe<List<Cinema>, List<Session>, Exception, TaskSuccessState> {
                    // The cinema list passed in is unused; this step only requires that the
                    // cinemas loaded successfully.
                    sessionService.getSessionsForFilm(filmId, useCache)
                })
    }

    fun init(filmId: String) {
        this.filmId = filmId
        // The advance-sale check uses the film id from orderState, while the message is fetched
        // for the filmId argument.
        if (advanceSalesService.isAdvanceSale(orderState.getSelectedFilmId())) {
            val advanceSalesMessage = advanceSalesService.getAdvanceSalesMessage(filmId)
            if (advanceSalesMessage != null) {
                advancedBookingModel = AdvancedBookingModel(advanceSalesMessage)
            }
        }
    }

}
