/*
 * Carries the session, film, start and end times, screen and seat position of a booking, with
 * every field nullable and changeable.
 */
package nz.co.garlerex.android.movie.abc.models

import org.joda.time.DateTime

data class BookingDeliveryInfo(
        var sessionId: String?,
        var filmTitle: String?,
        var showtime : DateTime?,
        var endShowtime: DateTime?,
        var screen: String?,
        var area: String?,
        var row: String?,
        var seatNumber: String?,
        var areaNumber: Int?,
        var columnIndex: Int?,
        var rowIndex: Int?
)
