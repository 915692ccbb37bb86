/*
 * Builds Guava predicates that filter sessions using the shared FilterData state: one adds a check
 * against the selected attributes, one tests the session's film category through filmService and
 * filmCategorizer, and one bounds the session by date. It also reports whether attribute or cinema
 * filters are currently set.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.predicates.FilmListCategoryValidPredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionAttributesPredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionDatePredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionFilmPredicate
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import javax.inject.Inject
import org.joda.time.DateTime

class SessionFilteringService @Inject constructor(
    private val filmCategorizer: FilmCategorizer,
    private val filmService: FilmService,
    private val filterData: FilterData
) : ISessionFilteringService {

    /// predicate combining the given predicate with a check against the selected attributes
    override fun getAttributesFilterPredicate(predicate: Predicate<Session>): Predicate<Session> {
        // Predicates.and short-circuits, so the attribute check runs only for sessions the given
        // predicate accepts. selectedAttributes is read once, when the predicate is built.
        return Predicates.and(
            predicate,
            SessionAttributesPredicate(filterData.selectedAttributes))
    }

    /// predicate to check if the session's film falls in a valid film list category
    override fun getCinemaValidSessionPredicate(): Predicate<Session> {
        return SessionFilmPredicate(
            filmService,
            FilmListCategoryValidPredicate(filmCategorizer)) as Predicate<Session>
    }

    override fun getSessionDatePredicate(minDate: DateTime?, maxDate: DateTime?): Predicate<Session> {
        return SessionDatePredicate(minDate, maxDate) as Predicate<Session>
    }

    override fun hasAttributesFilter(): Boolean {
        // A null attribute selection counts as no filter, the same as an empty one.
        return filterData.selectedAttributes?.isNotEmpty() ?: false
    }

    override fun hasCinemasFilter(): Boolean {
        // A cinema filter is active when any cinema ids are selected, or when none are but a site
        // group is set. Null and empty id lists are treated the same.
        val areCinemasFiltered : Boolean = if (filterData.selectedCinemaIds.isNullOrEmpty())
            filterData.selectedSiteGroup != null
        else
            true
        return areCinemasFiltered
    }
}
