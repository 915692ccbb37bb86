/*
 * Seat position held as a non-null text row identifier and number.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class BookingTagSeatEntity(val rowId: String,
                                val number: String) {
}
