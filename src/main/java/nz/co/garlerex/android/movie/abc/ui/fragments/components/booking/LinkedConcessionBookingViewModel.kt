/*
 * Exposes a linked concession booking's title, subtitle and barcode text and format, filled by
 * setup from two bookings.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

import com.google.zxing.BarcodeFormat

interface LinkedConcessionBookingViewModel {
  val title: String
  val subtitle: String
  val barcode: String
  var format: BarcodeFormat
  fun setup(booking: Booking, linkedBooking: Booking)
  fun openBooking(): Unit
}
