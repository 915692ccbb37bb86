package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The tickets of a booking: their description, total price, loyalty points and pickup number.
 */
interface TicketsViewModel {
    var pickUpNumber: String
    var totalPurchasedPrice: String
    var ticketsString: String
    var ticketLoyaltyPoints: String

    fun setup(booking: Booking)
}
