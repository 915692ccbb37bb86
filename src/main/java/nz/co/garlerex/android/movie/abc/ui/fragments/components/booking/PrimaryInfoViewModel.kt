/*
 * Contract for the primary booking info: setup takes a BookingInfo, after which cinema and session
 * text, visibility flags and cinema navigation become available.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString

interface PrimaryInfoViewModel {

    val cinemaName: SpannableString
    val sessionInfo: String

    val isCinemaVisible: Boolean
    val isSessionInfoVisible: Boolean
    val isDeliveryTitleVisible: Boolean
    val isPickupTitleVisible: Boolean

    fun setup(bookingInfo: BookingConfirmationViewModel.BookingInfo)

    fun showCinemaDetail()
}
