/*
 * Gson maps the capitalised JSON keys of a booking push argument onto these fields, and any absent
 * key leaves its field null.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification

import com.google.gson.annotations.SerializedName

data class BookingPushNotificationPayload(
    @SerializedName("BookingId") val bookingId: String?,
    @SerializedName("CinemaId") val cinemaId: String?,
    @SerializedName("ParentBookingId") val parentBookingId: String?)
