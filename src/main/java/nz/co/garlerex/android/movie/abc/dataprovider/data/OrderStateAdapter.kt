/*
 * Reads and writes the current order through one shared OrderState, with the user session id taken
 * from UserSessionProvider. Getters return each field's current value and setters overwrite it, so
 * changes made here are seen by every other holder of the same OrderState. The pricing methods
 * build their totals from the stored order total, a stored booking fee and a per-ticket override
 * fee summed from the selected tickets. Which booking fee is used is decided in
 * getBookingFeeCents, and getOrderTotalInCentsIncludingFee relies on that choice.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data

import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo
import nz.co.garlerex.android.movie.abc.models.Customer
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.SelectedSeats
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import org.joda.time.DateTime
import javax.inject.Inject
import com.google.common.collect.ImmutableList

/**
 * Exposes OrderState as IOrderState and OrderPricing. Tickets, seats and concessions are handed
 * out through clone() or ImmutableList.copyOf rather than as the held objects.
 */
class OrderStateAdapter @Inject constructor(
    private val orderState: OrderState,
    private val userSessionProvider: UserSessionProvider
) : IOrderState, OrderPricing {

    override fun getUserSessionId(): String = userSessionProvider.userSessionId

    override fun getSelectedTickets(): SelectedTickets =
        orderState.selectedTickets.value.clone()

    override fun getSelectedDate(): DateTime? = orderState.currentlySelectedDate.value

    override fun setSelectedDate(value: DateTime?) {
        orderState.currentlySelectedDate.value = value
    }

    override fun setSelectedTicket(selectedTickets: SelectedTickets) {
        orderState.selectedTickets.value = selectedTickets
    }

    override fun getSelectedCinemaId(): String? = orderState.cinemaId.value

    override fun getSelectedFilmId(): String? = orderState.filmId.value

    override fun getTicketingSessionId(): String? = orderState.ticketingSessionId.value

    /**
     * A new Customer is built on every call from four separate name and contact fields, so setting
     * fields on the returned object does not change the order.
     */
    override fun getCustomerDetails(): Customer = Customer().also {
        it.firstName = orderState.customerFirstName.value
        it.lastName = orderState.customerLastName.value
        it.email = orderState.customerEmail.value
        it.phone = orderState.customerPhoneNumber.value
    }

    override fun getCustomerZipCode(): String? = orderState.zipCode.value

    override fun getIndexingSessionId(): String? = orderState.indexingSessionId.value

    override fun getStateMachineFlowType(): StateMachineFlowType? = orderState.stateMachineFlowType

    override fun getTag(): String = orderState.tag

    override fun getLinkedBookingId(): String? = orderState.linkedBookingId.value

    // A missing or zero booking fee falls back to the summed per-ticket override fees.
    override fun getBookingFeeCents(): Long =
        if (orderState.bookingFeeCents.value != null && orderState.bookingFeeCents.value != 0) {
            orderState.bookingFeeCents.value.toLong()
        } else {
            // Example: with no stored fee, two tickets of a type whose override is 150 give 300.
            totalBookingFeeOverride()
        }

    override fun getOrderSavingsInCents(): Long = orderState.orderSavingsCents.toLong()

    override fun getOrderTotalInCents(): Long = orderState.orderTotalCents.toLong()

    override fun getSelectedSeats(): SelectedSeats = orderState.selectedSeats.value.clone()

    override fun getConfirmedSeats(): ImmutableList<Seat> = ImmutableList.copyOf(orderState.confirmedSeatsInOrder)

    override fun getSelectedConcessions(): SelectedConcessions = orderState.selectedConcessions.clone()

    override fun getLoyaltyPointsSpent(): Float = orderState.loyaltyPointsSpent

    override fun getOrderComment(): String? = orderState.orderComment.value

    override fun setConcessionDeliveryMode(deliveryMode: Int) {
        orderState.concessionDeliveryMode.value = deliveryMode
    }

    override fun getConcessionDeliveryMode(): Int = orderState.getConcessionDeliveryMode().value

    override fun isOrderDeliverable(): Boolean = orderState.isOrderDeliverable

    /**
     * Only the film and session ids are cleared. The cinema id and the selected date stay, so the
     * chosen cinema survives a session reset.
     */
    override fun resetSelectedSession() {
        orderState.filmId.value = null
        orderState.indexingSessionId.value = null
        orderState.ticketingSessionId.value = null
    }

    /**
     * All four ids come from one SessionModel. The indexing id is the model's own id, while the
     * ticketing id is its sessionId.
     */
    override fun setSelectedSession(sessionModel: SessionModel) {
        orderState.filmId.value = sessionModel.session.filmId
        orderState.cinemaId.value = sessionModel.session.cinemaId
        orderState.indexingSessionId.value = sessionModel.id
        orderState.ticketingSessionId.value = sessionModel.sessionId
    }

    override fun isFoodAndDrinkFlow(): Boolean = orderState.isFoodAndDrinkFlow

    override fun isFoodAndDrinkFromExistingBooking(): Boolean = orderState.isFoodAndDrinkFromExistingBooking

    override fun getFriendBookingInfo(): BookingTagInfo? = orderState.friendsBookingInfo

    override fun getTotalPointsCost(): Double = orderState.orderTotalPoints

    override fun getPointSpent(): Double = orderState.orderTotalPoints

    /**
     * Multiplies each ticket type's count by that type's override fee in cents and adds the
     * results. An empty selection gives 0, and so does a type whose override is 0. Example: 2
     * tickets at 150 plus 1 ticket at 0 give 300.
     */
    private fun totalBookingFeeOverride(): Long =
        orderState.selectedTickets.value.selectedTickets.values.map { ticketTracker ->
            ticketTracker.ticketCount * ticketTracker.type.bookingFeeOverridePriceCents
        }.sum().toLong()

    /**
     * Adds only the summed override fees and ignores any stored booking fee. Example: a total of
     * 2000 and overrides of 300 give 2300.
     */
    override fun getOrderTotalInCentsIncludingOverrideFeeOnly(): Long =
        orderState.orderTotalCents + totalBookingFeeOverride()

    /**
     * Storing 0 here makes getBookingFeeCents fall back to the summed override fees.
     */
    override fun setBookingFeeCents(bookingFeeCents: Int) {
        orderState.bookingFeeCents.value = bookingFeeCents
    }

    /**
     * Goes through getBookingFeeCents, so a non-zero stored fee wins over the override sum.
     */
    override fun getOrderTotalInCentsIncludingFee(): Long =
        orderState.orderTotalCents + getBookingFeeCents()
}
