/*
 * Pairs a booking and cinema with an optional pick-up number and a changeable dismissed flag.
 */
package nz.co.garlerex.android.movie.abc.models

data class BookingCollectionStatus(
        val bookingId : String,
        val cinemaId : String,
        var dismissed : Boolean,
        val pickUpNumber : String?
)
