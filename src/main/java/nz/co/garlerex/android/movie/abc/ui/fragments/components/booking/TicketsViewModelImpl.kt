/*
 * Turns a Booking into display strings for a tickets summary: the ticket list, the price list and
 * the loyalty points text, each held in a lateinit property. setup has to run before any of these
 * properties is read, since reading an unset lateinit property throws
 * UninitializedPropertyAccessException. Only the first session of the booking is used.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.formatting.TicketDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking

class TicketsViewModelImpl @Inject constructor(
    private val stringResources: StringResources,
    private val currencyDisplayFormatting: CurrencyDisplayFormatting,
    private val mSettings: AppSettings
) : TicketsViewModel {

    // region class fields
    override lateinit var pickUpNumber: String
    override lateinit var totalPurchasedPrice: String
    override lateinit var ticketsString: String
    override lateinit var ticketLoyaltyPoints: String

    // endregion

    override fun setup(booking: Booking) {
        // Stays null when the booking has no cinema, and is passed on that way to the price
        // formatter.
        var cinemaId: String? = null

        if (booking.cinema != null) {
            cinemaId = booking.cinema.id
        }

        // Only the first session is read, so a booking with no sessions throws an index error
        // here.
        val session = booking.sessions[0]
        val tickets = session.tickets

        // With null or empty tickets, ticketsString is set to an empty string.
        if (tickets != null && !tickets.isEmpty()) {
            val ticketsString = TicketDisplayFormatting.getTicketListForDisplay(stringResources, tickets, "\n")
            this.ticketsString = ticketsString
        } else {
            this.ticketsString = ""
        }

        // Unlike the ticket list, the price list is built even when tickets is null or empty, so
        // the formatter gets those cases as they are.
        val totalPrice = TicketDisplayFormatting.getTicketPriceListForDisplay(tickets, currencyDisplayFormatting, cinemaId, "\n")
        totalPurchasedPrice = totalPrice

        val ticketPoints = session.ticketLoyaltyPoints
        // Exactly zero points gives an empty string, so no points text is shown. Any other value,
        // negatives included, is formatted through the settings and wrapped in the format string.
        ticketLoyaltyPoints = if (ticketPoints == 0.0) ""
        else stringResources.getString(R.string.ticket_points_format, mSettings.getFormattedPoints(ticketPoints))
    }
}
