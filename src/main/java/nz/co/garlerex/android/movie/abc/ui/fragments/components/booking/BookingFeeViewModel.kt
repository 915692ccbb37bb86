package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

import unnamed.ObservableValue

/**
 * Exposes the booking fee as display text, which is filled only by setup.
 */
interface BookingFeeViewModel {
    val totalPurchasedFormatted: ObservableValue<String>

    fun setup(booking: Booking)
}
