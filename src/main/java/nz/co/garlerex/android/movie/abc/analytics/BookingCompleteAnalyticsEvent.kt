/*
 * Analytics event sent when a booking completes, reporting the flow, days booked ahead, ticket and
 * concession counts, and member or guest status.
 */
package nz.co.garlerex.android.movie.abc.analytics

class BookingCompleteAnalyticsEvent(
        val flow: String,
        val bookedDaysAdvance: Int,
        val ticketsCount: Int,
        val concessionsCount: Int,
        val loyaltyOrGuest: String
) : VistaAnalyticsEvent {
    override val name: String
        get() = "Booking Complete"

    /**
     * Builds a new map on each read, and the Firebase service then normalizes its keys, e.g.
     * "Booked Days Advance" becomes "booked_days_advance".
     */
    override val properties: Map<String, Any>
        get() = mapOf(
            Pair("Flow", flow),
            Pair("Booked Days Advance", bookedDaysAdvance),
            Pair("Number Of Tickets", ticketsCount),
            Pair("Number Of Concessions", concessionsCount),
            Pair("Loyalty Member or Guest", loyaltyOrGuest)
        )
}
