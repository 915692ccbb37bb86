/*
 * Turns a booking into the cinema name, screen name and per-row seat specs shown in booking
 * details. setup must run before any lateinit property is read. It stores the booking for
 * showCinemaDetails and builds the seat rows from the first session, or, without sessions, from
 * the delivery info.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.application.INavigationController
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.SeatUtils
import nz.co.garlerex.android.movie.abc.ui.views.BookingRowSpec

open class CinemaInformationViewModelImpl @Inject constructor(  val stringResources: StringResources,
                                                                private  val navigationController: INavigationController
): CinemaInformationViewModel {
    /**
     * Null until setup runs, and while it is null showCinemaDetails does nothing.
     */
    private var booking : Booking? = null
    override lateinit var cinemaName : CharSequence
    override lateinit var screenName : String
    override lateinit var seats : List<BookingRowSpec>

    /**
     * Only the first session is used, producing one BookingRowSpec per key of the row map, in that
     * map's key order. Without sessions but with delivery info, one Seat is built from the
     * delivery info, giving a single row. With neither, the list is empty.
     */
    private fun setupSeatSpecs(booking: Booking) : List<BookingRowSpec> {
        val result : MutableList<BookingRowSpec> = mutableListOf()

        if (booking.sessions?.isNotEmpty() == true) {
            val session : Session? = booking.sessions.get(0)
            if (session != null) {
                val seats = session.seats
                val rowMapping = SeatUtils.prepareRowLineMap(seats)
                for (rowNumber in rowMapping.keys)
                    result.add(BookingRowSpec(rowNumber, rowMapping.get(rowNumber)))
            }
        } else
        if (booking.deliveryInfo != null) {
            //Need to prepare seats object for the delivery info
            val seats: ArrayList<Seat> = ArrayList()
            // seatNumber is asserted non-null here, so delivery info without a seat number throws
            // NullPointerException.
            val deliveryFeeSeat : Seat = Seat(
                    booking.deliveryInfo.seatNumber!!,
                    booking.deliveryInfo.area,
                    booking.deliveryInfo.row,
                    booking.deliveryInfo.seatNumber,
                    true)
            seats.add(deliveryFeeSeat)
            val rowMapping = SeatUtils.prepareRowLineMap(seats)
            for (rowNumber in rowMapping.keys)
                result.add(BookingRowSpec(rowNumber, rowMapping.get(rowNumber)))
        }

        return result
    }


    /**
     * Mutates the spec in place, so the change is visible through the same object in seats.
     */
    override fun expand(spec: BookingRowSpec) {
        spec.expanded = true
    }

    override fun showCinemaDetails() {
        // Navigation happens only when both the booking and its cinema id are present.
        booking?.let{ booking ->
            booking.cinema?.id?.let { navigationController.showCinemaDetails(it) }
        }
    }

    override fun setup(booking: Booking) {
        this.booking = booking
        // The whole cinema name is underlined; with no cinema an empty string is used.
        this.cinemaName = booking.cinema?.let { cinema ->
            SpannableString(cinema.name).apply {
                setSpan(UnderlineSpan(), 0, cinema.name.length, Spanned.SPAN_COMPOSING)
            }
        } ?: SpannableString("")
        // Takes the first session's screen name; without sessions it takes the delivery info
        // screen; otherwise, or when the value found is null, it falls back to "".
        this.screenName = if (booking.sessions?.isNotEmpty() == true) booking.sessions.get(0)?.screenName ?: "" else
                booking.deliveryInfo?.takeIf { it.screen != null }?.screen ?: ""
        this.seats = setupSeatSpecs(booking)
    }
}
