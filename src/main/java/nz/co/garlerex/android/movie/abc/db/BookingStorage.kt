/*
 * Contract for persisting bookings: bulk and single loads, storing, per-member deletion, and a
 * stream of booking list updates.
 */
package nz.co.garlerex.android.movie.abc.db

import nz.co.garlerex.android.movie.abc.models.Booking
import io.reactivex.Observable

interface BookingStorage {
    fun loadBookings(): List<Booking>
    fun getUpdatedBookingIds(): List<String>
    fun getBookingsUpdates(): Observable<List<Booking>>
    fun loadBookingDetailsForId(bookingId: String?): Booking?
    fun store(bookings: List<Booking>)
    fun deleteMemberBookings(memberId: String)
}
