/*
 * Formats a booking's fee, given in cents, using the currency display for the booking's cinema,
 * and publishes it through an observable field. The field holds null until setup runs.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking

import androidx.databinding.ObservableField

class BookingFeeViewModelImpl @Inject constructor(val currencyDisplayFormatting: CurrencyDisplayFormatting): BookingFeeViewModel {
    override fun setup(booking: Booking) {
        val cinemaId = booking.getCinema().id
        totalPurchasedFormatted.set(currencyDisplayFormatting.formatCurrency(cinemaId, booking.bookingFeeCents))
    }

    override val totalPurchasedFormatted = ObservableField<String>()
}
