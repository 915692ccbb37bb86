package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import nz.co.garlerex.android.movie.abc.models.Booking

import unnamed.PCa

interface LinkedConcessionBookingViewModel {
  val title: String
  val subtitle: String
  val barcode: String
  var format: PCa
  /**
   * Receives the main booking and the booking linked to it.
   */
  fun setup(booking: Booking, linkedBooking: Booking)
  fun openBooking(): Unit
}
