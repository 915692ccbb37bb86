/*
 * Body for marking a booking collected; OptionalClientName defaults to "Android", and the other
 * client fields default to null.
 */
package nz.co.garlerex.android.movie.abc.service.restbooking

data class MarkBookingAsCollectedRequest(
    val CinemaId: String,
    val BookingNumber: String,
    val PrepareConcessionsOnly: Boolean,
    val OptionalClientName : String? = "Android",
    val OptionalClientId : String? = null,
    val OptionalClientClass : String? = null
)
