package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec

/**
 * Cinema, screen and seats of a booking, with a link to the cinema's details.
 */
interface CinemaInformationViewModel {
    var cinemaName: CharSequence
    var screenName: String
    var seats: List<BookingRowSpec>

    fun setup(booking: Booking)

    /** Shows all seat lines of the row. */
    fun expand(spec: BookingRowSpec)

    fun showCinemaDetails()
}
