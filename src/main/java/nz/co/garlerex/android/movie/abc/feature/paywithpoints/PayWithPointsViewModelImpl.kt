/*
 * Lets the user choose which eligible concessions and tickets in the current order are paid with
 * loyalty points. init builds the item lists from payWithPointsService and the item factory, then
 * recomputes item availability, the order total and the points balances. Each toggle by unique id
 * changes one item's state against the shared orderState and repeats that recompute. Totals and
 * balances go out as formatted strings through BehaviorSubjects. checkOut sends concessions, then
 * applies ticket discounts, and reports through state, checkOutResult and checkOutError; init must
 * run before toggles or a reset can find any items.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import com.google.inject.Inject
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.PayWithPointsAnalyticsEvent
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateAdapter
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.feature.BaseViewModel
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.math.min

class PayWithPointsViewModelImpl @Inject constructor(
    private val payWithPointsService: PayWithPointsService,
    private val orderState: OrderState,
    private val payWithPointsItemFactory: PayWithPointsItemFactory,
    private val loyaltyService: LoyaltyService,
    private val currencyDisplayFormatting: CurrencyDisplayFormatting,
    private val appSettings: AppSettings,
    private val concessionsService: IConcessionsService,
    private val analyticsService: IAnalyticsService,
    private val ticketingService: ITicketingService,
    private val orderStateAdapter: OrderStateAdapter
) : BaseViewModel(), PayWithPointsViewModel {
    /**
     * Each subject starts with an empty string, so a subscriber gets a value before init publishes
     * real figures.
     */
    override val availablePointsBalance = BehaviorSubject.createDefault("")
    override val consumedPointsBalance  = BehaviorSubject.createDefault("")
    override val orderTotalCost         = BehaviorSubject.createDefault("")
    override val state                  = BehaviorSubject.createDefault(PayWithPointsState.READY)
    /**
     * PublishSubjects carry one-off events, so only observers subscribed at the time of emission
     * receive them.
     */
    override val checkOutResult         = PublishSubject.create<Unit>()
    override val checkOutError          = PublishSubject.create<Throwable>()
    override val toggleError            = PublishSubject.create<Throwable>()
    /**
     * Both lists are filled in place by populatePayWithPointsItems and cleared first, so calling
     * init again does not duplicate items.
     */
    override val concessionsAvailableWithPoints = mutableListOf<PayWithPointsConcessionItem>()
    override val ticketsAvailableWithPoints     = mutableListOf<PayWithPointsTicketItem>()
    private val disposables = CompositeDisposable()

    /**
     * These getters query their sources on every access, so each read reflects orderState after
     * the latest select or deselect.
     */
    private val eligibleSelectedConcessions: List<Selection> get() = payWithPointsService.getEligibleSelectedConcessions()
    private val eligibleSelectedTickets: List<SelectedTickets.TicketTracker> get() = payWithPointsService.getEligibleTickets()
    private val currentPointsConsumed: Double get() = orderState.orderTotalPoints
    private val userPointsBalance get() = loyaltyService.getLoyaltyBalance(null)
    /**
     * The booking fee is shown only for a positive cent amount; zero hides it.
     */
    private fun hasBookingFee() = orderStateAdapter.bookingFeeCents > 0

    private fun calculateTotalPointsForTickets() = ticketsAvailableWithPoints
        .filter { it.isToBePaidWithPoints() }
        .fold(0.0) { acc, ticket ->
            acc + ticket.ticketTracker.type.discount.loyaltyPointsCost
        }

    /**
     * Flattens the selected concessions: a parent selection is replaced by its child selections,
     * any other selection is kept as it is.
     */
    private val flattenedSelectedConcessionList
        get() = mutableListOf<Selection>().apply {
            eligibleSelectedConcessions.forEach { s ->
                val childList = ((s as? ParentSelection)?.childSelections ?: listOf(s))
                addAll(childList)
            }
        }

    private fun getMaxRedemptionsByItemId(selectionList: List<Selection>): Map<String, Int> {
        // Maximum quantity redeemable with points, per concession id
        return selectionList
            .groupBy { it.concession.id }
            .mapValues { entry: Map.Entry<String, List<Selection>> ->
                val maxPoints = entry.value.last()
                // Only the last selection in each concession-id group sets the cap, whatever the
                // earlier selections for that id report.
                maxPoints.getMaxQtyByPoints()
            }
    }

    /**
     * This feeds only the analytics event and is recomputed on each read.
     */
    private val totalEligibleConcessionQuantity: Int get() {
        val selections = flattenedSelectedConcessionList

        // selected quantity per concession id, capped at the maximum redeemable with points
        val maxRedemptionsByItemId = getMaxRedemptionsByItemId(selections)

        // Quantities are summed per concession id and then clamped to the points cap; for example,
        // selections of 2 and 3 for one id with a cap of 4 count as 4.
        return selections
            .groupBy { it.concession.id }
            .mapValues { it.value.map { ticket -> ticket.quantity }.sum()}
            .mapValues {
                min(it.value, maxRedemptionsByItemId[it.key] ?: 0)
            }.values.sum()
    }

    /**
     * This refreshes every derived view after a selection change: item enablement first, then the
     * formatted order total, then both points balances.
     */
    private fun onSelectionsUpdated() {
        reassessConcessionItemAvailability()
        updateOrderTotal()
        updatePointsBalances()
    }

    private fun populatePayWithPointsItems() {
        concessionsAvailableWithPoints.clear()
        // One eligible selection can yield several items, and the result is sorted by name and
        // then by notes so the list order is stable.
        concessionsAvailableWithPoints.addAll(
            eligibleSelectedConcessions.flatMap {
                payWithPointsItemFactory.getPayWithPointsConcessionItemModels(
                    selection = it,
                    cinemaId = orderState.cinemaId.value,
                    points = userPointsBalance
                )
            }.sortedWith(compareBy({
                it.itemName
            }, {
                it.itemNotes
            }))
        )

        ticketsAvailableWithPoints.clear()
        eligibleSelectedTickets.forEach {
            it.tickets.forEach { ticketQuantityAdapter ->
                if (ticketQuantityAdapter.DealDefinitionId.isNullOrEmpty()) {
                    ticketsAvailableWithPoints.add(
                        payWithPointsItemFactory.getPayWithPointsTicketItemModels(
                            ticketTracker = it,
                            cinemaId = orderState.cinemaId.value,
                            isCeasedSeries = ticketQuantityAdapter.isFullyPaidWithPoints,
                            displayBookingFee = hasBookingFee() ,
                            unCeaseAndPayAllTickets = ticketQuantityAdapter.toBeFullyPaidWithPoints
                        )
                    )
                }
            }
        }
        ticketsAvailableWithPoints.sortWith(compareBy({
            it.itemName
        }, {
            it.itemNotes
        }))
    }

    private fun reassessConcessionItemAvailability() {
        // Unselected items are judged against what is left after current consumption; for example,
        // a balance of 1000 with 400 consumed checks them against 600.
        val availableBalance = userPointsBalance - currentPointsConsumed
        val selections = flattenedSelectedConcessionList
        val maxRedemptionsByItemId = getMaxRedemptionsByItemId(selections)
        // Counts per concession id are summed from recognitionQuantity, not from the plain
        // quantity.
        val quantities = selections.groupBy {
            it.concession.id
        }.mapValues {
            it.value.sumBy { ticket -> ticket.recognitionQuantity }
        }
        // Items already marked to be paid with points are skipped, so their state stays as it is
        // while the others are re-evaluated.
        concessionsAvailableWithPoints
            .filter { !it.isToBePaidWithPoints() }
            .forEach {
                it.evaluateItemStatus(
                    orderState = orderState,
                    maxRedemptionsForItemId = maxRedemptionsByItemId,
                    qtyByRecognitionByItemId = quantities,
                    pointsBalance = availableBalance
                )
            }

        ticketsAvailableWithPoints
            .filter { !it.isToBePaidWithPoints() }
            .forEach {
            it.evaluateItemStatus(
                userPointsBalance = availableBalance,
                ticketsAvailableWithPoints = ticketsAvailableWithPoints
            )
        }
    }

    private fun toggleItem(item: PayWithPointsItem) {
        // An item whose state subject holds no value is ignored.
        when (item.itemState.value ?: return) {
            PayWithPointsItemState.DISABLED -> {
                // Any disabled reason other than insufficient balance is reported as the
                // max-quantity error.
                when (item.disabledReason ) {
                    PayWithPointsItemDisabledReason.INSUFFICIENT_BALANCE -> {
                        toggleError.onNext(PayWithPointsInsufficientBalanceError())
                    }
                    PayWithPointsItemDisabledReason.MAX_QTY_REACHED -> {
                        toggleError.onNext(PayWithPointsMaxQtyReachedError())
                    }
                    else -> toggleError.onNext(PayWithPointsMaxQtyReachedError())
                }
            }
            PayWithPointsItemState.ENABLED -> {
                // The item is marked selected only when the order state accepts the selection;
                // otherwise it goes back to enabled.
                if (item.select(orderState)) {
                    item.select()
                } else {
                    item.enable()
                }
            }

            // The item is removed from the order state first and then re-enabled; the next
            // reassessment may disable it again if the balance no longer covers it.
            PayWithPointsItemState.SELECTED -> {
                item.deselect(orderState)
                item.enable()
            }
            PayWithPointsItemState.LOCKED -> {
                toggleError.onNext(PayWithPointsItemLockedError())
            }
        }
    }

    private fun trackPayWithPointsSubmit() {
        // This counts concession items marked for points, not their quantities, unlike
        // totalEligibleConcessionQuantity.
        val toBePaidWithPointsConcessionTotal = concessionsAvailableWithPoints
            .count { it.isToBePaidWithPoints() }

        with (analyticsService) {
            trackEvent(
                PayWithPointsAnalyticsEvent(
                    flow,
                    totalEligibleConcessionQuantity,
                    toBePaidWithPointsConcessionTotal,
                    ticketsAvailableWithPoints.size,
                    ticketsAvailableWithPoints.count { it.isToBePaidWithPoints() },
                    userPointsBalance,
                    currentPointsConsumed
                )
            )
        }
    }

    private fun updateOrderTotal() {
        // The total is recalculated before reading orderTotalWithBookingFeeCents, so the displayed
        // amount matches the current selections.
        orderState.calculateOrderTotal()
        val orderAmount = currencyDisplayFormatting.formatCurrency(
            orderState.cinemaId.value,
            orderState.orderTotalWithBookingFeeCents.toLong()
        )

        orderTotalCost.onNext(orderAmount)
    }

    private fun updatePointsBalances() {
        consumedPointsBalance.onNext(appSettings.getFormattedPoints(currentPointsConsumed))
        // For example, a balance of 1000 with 250 consumed publishes 250 as consumed and 750 as
        // available, both formatted by appSettings.
        val remainingBalance = userPointsBalance - currentPointsConsumed
        val formattedBalance = appSettings.getFormattedPoints(remainingBalance)
        availablePointsBalance.onNext(formattedBalance)
    }

    override fun checkOut() {
        // Concessions are sent first, and only after that succeeds are ticket discounts applied
        // for the eligible tickets. state shows ACTIVITY_IN_PROGRESS from subscription until
        // doFinally sets READY. Analytics are tracked only on success, before checkOutResult
        // fires.
        asRx {
            concessionsService.sendConcessions()
        }.flatMap {
            ticketingService.applyDiscountForPayWithPoints(eligibleSelectedTickets)
        }.doOnSubscribe { state.onNext(PayWithPointsState.ACTIVITY_IN_PROGRESS) }
            .doFinally { state.onNext(PayWithPointsState.READY) }
            .subscribeBy(
                onError = {
                    checkOutError.onNext(it)
                    state.onNext(PayWithPointsState.READY)
                },
                onSuccess = {
                    trackPayWithPointsSubmit()
                    checkOutResult.onNext(Unit)
                }
            ).addTo(disposables)
    }

    override fun init() {
        // Items must exist before onSelectionsUpdated, because reassessment iterates over these
        // lists.
        populatePayWithPointsItems()
        onSelectionsUpdated()
    }

    override fun onCleared() {
        // Disposing stops any pending checkout from emitting into the subjects after the view
        // model is cleared.
        disposables.dispose()
    }

    override fun resetPayWithPointsSelections() {
        // Each selected item is toggled back, which deselects it in orderState and re-enables it.
        // This method does not call onSelectionsUpdated, so no total or balance is republished
        // here.
        concessionsAvailableWithPoints.forEach {
            if (it.itemState.value == PayWithPointsItemState.SELECTED) toggleItem(it)
        }
        ticketsAvailableWithPoints.forEach {
            if (it.itemState.value == PayWithPointsItemState.SELECTED) toggleItem(it)
        }
    }

    override fun toggleItemSelected(pointsItemUniqueId: String, isTicket: Boolean) {
        // isTicket picks which list is searched. Only the first item with a matching unique id is
        // toggled, and an unknown id changes nothing, not even the recompute.
        if (isTicket) {
            ticketsAvailableWithPoints.firstOrNull {
                it.uniqueId == pointsItemUniqueId
            }?.also {
                toggleItem(it)
                onSelectionsUpdated()
            }
        } else {
            concessionsAvailableWithPoints.firstOrNull {
                it.uniqueId == pointsItemUniqueId
            }?.also {
                toggleItem(it)
                onSelectionsUpdated()
            }
        }
    }
}
