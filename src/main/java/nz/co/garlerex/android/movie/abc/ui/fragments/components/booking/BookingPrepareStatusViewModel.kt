/*
 * Declares the bindable status, colour, description and last-updated fields that a booking's
 * preparation status drives, filled in by setup from one booking.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus
import androidx.databinding.ObservableField

interface BookingPrepareStatusViewModel {
    val status: ObservableField<BookingPrepareStatus>
    val color: ObservableField<Int>
    val description: ObservableField<CharSequence>
    val lastUpdated: ObservableField<String>

    fun setup(booking: Booking)
}
