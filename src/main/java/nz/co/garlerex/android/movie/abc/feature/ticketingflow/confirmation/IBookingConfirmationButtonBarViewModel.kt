/*
 * Declares the contract for the button bar on a booking confirmation, built on the generic
 * floating button bar view model. Each button kind bundles its view id, label and icon resources.
 * A caller passes a booking to setup and may later call refresh. It then observes event streams: a
 * ButtonModel stream, a BookingCollectionStatus on a successful order start, and String payloads
 * for failures and required refreshes.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.ButtonModel
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus
import io.reactivex.Observable

interface IBookingConfirmationButtonBarViewModel : IFloatingButtonBarViewModel {

    /**
     * The id, labelResId and iconResId of each constant are Android resource ids from R, pairing a
     * menu view id with its label and drawable.
     */
    enum class ButtonType(val id: Int, val labelResId: Int, val iconResId: Int) {
        ADD_FOOD(
            R.id.bottom_menu_add_food,
            R.string.bookings_menu_bar_add_food_label,
            R.drawable.ic_bottom_add_food
        ),
        START_MY_ORDER(
            R.id.bottom_menu_start_my_order,
            R.string.bookings_menu_bar_start_order_label,
            R.drawable.ic_bottom_start_order
        ),
        REFUND(
            R.id.bottom_menu_refund,
            R.string.bookings_menu_bar_refund_label,
            R.drawable.ic_bottom_refund
        ),
        RATE_VISIT(
            R.id.bottom_menu_rate_visit,
            R.string.bookings_menu_bar_rate_visit_label,
            R.drawable.ic_bottom_rate_visit
        ),
        GET_HELP(
            R.id.bottom_menu_get_help,
            R.string.get_help_form_button,
            R.drawable.ic_bottom_get_help
        )
    }

    val activityInProgressEvent: Observable<ButtonModel>
    val startMyOrderSucceedEvent: Observable<BookingCollectionStatus>
    /**
     * Failures and refresh requests carry only a String, so any detail must be packed into that
     * text.
     */
    val actionFailedEvent: Observable<String>
    val refreshRequiredEvent: Observable<String>

    fun setup(booking: Booking)
    fun refresh()
}
