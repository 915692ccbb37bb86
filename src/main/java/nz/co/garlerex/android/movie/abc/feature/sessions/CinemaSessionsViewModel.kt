/*
 * Supplies the session list for one cinema: init stores the cinema id, and loadSessions fetches
 * that cinema's films and then its sessions. rowsObservable turns each selected-day session list
 * from the shared list model into film row models. Search text is matched against films, and the
 * list counts as filtered only when an attribute filter is set. The remaining dependencies go
 * straight to SessionsViewModel.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import com.crashlytics.android.Crashlytics
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.IAdvanceSalesService
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmRowModel
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionFilteringService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.predicates.FilmTextPredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionFilmPredicate
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper
import org.jdeferred.DonePipe
import org.jdeferred.Promise
import com.google.common.base.Predicate
import javax.inject.Inject
import timber.log.Timber

class CinemaSessionsViewModel @Inject constructor(
        orderState: IOrderState,
        businessCalendar: IBusinessCalendar,
        stringResources: StringResources,
        private val filmService: FilmService,
        private val sessionService: SessionService,
        sessionListsModel: SessionListsModel,
        sessionListService: SessionListService,
        advancedSalesService: IAdvanceSalesService,
        basketManager: IBasketManager,
        notDeliverableHelper: NotDeliverableHelper,
        seatingData: SeatingData,
        stateMachine: IStateMachine,
        orderService: OrderService,
        private val sessionFilteringService: SessionFilteringService,
        private val randomFlagsRepository: RandomFlagsRepository
) : SessionsViewModel<FilmRowModel>(orderState, businessCalendar, sessionListsModel,
        stringResources, advancedSalesService, basketManager, seatingData, notDeliverableHelper,
        stateMachine, orderService, randomFlagsRepository) {
    /**
     * Reads searchText at call time, so each predicate keeps the text current when it was built,
     * and sessions are matched through their film.
     */
    override fun buildTextSearchPredicate(): Predicate<Session> {
        return SessionFilmPredicate(filmService, FilmTextPredicate(searchText.get())) as Predicate<Session>
    }

    /**
     * Recomputed on each read; a text search alone never marks the list as filtered.
     */
    override val listIsFiltered: Boolean
        get() {
            return sessionFilteringService.hasAttributesFilter()
        }

    /**
     * Built once at construction. flatMap does not cancel earlier mappings, so rows from
     * overlapping day emissions can arrive out of order.
     */
    override val rowsObservable: Observable<List<FilmRowModel>> = sessionListsModel
            .selectedDaySessions
            .flatMap { sessions ->
                sessionListService.getFilmRowModels(sessions).toObservable()
            }
            .doOnError { error ->
                Timber.d(error)
                // After logging, onErrorReturnItem emits one empty list and completes, so the view
                // shows no rows and gets no further updates from this stream.
                Crashlytics.logException(error)
            }
            .onErrorReturnItem(emptyList())

    /**
     * Stays null until init runs; loadSessions passes it on unchanged, so init must come first.
     */
    private var cinemaId: String? = null

    fun init(cinemaId: String) {
        this.cinemaId = cinemaId
    }

    override fun loadSessions(useCache: Boolean): Promise<List<Session>, Exception, TaskSuccessState> {

        // Only the food-and-drink flow asks for sessions that have already started.
        val isIncludeStartedSessions = orderState.isFoodAndDrinkFlow
        // Sessions are requested only after the film fetch resolves; its film set is ignored, and
        // a failed film fetch rejects the returned promise without requesting sessions.
        return filmService
                .getFilmsForCinema(cinemaId)
                .then(DonePipe<Set<Film>, List<Session>, Exception, TaskSuccessState> { _ ->
                    sessionService
                            .getSessionsForCinema(cinemaId, useCache, isIncludeStartedSessions)
                })
    }
}
