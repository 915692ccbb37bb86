/*
 * Ties a changeable tag to a cinema, film, session and booked seats.
 */
package nz.co.garlerex.android.movie.abc.models

data class BookingTagInfo(
        var tag : String,
        val cinemaId : String,
        val filmId : String,
        val sessionId : String,
        val seats : Array<Seat>
)
