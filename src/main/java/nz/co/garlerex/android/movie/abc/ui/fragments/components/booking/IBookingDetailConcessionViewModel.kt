package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession

/**
 * One group of a booking's concessions, summarised in a row: title, price, details, points and image.
 */
interface IBookingDetailConcessionViewModel {
    val title: ObservableField<String>
    val price: ObservableField<String>
    val details: ObservableField<String>
    val loyaltyPoints: ObservableField<String>
    val editable: ObservableBoolean
    val imageUrl: String?
    val fallbackImageUrl: String?
    val showDetails: ObservableBoolean

    fun setup(booking: Booking, concessionsList: List<BookingConcession>)

    fun edit()
}
