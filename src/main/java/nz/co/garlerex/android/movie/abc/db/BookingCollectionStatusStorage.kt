/*
 * Saves, removes and loads collection statuses, each addressed by a booking id and cinema id. load
 * may return null.
 */
package nz.co.garlerex.android.movie.abc.db

import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus

interface BookingCollectionStatusStorage {
    fun store(status: BookingCollectionStatus)
    fun remove(bookingId: String, cinemaId: String)
    fun load(bookingId: String, cinemaId: String): BookingCollectionStatus?
}
