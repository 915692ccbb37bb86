/*
 * Shows a booking confirmation as one RecyclerView list of mixed row models. setModels replaces
 * the whole list, and getItemViewType turns each model's type into an integer view type.
 * onCreateViewHolder then turns that view type into a layout through viewTypeToLayoutMap, and
 * onBindViewHolder hands the raw model to an ItemViewHolder. The item list is the only state. A
 * model type must appear in both the type check and the layout map, or its row throws instead of
 * showing.
 */
package nz.co.garlerex.android.movie.abc.adapters.booking.confirmation

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.base.ItemViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingSectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModelImpl
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel

class BookingConfirmationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row models of any type, in on-screen order; only setModels changes them.
     */
    private val items = mutableListOf<Any>()

    companion object {
        const val CINEMA_INFORMATION = 0
        const val PICKUP_INFORMATION = 1
        const val CONCESSION_INFORMATION = 2
        const val LINKED_CONCESSION_BOOKING = 3
        const val SECTION_HEADER = 4
        const val TICKETS = 5
        const val BOOKING_FEE = 6
        const val UNALLOCSEAT = 7
        const val PRIMARY_INFO = 8
        const val LINKED_TICKET_BOOKING = 9
        const val TRACKING_ORDER = 10
        const val CINEMA_INFORMATION_COLLAPSED = 11
        const val BOOKING_TOTAL_VIEW = 12

        // Each of the 13 view-type constants has exactly one layout here, and a view type left out
        // would make onCreateViewHolder throw.
        val viewTypeToLayoutMap: HashMap<Int, Int> = hashMapOf(
            PICKUP_INFORMATION to R.layout.booking_detail_pickup_number,
            CONCESSION_INFORMATION to R.layout.concession_detail_row_summary,
            TICKETS to R.layout.booking_detail_tickets,
            BOOKING_FEE to R.layout.booking_detail_booking_fee,
            UNALLOCSEAT to R.layout.booking_detail_cinema_unallocated_seats,
            PRIMARY_INFO to R.layout.booking_detail_primary_info,
            SECTION_HEADER to R.layout.booking_detail_section_header,
            LINKED_CONCESSION_BOOKING to R.layout.booking_info_linked_concession_card_view,
            LINKED_TICKET_BOOKING to R.layout.booking_info_linked_ticket_card_view,
            CINEMA_INFORMATION to R.layout.booking_detail_cinema_information_2,
            TRACKING_ORDER to R.layout.booking_detail_tracking_order,
            CINEMA_INFORMATION_COLLAPSED to R.layout.booking_detail_cinema_information_collapsed,
            BOOKING_TOTAL_VIEW to R.layout.layout_summary_total
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The first matching branch wins, so an item that fits several of these types takes the
        // earliest one. ISectionHeadingRowViewModel and BookingSectionHeadingRowViewModel both
        // give SECTION_HEADER and share one layout. An item of any other type throws, and the
        // message names its position, not its class.
        return when (item) {
            is CinemaInformationCollapsedViewModel -> CINEMA_INFORMATION_COLLAPSED
            is CinemaInformationViewModel -> CINEMA_INFORMATION
            is IBookingDetailConcessionViewModel -> CONCESSION_INFORMATION
            is PickupViewModel -> PICKUP_INFORMATION
            is ISectionHeadingRowViewModel -> SECTION_HEADER
            is TicketsViewModel -> TICKETS
            is BookingFeeViewModel -> BOOKING_FEE
            is CinemaUnallocatedSeatsViewModel -> UNALLOCSEAT
            is PrimaryInfoViewModel -> PRIMARY_INFO
            is LinkedConcessionBookingViewModel -> LINKED_CONCESSION_BOOKING
            is LinkedTicketBookingViewModelImpl -> LINKED_TICKET_BOOKING
            is BookingSectionHeadingRowViewModel -> SECTION_HEADER
            is BookingPrepareStatusViewModel -> TRACKING_ORDER
            is BookingTotalViewModel -> BOOKING_TOTAL_VIEW
            else -> throw IllegalArgumentException("Unsupported position: " + position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder that is not an ItemViewHolder cannot take a model, so binding stops with an
        // exception instead of leaving the row blank.
        if (holder !is ItemViewHolder<*>) {
            throw IllegalArgumentException("Unsupported viewType: " + holder)
        }
        // The model goes in as Any, so it fits the holder only because getItemViewType and the
        // layout map agree for this position.
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type comes from getItemViewType. For example, a TicketsViewModel gives 5, which
        // maps to booking_detail_tickets. The containsKey check means the non-null assertion below
        // cannot fail.
        if (viewTypeToLayoutMap.containsKey(viewType)) {
            val layout = viewTypeToLayoutMap[viewType]!!
            return ItemViewHolder.create(parent, layout, viewType)
        } else {
            throw IllegalArgumentException("Unsupported viewType: " + viewType)
        }
    }


    /**
     * Copies the given elements into the adapter's own list, so later changes to newItems do not
     * show until the next call. notifyDataSetChanged rebinds every visible row without per-item
     * animation, and an empty list leaves no rows.
     */
    fun setModels(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }
}
