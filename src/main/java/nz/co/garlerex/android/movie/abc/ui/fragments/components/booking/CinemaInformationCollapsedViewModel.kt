/*
 * Contract for a collapsed cinema row, built from a booking, that gives one-line information text
 * and emits expandEvent when expanded.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import io.reactivex.Observable

interface CinemaInformationCollapsedViewModel {
    val expandEvent: Observable<String>
    fun expand()
    fun setup(booking: Booking)
    val information: CharSequence
}
