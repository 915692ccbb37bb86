package nz.co.garlerex.android.movie.abc.feature.sessions.services

import nz.co.garlerex.android.movie.abc.models.Session
import unnamed.DateTime
import unnamed.FilterPredicate

/**
 * Builds predicates for filtering sessions by cinema, date range and attributes.
 */
interface ISessionFilteringService {
    fun getCinemaValidSessionPredicate(): FilterPredicate<Session>
    fun getSessionDatePredicate(minDate: DateTime, maxDate: DateTime): FilterPredicate<Session>
    fun getAttributesFilterPredicate(predicate: FilterPredicate<Session>): FilterPredicate<Session>
    fun hasAttributesFilter(): Boolean
    fun hasCinemasFilter(): Boolean
}
