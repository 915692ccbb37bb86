/*
 * Builds the order summary screen's display state from the current order and pushes progress
 * through the state subject. Construction or initialize(true) first sends concessions for
 * validation, then initModel wires the concession groups and listens for delivery-default changes.
 * Each delivery option, whether chosen by the user or set as the default, triggers
 * updateOrderSummary. It fires eleven one-shot fetches and one synchronous button update, and each
 * fetch bumps a shared counter in doFinally. When the counter reaches eleven, the seats line,
 * title fallback and extra rows are built and COMPLETED is emitted. Edit requests, comments and
 * checkout go back through the order, deal and concession services.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation

import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.AnalyticsConcessionFlowType
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackConcessionDeliveryChoice
import nz.co.garlerex.android.movie.abc.analytics.trackSummaryConcessionEdit
import nz.co.garlerex.android.movie.abc.analytics.trackSummaryContinue
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealService
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.feature.paywithpoints.PayWithPointsService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.formatting.SeatDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.BookingDeliveryInfo
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import timber.log.Timber
import nz.co.garlerex.android.framework.model.Concession
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel.OrderSummaryConcessionGroup
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewModel.OrderSummaryConcessionGroupType

/**
 * Holds mutable display fields that the view reads once state reports COMPLETED. All fetch results
 * are written into these fields from the subscription callbacks.
 */
class OrderSummaryViewModelImpl @Inject constructor(
        private val orderService: OrderService,
        val stringResources: StringResources,
        val cdnUrlFactory: ICdnUrlFactory,
        override val analyticsService: IAnalyticsService,
        val dealService: DealService,
        val concessionService: IConcessionsService,
        val settings: AppSettings,
        val loyaltySettings: LoyaltySettings,
        val errorPresenter: IErrorPresenter,
        val payWithPointsService: PayWithPointsService) : OrderSummaryViewModel {

    /**
     * Holds only the long-lived delivery-default subscription from initModel, so cleanup can
     * cancel it without touching anything else.
     */
    private val recycleBin: CompositeDisposable = CompositeDisposable()
    override var filmTitle: String? = null
    private var currentSession: Session? = null
    private var seats: List<Seat>? = null
    private var savings = 0L
    private var totalPoints = 0.0
    private var bookingFee = 0L
    var currencyDisplayFormatting: CurrencyDisplayFormatting? = null
    /**
     * Counts finished fetches in the current refresh cycle. updateOrderSummary resets it to zero
     * before starting the fetches, and checkIfUpdateFinished acts only when it equals eleven.
     */
    private var updatedFields: Int = 0
    /**
     * The three group objects are created once and kept for the life of the view model. initModel
     * puts these same instances into the concessions list, so regrouping in
     * updateConcessionSections shows up there without rebuilding the list.
     */
    private var currentPickupOnlyConcessions: OrderSummaryConcessionGroup = OrderSummaryConcessionGroup(OrderSummaryConcessionGroupType.PICKUP_ONLY, null, mutableListOf())
    private var currentDeliveryOnlyConcessions: OrderSummaryConcessionGroup = OrderSummaryConcessionGroup(OrderSummaryConcessionGroupType.DELIVERY_ONLY, null, mutableListOf())
    private var currentUserChoiceConcessions: OrderSummaryConcessionGroup = OrderSummaryConcessionGroup(OrderSummaryConcessionGroupType.USER_SELECTED, null, mutableListOf())
    private var screenName = ""
    private var selections: List<Selection> = emptyList()
    private var cinemaId: String = ""
    private val dealsDisposable = CompositeDisposable()
    /**
     * Passed as the save flag when the delivery default arrives. updateDefaultDeliveryOption sets
     * it to false, so defaults pushed back by the order service are applied without being saved,
     * while user choices always pass true.
     */
    private var saveDeliveryOption: Boolean = true

    /**
     * A BehaviorSubject replays the latest state, so a view that subscribes after a fetch has
     * finished still sees PROCESSING, VALIDATED, COMPLETED or ERROR.
     */
    override var state: BehaviorSubject<OrderSummaryViewModel.OrderSummaryState> = BehaviorSubject.create()

    /**
     * Emits the selection to edit, paired with deal details when the selection belongs to a
     * suggested deal. Otherwise the second element is null.
     */
    override val editRequest: PublishSubject<Pair<Selection, SimpleConcessionDeal?>> = PublishSubject.create()
    override var title = ""
    override var showComment = false
    override var cinemaName: String = ""
    override var sessionTime: String = ""
    override var seatsInformation: String = ""
    override var selectedState: DeliveryOption = DeliveryOption.UNKNOWN
    override var tickets: MutableList<OrderSummaryViewModel.OrderSummaryTicket> = mutableListOf()
    override var concessions: MutableList<OrderSummaryViewModel.OrderSummaryConcessionGroup> = mutableListOf()
    override var otherInformation: MutableList<OrderSummaryViewModel.OrderSummaryOtherInformation> = mutableListOf()
    override var total = ""
    override var commentText = ""
    /**
     * Given its value in the init block after validation starts, then recomputed on each refresh
     * by updateCheckOutButton.
     */
    override var nextActionTitle: OrderSummaryViewModel.OrderSummaryNextActionTitle

    /**
     * Validation starts as soon as the view model is constructed. Because state is declared above
     * this block, PROCESSING can already be emitted here.
     */
    init {
        validateConcessions()
        nextActionTitle = OrderSummaryViewModel.OrderSummaryNextActionTitle.CHECKOUT
    }

    private fun hasConcessions(): Boolean {
        // Returns true if any of the three groups holds at least one row, for example a single
        // pickup-only item.
        return currentDeliveryOnlyConcessions.concessions.size > 0
                || currentPickupOnlyConcessions.concessions.size > 0
                || currentUserChoiceConcessions.concessions.size > 0
    }

    // Delivery mode 1 means the concession can only be delivered
    private fun isDelivery(concession: Concession): Boolean {
        return concession.availableDeliveryMode == 1
    }

    // Delivery mode 2 means the concession can only be picked up
    private fun isPickup(concession: Concession): Boolean {
        return concession.availableDeliveryMode == 2
    }

    override fun selectDeliveryOption(deliveryOption: DeliveryOption) {
        this.setDeliveryOption(deliveryOption, true)
    }

    /**
     * Stores the option, pushes it to the order service with the given save flag, recomputes
     * comment visibility, and then refreshes the whole summary. The refresh is needed because
     * concession grouping and whether selection comments appear both depend on selectedState.
     */
    private fun setDeliveryOption(deliveryOption: DeliveryOption, saveDeliveryOption: Boolean) {
        this.selectedState = deliveryOption
        this.orderService.setOrderDeliveryOption(this.selectedState, false, saveDeliveryOption)
        this.updateComment()
        this.updateOrderSummary()
    }

    private fun updateComment() {
        // The comment box is shown when delivery is chosen or when any delivery-only item exists,
        // even if pickup is selected.
        this.showComment = this.selectedState == DeliveryOption.DELIVERY || this.currentDeliveryOnlyConcessions.concessions.size > 0
    }


    /**
     * Keeps the local text and the order's comment in step. No summary refresh follows.
     */
    override fun updateComment(comment: String) {
        this.commentText = comment
        this.orderService.setOrderComment(comment)
    }

    /**
     * The lookup uses the selections from the last concession fetch. Before any fetch completes,
     * that list is empty, so every id falls through to the error path.
     */
    override fun editConcession(concessionId: String) {
        val selection = getConcessionById(concessionId)
        if (selection != null) {
            showEditConcessionSelection(selection)
        } else {
            handleError(Throwable("Selected concession not found"))
        }
    }

    /**
     * A deal selection needs the deal's details before editing. The first emission of suggested
     * deals is matched on dealDefinitionId and then fetched in detail. If the suggestion stream
     * fails, the error is shown and the plain selection is still emitted. If no deal matches or
     * the detail fetch fails, only the error is reported and no edit request is emitted.
     */
    private fun showEditConcessionSelection(selection: Selection) {
        trackSummaryConcessionEdit()
        if (selection.hasDeal()) {
            this.dealService.suggestedDealsForCurrentOrder.take(1).subscribeBy(onError = {
                this.handleError(it)
                editRequest.onNext(Pair(selection, null))
            }, onNext = {
                val suggestedDeal = it.find { it.id == selection.dealDefinitionId }
                if (suggestedDeal != null) {
                    this.dealService.getDetails(suggestedDeal).subscribeBy(onError = this::handleError, onSuccess = {
                        editRequest.onNext(Pair(selection, it))
                    })
                } else {
                    handleError(Throwable("no suggested deal found for ${selection.dealDefinitionId}"))
                }
            })
        } else {
            editRequest.onNext(Pair(selection, null))
        }
    }

    private fun getConcessionById(concessionId: String): Selection? {
        // Ids are compared as strings because the view passes concession ids back as text.
        return selections.find { it.id.toString() == concessionId }
    }

    /**
     * Passing true repeats the whole validation round trip, which calls initModel on success.
     * Passing false wires the model straight away.
     */
    override fun initialize(validate: Boolean) {
        if (validate) {
            this.validateConcessions()
        } else {
            this.initModel()
        }
    }

    /**
     * The list order fixes display order: user-choice group first, then delivery-only, then
     * pickup-only. Every emission from currentDeliveryDefault runs a full setDeliveryOption and
     * refresh. The subscription is made before updateDefaultDeliveryOption, so the default that
     * the request produces is caught.
     */
    private fun initModel() {
        concessions.clear()
        concessions.add(this.currentUserChoiceConcessions)
        concessions.add(this.currentDeliveryOnlyConcessions)
        concessions.add(this.currentPickupOnlyConcessions)

        this.orderService.currentDeliveryDefault.subscribeBy(onError = this::handleError, onNext = { selectedOption ->
            this.setDeliveryOption(selectedOption, this.saveDeliveryOption)
        }).addTo(recycleBin)

        updateDefaultDeliveryOption()
    }

    /**
     * Forces the order to DELIVERY before sending concessions. On success it emits VALIDATED and
     * then builds the model. On failure, handleError reports the problem and emits VALIDATED and
     * COMPLETED.
     */
    private fun validateConcessions() {
        this.state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)
        orderService.setOrderDeliveryOption(DeliveryOption.DELIVERY, true, false)
        this.concessionService.sendConcessions().done {
            this.state.onNext(OrderSummaryViewModel.OrderSummaryState.VALIDATED)
            this.initModel()
        }.fail {
            this.handleError(Throwable(it))
        }
    }

    private fun updateConcessions() {
        // doFinally counts this fetch as finished whether it succeeds or fails, so one failed
        // fetch still lets the counter reach eleven.
        this.orderService.allConcessions.doFinally(this::checkIfUpdateFinished).subscribeBy(onError = this::handleError, onSuccess = this::updateConcessionSections)
    }

    /**
     * Runs on the finishing thread of each fetch. The derived pieces are built only on the last
     * arrival, once seats, session, cinema and amounts have all been written.
     */
    private fun checkIfUpdateFinished() {
        this.updatedFields++
        // All eleven asynchronous updates started by updateOrderSummary have finished
        if (this.updatedFields == 11) {
            this.seatsInformation = buildSeatsString()
            // An empty title at this point means the film fetch produced no value, so the generic
            // food and drink heading is used.
            if (title.isEmpty()) {
                title = stringResources.getString(R.string.food_and_drink_order)
            }
            updateAdditionalInformation()
            this.state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
        }
    }

    /**
     * A row is added only for a positive value, in the order savings, points spent, booking fee.
     * For example, savings 0, points 250 and fee 150 give two rows: the formatted points with the
     * points label, then the formatted fee.
     */
    private fun updateAdditionalInformation() {
        otherInformation.clear()
        if (this.savings > 0L) {
            otherInformation.add(OrderSummaryViewModel.OrderSummaryOtherInformation(stringResources.getString(R.string.order_summary_savings), getCurrencyFormatter().formatCurrency(cinemaId, this.savings)))
        }
        if (this.totalPoints > 0) {
            otherInformation.add(OrderSummaryViewModel.OrderSummaryOtherInformation(stringResources.getString(R.string.payment_complete_points_spent_label),
                    loyaltySettings.getFormattedPoints(this.totalPoints) + " " + stringResources.getString(R.string.loyalty_login_points)))
        }
        if (this.bookingFee > 0L) {
            otherInformation.add(OrderSummaryViewModel.OrderSummaryOtherInformation(stringResources.getString(R.string.booking_fee_text), getCurrencyFormatter().formatCurrency(cinemaId, this.bookingFee)))
        }
    }

    /**
     * Clears the groups in place before regrouping, so rows from the previous refresh never
     * linger. The groups are then replaced with sorted copies. The user-choice and delivery-only
     * groups get the delivery wait message, and comment visibility is recomputed because the
     * delivery-only count may have changed.
     */
    private fun updateConcessionSections(selections: List<Selection>) {
        this.currentPickupOnlyConcessions.concessions.clear()
        this.currentDeliveryOnlyConcessions.concessions.clear()
        this.currentUserChoiceConcessions.concessions.clear()
        this.selections = selections

        for (selection in selections) {
            addConcessionToCorrectGroup(selection)
        }

        this.currentPickupOnlyConcessions.concessions = sortConcessions(this.currentPickupOnlyConcessions.concessions).toMutableList()
        this.currentDeliveryOnlyConcessions.concessions = sortConcessions(this.currentDeliveryOnlyConcessions.concessions).toMutableList()
        this.currentUserChoiceConcessions.concessions = sortConcessions(this.currentUserChoiceConcessions.concessions).toMutableList()
        this.currentDeliveryOnlyConcessions.message = this.settings.getDeliveryWaitTimeMsg()
        this.currentUserChoiceConcessions.message = this.settings.getDeliveryWaitTimeMsg()
        this.updateComment()
    }

    private fun sortConcessions(list: List<OrderSummaryViewModel.OrderSummaryConcession>): List<OrderSummaryViewModel.OrderSummaryConcession> {
        // Deals come first, each part sorted by title. For example, rows Popcorn (deal), Coke and
        // Choc Top (deal) order as Choc Top, Popcorn, Coke.
        val deals = list.filter { it.isDeal }.sortedBy { it.concessionTitle }
        val concessions = list.filterNot { it.isDeal }.sortedBy { it.concessionTitle }
        return deals + concessions
    }

    /**
     * The price text depends on both costs. For example, cost 450 and points 200 show the
     * formatted 450 with a secondary "+ " points line. Points 200 alone becomes the primary price.
     * Zero for both shows the formatted zero amount.
     */
    private fun addConcessionToCorrectGroup(selection: Selection) {
        val costInCents = selection.costInCents
        val pointsCost = selection.pointsCost
        var priceString: String
        var pointsString: String? = null
        if (costInCents > 0) {
            priceString = this.getCurrencyFormatter().formatCurrency(cinemaId, costInCents.toLong())
            if (pointsCost > 0) {
                pointsString = "+ " + this.loyaltySettings.getFormattedPoints(pointsCost) + " " + this.stringResources.getString(R.string.loyalty_login_points)
            }
        } else if (pointsCost > 0) {
            priceString = this.loyaltySettings.getFormattedPoints(pointsCost) + " " + this.stringResources.getString(R.string.loyalty_login_points)
        } else {
            priceString = this.getCurrencyFormatter().formatCurrency(cinemaId, 0)
        }
        // The description is built from up to three lines: the deal's concession description
        // (deals only), the package summary, and the selection comment. Newlines are added only
        // between non-empty parts.
        var description = ""
        if (selection.hasDeal()) {
            description = description.plus(selection.concession.description)
        }
        val concessionPackageDescription = selection.getSummary(this.stringResources.getString(R.string.concessions_package_sub_description_format), ", ")

        description += if (description.isNotEmpty() && concessionPackageDescription.isNotEmpty()) "\n" else ""
        description += concessionPackageDescription

        // Comments are shown only when delivery is chosen or no choice has been made yet.
        if (selectedState == DeliveryOption.DELIVERY || selectedState == DeliveryOption.UNKNOWN) {
            if (selection.comment.isNotEmpty()) {
                description += if (description.isEmpty()) "" else "\n"
                description += selection.comment
            }
        }
        val summaryConcession = OrderSummaryViewModel.OrderSummaryConcession(concessionId = selection.id.toString(),
                quantity = selection.quantity,
                concessionTitle = selection.concession.description,
                concessionDetails = description,
                concessionPrice = priceString,
                iconUrl = cdnUrlFactory.createUrlForConcessionImage(selection.concession).toString(),
                secondaryPrice = pointsString,
                isDeal = selection.hasDeal(),
                dealName = selection.dealDescription)
        // Fixed delivery modes win over the user's choice, and pickup-only is checked first. A
        // FORCED option moves every remaining item into the pickup group. Anything else lands in
        // the user-choice group.
        when {
            this.isPickup(selection.concession) -> currentPickupOnlyConcessions.concessions.add(summaryConcession)
            this.isDelivery(selection.concession) -> currentDeliveryOnlyConcessions.concessions.add(summaryConcession)
            this.selectedState == DeliveryOption.FORCED -> currentPickupOnlyConcessions.concessions.add(summaryConcession)
            else -> currentUserChoiceConcessions.concessions.add(summaryConcession)
        }
    }

    private fun updateCinemaName() {
        // Stores the cinema id that the currency formatting calls in this class pass to
        // formatCurrency.
        this.orderService.cinema.doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onSuccess = { cinema ->
                    this.cinemaName = cinema.name
                    this.cinemaId = cinema.id
                })
    }

    /**
     * Keeps the whole session because buildDeliveryInfo and buildSeatsString read it later, after
     * all fetches have finished.
     */
    private fun explodeSession(session: Session) {
        this.currentSession = session
        this.sessionTime = formatSessionTime(session.showtime)
        this.screenName = session.screenName
    }

    private fun updateSession() {
        this.orderService.session.doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = { handleError(it) }, onComplete = { }, onSuccess = this::explodeSession)
    }

    private fun updateFilmTitle() {
        this.orderService.film
                .doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = { handleError(it) }, onComplete = { }, onSuccess = { this.title = buildTitleString(it) })
    }


    private fun updateSeats() {
        this.orderService.seats.doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onComplete = { }, onSuccess = { this.seats = it })
    }

    private fun formatSessionTime(time: DateTime): String {
        // The Joda pattern prints the abbreviated weekday, the day of the month, the full month
        // name, and 12-hour time with an AM/PM marker.
        return DateTimeFormat.forPattern("E, d MMMM, h:mma").print(time)
    }

    private fun buildTitleString(film: Film): String {
        // In food and drink flows, the film title is kept in filmTitle, and the heading becomes
        // the generic food and drink string instead of the film name.
        if (orderService.flowType != StateMachineFlowType.FoodAndDrink && orderService.flowType != StateMachineFlowType.FoodAndDrinkExistingBooking) {
            return film.title
        } else {
            this.filmTitle = film.title
        }
        return stringResources.getString(R.string.food_and_drink_order)
    }

    private fun buildDeliveryInfo(): BookingDeliveryInfo? {

        // Returns null unless both the session and the seat list have arrived in this refresh.
        // Only the first seat's row and label are copied, so for seats C4 and C5 the info holds
        // row C and seat 4.
        return if (currentSession != null && seats != null) {
            val deliveryInfo = BookingDeliveryInfo(currentSession!!.sessionId,
                    currentSession!!.film.title,
                    currentSession!!.showtime,
                    currentSession!!.endTime,
                    currentSession!!.screenName,
                    null, null, null, null, null, null)
            if (!seats!!.isEmpty()) {
                deliveryInfo.row = seats!![0].rowLabel
                deliveryInfo.seatNumber = seats!![0].seatLabel
            }

            deliveryInfo
        } else null
    }

    private fun buildSeatsString(): String {
        // Row and seat words come from string formats only in ticketing flows. Food and drink
        // flows use the single-seat format with row-seat text built from the delivery info.
        val addRowAndSeatWords = orderService.flowType != StateMachineFlowType.FoodAndDrink && orderService.flowType != StateMachineFlowType.FoodAndDrinkExistingBooking
        val summary = StringBuilder()

        val deliveryInfo = buildDeliveryInfo()
        val strSeats = seats
        // The screen name is always written first. Seat text is appended only when the seat fetch
        // produced a list, so a failed seat fetch leaves just the screen name.
        val screenName = if (currentSession != null && currentSession!!.screenName != null) currentSession!!.screenName else ""
        summary.append(screenName)

        strSeats?.let {
            if (addRowAndSeatWords && currentSession != null) {
                val seatsDisplayString = SeatDisplayFormatting.getSeatListForDisplayWithoutTheWordsRowAndSeat(strSeats, ", ")
                // The plural format is chosen for two or more seats. For example, two seats use
                // booking_seats_format with the comma-joined labels, and one seat uses
                // booking_seat_format.
                if (it.size > 1) {
                    summary.append(", ${stringResources.getString(R.string.booking_seats_format, seatsDisplayString)}")
                } else {
                    summary.append(", ${stringResources.getString(R.string.booking_seat_format, seatsDisplayString)}")
                }
            } else {
                deliveryInfo?.let {
                    summary.append(", ${stringResources.getString(R.string.booking_seat_format, it.row)}")
                    summary.append("-").append(it.seatNumber)
                }
            }
        }
        return summary.toString()
    }

    /**
     * Delivery-choice analytics are sent only when there are both tickets and concessions. The
     * option and comment are then written to the order unsaved before sending. On failure,
     * observers see ERROR, then VALIDATED and COMPLETED from handleError.
     */
    override fun checkOut(comment: String) {
        if (tickets.isNotEmpty()) {
            if (this.hasConcessions()) {
                trackConcessionDeliveryChoice(this.hasConcessions(), getConcessionFlowType())
            }
        }

        trackSummaryContinue(this.hasConcessions())
        this.orderService.setOrderDeliveryOption(this.selectedState, false, false)
        this.orderService.setOrderComment(comment)
        state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)
        concessionService.sendConcessions().done {
            state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
        }.fail {
            state.onNext(OrderSummaryViewModel.OrderSummaryState.ERROR)
            handleError(Throwable(it))
        }
    }

    private fun getConcessionFlowType(): String {
        // Only DELIVERY maps to a delivery flow type, split by whether the order has bookings. Any
        // other option is reported as Pickup.
        return (if (this.selectedState == DeliveryOption.DELIVERY) {
            if (this.orderService.hasBookings()) {
                AnalyticsConcessionFlowType.DeliveryWithBooking
            } else {
                AnalyticsConcessionFlowType.DeliveryWithoutBooking
            }
        } else {
            AnalyticsConcessionFlowType.Pickup
        }).rawValue
    }

    /**
     * Creates the formatter lazily on first use and reuses it afterwards. The public property lets
     * a formatter be supplied before the first call.
     */
    private fun getCurrencyFormatter(): CurrencyDisplayFormatting {
        if (this.currencyDisplayFormatting == null) {
            this.currencyDisplayFormatting = CurrencyDisplayFormatting("")
        }
        return this.currencyDisplayFormatting ?: CurrencyDisplayFormatting("")
    }

    /**
     * Amounts are multiplied by the row's count. For example, a price of 1500 cents with count 3
     * gives 4500. With a points cost of 100 per ticket, the points line shows 300 and becomes the
     * secondary "+ " text. A zero cash price makes the points line the primary price, or shows
     * formatted zero when there are no points.
     */
    private fun getOrderSummaryTicket(ticket: SelectedTickets.TicketTracker, count: Int, hasDeal: Boolean): OrderSummaryViewModel.OrderSummaryTicket {
        val selectedTicket = ticket.type
        val localPrice = selectedTicket.userPriceInCents * count
        var pointString: String? = null

        if (selectedTicket.LoyaltyPointsCost != null && selectedTicket.LoyaltyPointsCost > 0) {
            pointString = this.loyaltySettings.getFormattedPoints(selectedTicket.LoyaltyPointsCost.times(count)) + " " + this.stringResources.getString(R.string.loyalty_login_points)
        }
        var price: String

        var pointsTextStr: String? = null
        if (localPrice > 0L) {
            price = getCurrencyFormatter().formatCurrency(cinemaId, localPrice)
            if (pointString != null) {
                pointsTextStr = "+ $pointString"
            } else {
                pointsTextStr = null
            }
        } else {
            price = pointString ?: getCurrencyFormatter().formatCurrency(cinemaId, 0)
        }

        return OrderSummaryViewModel.OrderSummaryTicket(
                quantity = count,
                ticketTitle = ticket.type.Description,
                ticketPrice = price,
                secondaryPrice = pointsTextStr,
                hasDeal = hasDeal)
    }

    private fun updateTickets() {
        orderService.tickets
                .doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onComplete = {}, onSuccess = this::updateTicketInformations)
    }

    /**
     * Each tracker is split into a deal row and a plain row. For example, ticketCount 5 with 2
     * deal tickets gives one row of 2 with hasDeal and one row of 3 without. A zero count on
     * either side adds no row.
     */
    private fun updateTicketInformations(list: List<SelectedTickets.TicketTracker>) {
        tickets.clear()

        for (tracker in list) {
            val countOfDeals = tracker.numberOfTicketsWithDeals
            val countOfNoDeals = tracker.ticketCount - countOfDeals

            if (countOfDeals > 0) {
                tickets.add(getOrderSummaryTicket(tracker, countOfDeals, true))
            }

            if (countOfNoDeals > 0) {
                tickets.add(getOrderSummaryTicket(tracker, countOfNoDeals, false))
            }
        }

        tickets = sortTickets(list = tickets).toMutableList()
    }

    /**
     * Deal rows come first, then the rest, each part sorted by ticket title.
     */
    private fun sortTickets(list: List<OrderSummaryViewModel.OrderSummaryTicket>): List<OrderSummaryViewModel.OrderSummaryTicket> {
        val deals = list.filter { it.hasDeal }.sortedBy { it.ticketTitle }
        val noDeals = list.filterNot { it.hasDeal }.sortedBy { it.ticketTitle }
        return deals + noDeals
    }

    /**
     * Shows a generic network error whatever the cause. Emitting VALIDATED then COMPLETED lets a
     * waiting view leave the processing state and show what has loaded so far.
     */
    internal fun handleError(throwable: Throwable) {
        Timber.d("Error in OrderSummary: ${throwable.message}")
        errorPresenter.showError(R.string.message_generic_network_error)
        state.onNext(OrderSummaryViewModel.OrderSummaryState.VALIDATED)
        state.onNext(OrderSummaryViewModel.OrderSummaryState.COMPLETED)
    }

    /**
     * Must reset the counter before starting fetches, because any fetch may finish synchronously
     * and call checkIfUpdateFinished at once. Seats are nulled so the seats line never uses a
     * previous cycle's list. Exactly eleven calls below end in doFinally; updateCheckOutButton is
     * synchronous and is not counted.
     */
    private fun updateOrderSummary() {
        this.state.onNext(OrderSummaryViewModel.OrderSummaryState.PROCESSING)
        this.updatedFields = 0
        this.seats = null
        updateFilmTitle()
        updateCinemaName()
        updateConcessions()
        updateSession()
        updateOrderTotal()
        updateTickets()
        updateSeats()
        updateOrderComment()
        updateSavings()
        updatePoints()
        updateBookingFee()
        updateCheckOutButton()
    }

    private fun updateBookingFee() {
        this.orderService.bookingFee
                .doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onSuccess = { fee ->
                    this.bookingFee = fee
                })
    }

    /**
     * The button reads CONTINUE when the order qualifies for paying with points, and CHECKOUT
     * otherwise.
     */
    private fun updateCheckOutButton() {
        if (payWithPointsService.getOrderIsEligibleForPayWithPoints()) {
            this.nextActionTitle = OrderSummaryViewModel.OrderSummaryNextActionTitle.CONTINUE
        } else {
            this.nextActionTitle = OrderSummaryViewModel.OrderSummaryNextActionTitle.CHECKOUT
        }
    }

    private fun updatePoints() {
        this.orderService.totalPoints
                .doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onSuccess = { points ->
                    this.totalPoints = points
                })
    }

    private fun updateSavings() {
        this.orderService.totalSavings
                .doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onSuccess = { savings ->
                    this.savings = savings
                })
    }

    private fun updateOrderComment() {
        this.orderService.currentOrderComment
                .doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onSuccess = { commentText ->
                    this.commentText = commentText
                })
    }

    /**
     * The total is formatted with whatever cinemaId holds when the total arrives, because the
     * cinema fetch runs in parallel.
     */
    private fun updateOrderTotal() {
        this.orderService.totalCents
                .doFinally(this::checkIfUpdateFinished)
                .subscribeBy(onError = this::handleError, onSuccess = { totalCents ->
                    this.total = getCurrencyFormatter().formatCurrency(cinemaId, totalCents)
                })
    }

    override fun cleanup() {
        // Only the delivery default subscription is held here. The one-shot fetches are not added
        // to it. clear() keeps the bin usable for the next initialize.
        recycleBin.clear()
    }

    /**
     * Clears the save flag before asking for the default, so the resulting emission from
     * currentDeliveryDefault is applied without being saved.
     */
    private fun updateDefaultDeliveryOption() {
        this.saveDeliveryOption = false
        this.orderService.updateDeliveryOption()
    }
}
