/*
 * Formats the primary booking details. setup only stores the booking and its optional parent.
 * Every other member is a getter that is recomputed on each read, so its result can change when
 * the state machine's current state changes. booking is lateinit, so reading any of these members
 * before setup throws. The session line is built only for delivery-only concession bookings, and
 * only when the booking has no parent or the state is LINKED_BOOKING_DETAIL.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.style.UnderlineSpan

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.State

class PrimaryInfoViewModelImpl @Inject constructor(private val dateFormatProvider: IDateFormatProvider,
                                                   private val navigationController: INavigationController,
                                                   private val stringResources: StringResources,
                                                   private val stateMachine: IStateMachine) : PrimaryInfoViewModel {

    override val cinemaName: SpannableString
        get() {
            booking.cinema?.let {
                val name = it.name
                val mutableName = SpannableString(name)
                // The underline spans the whole name, from 0 to its length.
                mutableName.setSpan(UnderlineSpan(), 0, it.name.length, 0)
                return mutableName
            } ?: return SpannableString("")
        }

    override val sessionInfo: String
        get(){
            // For example, title "F", a showtime, screen "S" and a seat give "F, <time>\nS, <seat
            // text>". When the line is hidden, a single space is returned instead.
            if(isSessionInfoVisible) {
                val line = StringBuilder()
                if (booking.isDeliveryOnlyConcessionBooking) {
                    booking.deliveryInfo.filmTitle?.let {
                        line.append(it)
                    }
                    // The comma is appended even when there is no film title.
                    line.append(", ")

                    booking.deliveryInfo.showtime?.let {
                         line.append(dateFormatProvider.shortTime(it.toDateTime()))
                        line.append("\n")
                    }

                    // The first session's screen name is preferred, and the delivery info's screen
                    // is the fallback.
                    val screenName = if (booking.sessions != null && booking.sessions.isNotEmpty())
                        booking.sessions[0].screenName
                    else booking.deliveryInfo?.screen

                    // Row and seat number are joined with a space and then put into the seat
                    // format string.
                    val seat = if (booking.deliveryInfo != null) String.format(stringResources.getString(R.string.booking_seat_format), "${booking.deliveryInfo.row} ${booking.deliveryInfo.seatNumber}") else null

                    screenName?.let {
                        line.append(it)
                    }

                    if(seat != null){
                        line.append(", ")
                        line.append(seat)
                    }
                }
                return line.toString()
            } else {
                return " "
            }
        }

    private var parentBooking: Booking? = null
    private lateinit var booking: Booking

    override val isCinemaVisible: Boolean
        get() {
            // Non-linked bookings always show the cinema, and linked bookings show it only in the
            // linked booking detail state.
            return !booking.isLinkedBooking || stateMachine.getCurrentState() == State.LINKED_BOOKING_DETAIL
        }

    override val isSessionInfoVisible: Boolean
        get() = (parentBooking == null || stateMachine.getCurrentState() == State.LINKED_BOOKING_DETAIL) && booking.isDeliveryOnlyConcessionBooking

    override val isDeliveryTitleVisible: Boolean
        get() = booking.isConcessionOnly && (booking.isDeliveryOnlyConcessionBooking || booking.isLinkedBooking)

    override val isPickupTitleVisible: Boolean
        get() = booking.isConcessionOnly && booking.isPickUpOnlyConcessionBooking


    override fun setup(bookingInfo: BookingConfirmationViewModel.BookingInfo) {
        parentBooking = bookingInfo.parentBooking
        booking = bookingInfo.booking
    }

    override fun showCinemaDetail() {
        // If getCinema returns null, nothing is navigated.
        val cinema = booking.getCinema() ?: return
        navigationController.showCinemaDetails(cinema.id)
    }


}
