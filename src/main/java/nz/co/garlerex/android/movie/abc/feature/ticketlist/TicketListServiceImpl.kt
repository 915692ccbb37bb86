/*
 * Builds the ticket type list for a session. It waits on the loyalty user session id, fetches
 * ticket types from the repository, applies member discounts, and then combines the list with the
 * booking fee override feature flag. The final list is cached in ticket data under the order
 * state's indexing session id. Ticket objects are changed in place along the whole chain, so the
 * cached and emitted list hold the same adjusted instances.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import com.google.inject.Inject
import io.reactivex.functions.BiFunction
import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureType

class TicketListServiceImpl @Inject constructor(
        private val ticketListRepository: TicketListRepository,
        private val loyaltyService: LoyaltyService,
        private val featureManager : FeatureManager,
        private val paymentSettings: PaymentSettings,
        private val ticketData: TicketData,
        private val orderState: IOrderState) : TicketListService {

    // Without the booking fee override feature, the configured service fee is used as the override price
    private fun processBookingFeeOverride() = BiFunction<List<SessionTicketType>, Boolean, List<SessionTicketType>> { sessionTicketTypes, it ->
        with(sessionTicketTypes){
            forEach { ticketType ->
                if(!it && paymentSettings.serviceFeeInCents > 0) {
                    ticketType.bookingFeeOverridePriceCents = paymentSettings.serviceFeeInCents
                }
            }
        }
        sessionTicketTypes
    }

    /**
     * The user session id is only a gate: its value is ignored, and an error from it ends the
     * chain before the repository is called.
     */
    override fun getTicketList(sessionId: String, cinemaId: String) =
            loyaltyService.getUserSessionId().flatMap {
                ticketListRepository.getTicketList(sessionId, cinemaId)
            }.map {
                // Discounts change each ticket in place, and membership is checked per ticket when
                // the list arrives.
                it.forEach { ticketType ->
                    ticketType.applyDiscount(loyaltyService.isMemberLoggedIn())
                }
                it
            }.zipWith(featureManager.getFeature(FeatureType.BOOKING_FEE_OVERRIDE), processBookingFeeOverride()).doOnSuccess {
                // Caching runs only on success and after the fee override, so stored tickets carry
                // final prices.
                ticketData.putTicketsForSession(orderState.indexingSessionId, it)
            }

}
