package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import unnamed.ObservableValue

interface BookingPrepareStatusViewModel {
    val status: ObservableValue<BookingPrepareStatus>
    val color: ObservableValue<Int>
    val description: ObservableValue<CharSequence>
    val lastUpdated: ObservableValue<String>

    /**
     * Fills every observable from the booking; the implementation rejects pickup-only bookings and
     * bookings without a prepare status.
     */
    fun setup(booking: Booking)
}
