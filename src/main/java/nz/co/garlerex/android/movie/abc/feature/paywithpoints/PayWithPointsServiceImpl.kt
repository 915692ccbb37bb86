/*
 * Works out which selected concessions and tickets of the current order can be paid with loyalty
 * points, measured against the member's balance after the points the order already spends. Ticket
 * eligibility comes from PayWithPointsTicketFilter and is cached in eligibleTickets. The cache is
 * emptied on each ticket change, because the service registers itself with OrderState when it is
 * built, and again at the start of each whole-order check. Concession eligibility is not cached
 * and is recomputed on every call.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.models.SelectedTickets.TicketChangeListener
import nz.co.garlerex.android.movie.abc.models.SelectedTickets.TicketTracker

class PayWithPointsServiceImpl @Inject constructor(val orderState: OrderState,
                                                   val paymentSettings: PaymentSettings,
                                                   val loyaltyService: LoyaltyService,
                                                   val loyaltySettings: LoyaltySettings)
    : PayWithPointsService, TicketChangeListener {

    val payWithPointsTicketFilter = PayWithPointsTicketFilter()
    /**
     * Cached filter result; an empty list means "not computed yet", so it is rebuilt on the next
     * getEligibleTickets call.
     */
    private var eligibleTickets: MutableList<TicketTracker> = arrayListOf()

    init {
        orderState.addTicketChangeListener(this)
    }

    /**
     * Example: a loyalty balance of 500 with 200 points already in the order gives 300.
     */
    private val userPointsBalance: Double
        get() = loyaltyService.getLoyaltyBalance(null) - orderState.orderTotalPoints

    override fun getEligibleSelectedConcessions(): List<Selection> =
            orderState.selectedConcessions.selections
                    .filter { selection -> checkPayWithPointsEligibility(selection, userPointsBalance) }

    override fun getEligibleTickets(): List<TicketTracker> {
        if (userPointsBalance > 0.0) {
            // An empty cache is refiltered every time, so a genuinely empty result costs a new
            // filter pass per call.
            if (eligibleTickets.isEmpty()) {
                eligibleTickets = payWithPointsTicketFilter.filterList(orderState.selectedTickets.value.selectedTickets.values.asList(), userPointsBalance)
            }
        } else {
            // With no spare points, nothing is eligible, whatever the filter would say.
            eligibleTickets = arrayListOf()
        }
        return eligibleTickets
    }

    override fun getOrderIsEligibleForPayWithPoints(): Boolean {
        // Clearing first makes the ticket check below use the current balance and ticket selection
        // rather than a stale cache.
        eligibleTickets.clear()
        // `or` evaluates both sides, so the eligible tickets are always refilled
        return !paymentSettings.isLoyaltyPointPaymentEnabled && loyaltyService.isMemberLoggedIn() &&
                loyaltySettings.loyaltyEnabled && (!getEligibleSelectedConcessions().isEmpty() or !getEligibleTickets().isEmpty())
    }

    /**
     * Any ticket change makes the cached ticket list invalid.
     */
    override fun onTicketChange() {
        eligibleTickets.clear()
    }
}
