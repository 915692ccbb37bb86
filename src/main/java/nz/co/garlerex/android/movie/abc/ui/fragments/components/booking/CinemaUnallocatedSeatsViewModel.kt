package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * Cinema and screen of a booking whose seats are not allocated, with a link to the cinema's details.
 */
interface CinemaUnallocatedSeatsViewModel {
    val cinemaName: ObservableField<SpannableString>
    val screenName: ObservableField<String>

    fun setup(booking: Booking)

    fun showCinemaDetail()
}
