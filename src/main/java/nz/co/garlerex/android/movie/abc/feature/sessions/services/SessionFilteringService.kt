package nz.co.garlerex.android.movie.abc.feature.sessions.services

import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.predicates.FilmListCategoryValidPredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionAttributesPredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionDatePredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionFilmPredicate
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import unnamed.FilterPredicate
import unnamed.FilterPredicates
import unnamed.Inject2
import org.joda.time.DateTime

/**
 * Both the given predicate and the attribute check must pass for a session.
 */
class SessionFilteringService @Inject2 constructor(
    private val filmCategorizer: FilmCategorizer,
    private val filmService: FilmService,
    private val filterData: FilterData
) : ISessionFilteringService {

    /// predicate combining the given predicate with a check against the selected attributes
    override fun getAttributesFilterPredicate(predicate: FilterPredicate<Session>): FilterPredicate<Session> {
        return FilterPredicates.and(
            predicate,
            SessionAttributesPredicate(filterData.selectedAttributes))
    }

    /// predicate to check if the session's film falls in a valid film list category
    override fun getCinemaValidSessionPredicate(): FilterPredicate<Session> {
        return SessionFilmPredicate(
            filmService,
            FilmListCategoryValidPredicate(filmCategorizer))
    }

    override fun getSessionDatePredicate(startDate: DateTime?, endDate: DateTime?): FilterPredicate<Session> {
        return SessionDatePredicate(startDate, endDate)
    }

    override fun hasAttributesFilter(): Boolean {
        // A null attribute selection counts the same as an empty one, so no attribute filter is
        // active.
        val areAnyAttributeFiltersSet = filterData.selectedAttributes?.isNotEmpty() ?: false
        return areAnyAttributeFiltersSet
    }

    override fun hasCinemasFilter(): Boolean {
        // Any selected cinema ID means cinemas are filtered; with a null or empty list, a chosen
        // site group alone still counts.
        val areCinemasFiltered : Boolean = if (filterData.selectedCinemaIds.isNullOrEmpty())
            filterData.selectedSiteGroup != null
        else
            true
        return areCinemasFiltered
    }
}
