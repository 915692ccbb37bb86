package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The card of the ticket booking that a food-only booking is linked to; tapping it opens that booking.
 */
interface LinkedTicketBookingViewModel {
    var title: String?
    var subtitle: String?
    var imageUrl: String?
    var fallbackImageUrl: String?

    fun setup(booking: Booking)

    fun openBooking()
}
