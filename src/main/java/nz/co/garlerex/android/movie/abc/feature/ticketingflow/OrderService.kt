package nz.co.garlerex.android.movie.abc.feature.ticketingflow

import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DeliveryOption
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import io.reactivex.Single
import io.reactivex.Maybe

/**
 * This is a sort of a "repository" of the information that is needed to create
 * an order, which is typically a session, tickets, seats and concessions.
 *
 * It holds the "common" information that is used throughout the ticketing flow.
 */
interface OrderService {

    /**
     * Which ticketing flow this order belongs to.
     */
    val flowType: StateMachineFlowType

    val session: Maybe<Session>

    val film: Maybe<Film>

    val cinema: Single<Cinema>

    val tickets: Maybe<List<SelectedTickets.TicketTracker>>

    val seats: Maybe<List<Seat>>

    val currentOrderComment: Single<String>

    /**
     * Money totals and the booking fee are whole cents as Long; points are a Double so they can
     * hold fractional values.
     */
    val totalCents: Single<Long>

    val totalPoints: Single<Double>

    val totalSavings: Single<Long>

    val allConcessions: Single<List<Selection>>

    val bookingFee: Single<Long>

    /**
     * A PublishSubject replays nothing, so a subscriber only sees delivery options emitted after
     * it subscribes.
     */
    val currentDeliveryDefault: PublishSubject<DeliveryOption>


    fun setOrderComment(orderComment: String)

    /**
     * Clears the held order information so a new order can start.
     */
    fun reset()

    fun hasBookings(): Boolean

    fun updateDeliveryOption()

    fun setOrderDeliveryOption(deliveryOption: DeliveryOption, pickUpMinsUpdate: Boolean, forceReload: Boolean)
}
