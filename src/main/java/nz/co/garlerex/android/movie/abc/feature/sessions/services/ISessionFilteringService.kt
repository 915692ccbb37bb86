/*
 * Declares Guava predicates for filtering sessions by cinema validity, an optional date range and
 * attributes, plus checks for whether attribute or cinema filters are set.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import nz.co.garlerex.android.movie.abc.models.Session
import org.joda.time.DateTime
import com.google.common.base.Predicate

interface ISessionFilteringService {
    fun getCinemaValidSessionPredicate(): Predicate<Session>
    fun getSessionDatePredicate(minDate: DateTime?, maxDate: DateTime?): Predicate<Session>
    fun getAttributesFilterPredicate(predicate: Predicate<Session>): Predicate<Session>
    fun hasAttributesFilter(): Boolean
    fun hasCinemasFilter(): Boolean
}
