/*
 * Declares a view model that exposes a booking's formatted fee, filled in by setup.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

import androidx.databinding.ObservableField

interface BookingFeeViewModel {
    val totalPurchasedFormatted: ObservableField<String>

    fun setup(booking: Booking)
}
