/*
 * Pickup view contract: setup takes a booking, which sets the pickup number and may emit
 * visibility changes.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

import io.reactivex.subjects.Subject

interface PickupViewModel {

    fun setup(booking: Booking)

    var pickUpNumber: String

    val visibilityChangedEvent: Subject<Boolean>
}
