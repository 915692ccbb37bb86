/*
 * Booking tag record: text identifiers plus a seat array.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Generated equals compares seats by array reference, not by contents.
 */
data class BookingTagInfoEntity(val bookingNumber: String,
                                val bookingId: String,
                                val cinemaId: String,
                                val movieId: String,
                                val sessionId: String,
                                val seats: Array<BookingTagSeatEntity>) {
}
