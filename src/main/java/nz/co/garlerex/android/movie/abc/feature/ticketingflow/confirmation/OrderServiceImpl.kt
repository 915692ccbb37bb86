/*
 * Exposes the order held in OrderState as Rx values (tickets, seats, film, cinema, session,
 * totals) and keeps a comment and a delivery choice for the current order. Each property reads
 * OrderState and the lookup services at the moment it is accessed, so callers get fresh values on
 * every access. setOrderDeliveryOption writes concessionDeliveryMode (1 for delivery, 2 for pickup
 * or forced, 0 otherwise) and may remember the choice. updateDeliveryOption works out an option
 * from the flow type, the deliverable concessions, the remembered choice or earlier bookings, then
 * publishes it on currentDeliveryDefault. An orderStateReset emission clears the remembered
 * comment and choice.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import android.text.TextUtils
import com.google.inject.Inject
import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.FilmService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.comparators.SeatComparator
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.SelectedTickets.TicketTracker
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType

class OrderServiceImpl @Inject constructor(
    val orderState: OrderState,
    val cinemaService: CinemaService,
    val filmService: FilmService,
    val sessionData: SessionData,
    val bookingsRepository: BookingsRepository,
    val loyaltyService: LoyaltyService,
    val orderStateAdapter: IOrderState,
    val orderStatePricing: OrderPricing
) : OrderService {
    /**
     * A PublishSubject keeps no last value, so subscribers see only options emitted after they
     * subscribe.
     */
    override val currentDeliveryDefault: PublishSubject<DeliveryOption> = PublishSubject.create<DeliveryOption>()
    /**
     * When non-empty, this wins over orderState.orderComment in currentOrderComment; reset sets it
     * back to "".
     */
    var savedOrderComment: String = ""
    /**
     * Holds only PICKUP, DELIVERY or UNKNOWN, because setOrderDeliveryOption stores just those two
     * and reset restores UNKNOWN.
     */
    var currentSavedDeliveryOption: DeliveryOption = DeliveryOption.UNKNOWN

    init {
        currentDeliveryDefault.onNext(DeliveryOption.UNKNOWN)
        // Ties the remembered comment and delivery choice to one order, so they are cleared
        // whenever OrderState resets.
        orderState.orderStateReset.subscribe {
            reset()
        }
    }

    /**
     * Empty rather than an empty list when no ticket type has a count above zero.
     */
    override val tickets: Maybe<List<TicketTracker>> get() {
        val ticketCountsFromOrderState = ticketsFromOrderState

        if (ticketCountsFromOrderState != null) {
            return Maybe.just(ticketCountsFromOrderState)
        } else {
            return Maybe.empty()
        }
    }

    /**
     * Confirmed seats take precedence over the current seat selection, and the result is empty
     * when there are neither.
     */
    override val seats: Maybe<List<Seat>> get() {
        val seatsFromOrderState = seatsFromOrderState

        if (seatsFromOrderState != null) {
            return Maybe.just(seatsFromOrderState)
        } else {
            return Maybe.empty()
        }
    }

    override val film: Maybe<Film> get() {
        val film = filmService.getFilmForId(orderState.filmId.value)

        if (film != null) {
            return Maybe.just(film)
        } else {
            return Maybe.empty()
        }
    }

    /**
     * Unlike film and session, a missing cinema fails the Single with an error instead of
     * completing empty.
     */
    override val cinema: Single<Cinema> get() {
        val cinema = cinemaService.getCinemaForId(orderState.cinemaId.value)

        if (cinema != null) {
            return Single.just(cinema)
        } else {
            return Single.error(Throwable("Cinema not found"))
        }
    }

    override val session: Maybe<Session> get() {
        val session = sessionData.getSessionForId(orderState.indexingSessionId.value)

        if (session != null) {
            return Maybe.just(session)
        } else {
            return Maybe.empty()
        }
    }

    override val totalCents: Single<Long> get() {
        return Single.just(orderStatePricing.orderTotalInCentsIncludingFee)
    }

    override val totalSavings: Single<Long> get() {
        return Single.just(orderState.orderSavingsCents.toLong())
    }

    override val flowType: StateMachineFlowType get() {
        return orderState.stateMachineFlowType
    }

    override val bookingFee: Single<Long> get() {
        return Single.just(orderStateAdapter.getBookingFeeCents().toLong())
    }

    override val totalPoints: Single<Double> get() {
        // Totals are recalculated before the points are read; the other totals return the values
        // OrderState already holds.
        orderState.calculateOrderTotal()
        return Single.just(orderState.orderTotalPoints)
    }

    override fun hasBookings(): Boolean {
        // TextUtils.isEmpty is true for both null and "", so this is true for any non-empty
        // booking id or at least one confirmed seat; a null seat list counts as zero.
        return !TextUtils.isEmpty(orderState.bookingId.value) || (orderState.confirmedSeatsInOrder?.size ?: 0 > 0)
    }

    /**
     * Looks at the current loyalty member's stored bookings at this cinema, newest first, and
     * takes the matched concessions from the newest booking that contains any deliverable item. An
     * option is returned only when every matched concession has the same deliveryOption. For
     * example, codes 1 and 1 give one distinct value, which is mapped, while 1 and 2 give two and
     * yield UNKNOWN.
     */
    private fun calculatePreferredDeliveryOption(deliverables: List<Selection>): DeliveryOption {
        if (orderState.cinemaId != null) {
            val cinemasBookings = bookingsRepository.getBookingsFromStorage(loyaltyService.currentLoyaltyMemberId).filter { booking -> booking.cinema.id == orderState.cinemaId!!.value }

            val bookingConcessions = cinemasBookings.sortedByDescending { it.creationTime.millis }

            val matchingConcessions = firstMatchingConcessionInBookings(bookingConcessions, deliverables)

            if (matchingConcessions.isNotEmpty()) {
                val encountered = HashSet<Int>()
                // HashSet.add is false for a code already seen, so this keeps one concession per
                // distinct deliveryOption and its size counts the distinct codes.
                val duplicateCheck = matchingConcessions.filterTo(ArrayList(), { e -> encountered.add(e.deliveryOption) })

                if (duplicateCheck.size == 1) {
                    return DeliveryOption.getMappedDeliveryOption(matchingConcessions[0].deliveryOption)
                }
            }
        }

        return DeliveryOption.UNKNOWN
    }

    /**
     * Returns on the first booking with any match, so older bookings are never examined once one
     * matches. A concession matching several deliverables is added once per match, and an empty
     * list means no booking matched.
     */
    private fun firstMatchingConcessionInBookings(bookingConcessions: List<Booking>, deliverables: List<Selection>): List<BookingConcession> {
        bookingConcessions.forEach { booking ->
            val matchedConcessions: MutableList<BookingConcession> = ArrayList<BookingConcession>()
            val concessions = booking.concessions
            concessions.forEach { concession ->
                deliverables.forEach { deliverable ->
                    if ((concession.itemId == deliverable.concession.id)) {
                        matchedConcessions.add(concession)
                    }
                }
            }

            if (matchedConcessions.size > 0) {
                return matchedConcessions
            }
        }
        return emptyList()
    }

    private val ticketsFromOrderState: List<TicketTracker>?
        get() {
            val selectedTickets = orderState.selectedTickets.value
            val seletctedTicketsList: MutableList<TicketTracker> = ArrayList()

            // Only ticket types with a positive count are kept, and null signals that none were
            // chosen.
            for (entry in selectedTickets.selectedTickets.values) {
                if (entry.ticketCount > 0) {
                    seletctedTicketsList.add(entry)
                }
            }

            return if (seletctedTicketsList.isEmpty()) null else seletctedTicketsList
        }

    override val currentOrderComment: Single<String> get() {
        return if (savedOrderComment.isNotEmpty()) Single.just(savedOrderComment)
        else Single.just(if (orderState.orderComment.value != null) orderState.orderComment.value else "")
    }

    override fun setOrderComment(comment: String) {
        savedOrderComment = comment
        // Kept in both places so the saved value and OrderState agree.
        orderState.orderComment.value = savedOrderComment
    }

    override fun setOrderDeliveryOption(deliveryOption: DeliveryOption, overrideIfSet: Boolean, markSettingDefault: Boolean) {
        // UNKNOWN is ignored entirely, leaving both the mode and the remembered choice as they
        // were.
        if (deliveryOption != DeliveryOption.UNKNOWN) {
            // Leave an existing pick-up mode or a food and drink flow untouched
            if (overrideIfSet && (orderState.concessionDeliveryMode.value == 2 || orderState.isFoodAndDrinkFlow)) {
                return
            } else {
                when (deliveryOption) {
                    DeliveryOption.PICKUP -> orderState.concessionDeliveryMode.value = 2
                    DeliveryOption.DELIVERY -> orderState.concessionDeliveryMode.value = 1
                    DeliveryOption.FORCED -> orderState.concessionDeliveryMode.value = 2
                    else -> orderState.concessionDeliveryMode.value = 0
                }
            }
            // PICKUP is always remembered, DELIVERY only when markSettingDefault is true, and
            // FORCED never.
            if ((markSettingDefault && deliveryOption == DeliveryOption.DELIVERY) || deliveryOption == DeliveryOption.PICKUP) {
                currentSavedDeliveryOption = deliveryOption
            }
        }
    }

    override fun updateDeliveryOption() {
        val deliveryOption: DeliveryOption
        // In the food and drink flow the option is read back from the stored mode, 1 as DELIVERY
        // and 2 as PICKUP.
        if (orderState.isFoodAndDrinkFlow) {
            val concessionDeliveryMode = orderState.concessionDeliveryMode.value

            deliveryOption = when (concessionDeliveryMode) {
                1 -> DeliveryOption.DELIVERY
                2 -> DeliveryOption.PICKUP
                else -> DeliveryOption.UNKNOWN
            }
        } else {
            // Only concessions whose availableDeliveryMode is 3 count as deliverable; when there
            // are none, pickup is forced.
            val deliverables = orderState.selectedConcessions.selections.filter { selection -> selection.concession.availableDeliveryMode == 3 }

            if (deliverables.isNotEmpty()) {
                // A person can mix in concessions which dont match the saved delivery options, in which case force them to pick up
                if (!orderState.isOrderDeliverable()) {
                    deliveryOption = DeliveryOption.FORCED
                } else {
                    // A remembered choice wins over the option inferred from earlier bookings.
                    deliveryOption = if (currentSavedDeliveryOption == DeliveryOption.PICKUP || currentSavedDeliveryOption == DeliveryOption.DELIVERY) {
                        currentSavedDeliveryOption
                    } else {
                        calculatePreferredDeliveryOption(deliverables)
                    }
                }
            } else {
                deliveryOption = DeliveryOption.FORCED
            }
        }
        // Emits on every call, even when the option is unchanged.
        currentDeliveryDefault.onNext(deliveryOption)
    }

    override fun reset() {
        currentSavedDeliveryOption = DeliveryOption.UNKNOWN
        savedOrderComment = ""
    }

    override val allConcessions: Single<List<Selection>> get() {
        // Returns an empty list when either the concessions or their selections are null.
        return Single.just(if (orderState.selectedConcessions != null && orderState.selectedConcessions.selections != null) orderState.selectedConcessions.selections else emptyList())
    }

    private val seatsFromOrderState: List<Seat>?
        get() {
            val seats: MutableList<Seat> = ArrayList()

            // Confirmed seats are returned in their stored order and are not sorted here.
            seats.addAll(orderState.confirmedSeatsInOrder)

            if (seats.isEmpty()) {
                val selectedSeats = orderState.selectedSeats.value.selectedSeats

                if (selectedSeats != null && !selectedSeats.isEmpty()) {
                    for (selectedSeat in selectedSeats) {
                        // Selected seats are rebuilt as Seat objects and then sorted with
                        // SeatComparator, so callers get them in that comparator's order.
                        seats.add(Seat(selectedSeat.SeatLabel, selectedSeat.AreaLabel, selectedSeat.RowLabel, selectedSeat.SeatLabelExcludingRow, selectedSeat.IsDeliverable))
                    }

                    seats.sortWith(SeatComparator())
                }
            }

            return if (seats.isEmpty()) null else seats
        }
}
