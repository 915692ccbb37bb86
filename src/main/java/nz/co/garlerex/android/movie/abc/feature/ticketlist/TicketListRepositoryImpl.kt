/*
 * Fetches the ticket types for a session from one of two backends, chosen by a feature flag, and
 * then cleans up their discounts. getTicketList first asks FeatureManager for
 * BOOKING_FEE_OVERRIDE. When the flag is on, the request goes to MobileApi and each entity is
 * mapped to SessionTicketType; otherwise the legacy REST API supplies the tickets as they are.
 * Both paths build the same request from the user session and client class, and throw ServerError
 * for any response code other than OK, which fails the Single. Every resulting ticket then has its
 * discount array filtered in place.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import com.google.inject.Inject

import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureType
import nz.co.garlerex.android.movie.abc.service.ServerError
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode
import nz.co.garlerex.android.movie.mobileApi.models.GetTicketsRequest
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi

import timber.log.Timber

class TicketListRepositoryImpl @Inject constructor(
        private val userSessionProvider: UserSessionProvider,
        private val connectivitySettings: ConnectivitySettings,

        // region Override booking fee
        private val featureManager: FeatureManager,
        // endregion

        private val restDataAPI: IRestDataApi,
        private val mobileApi: MobileApi
) : TicketListRepository {
    /**
     * Gets ticket list using the Legacy connect API
     */
    private fun getTicketListFromLegacyConnect(sessionId: String, cinemaId: String) = GetTicketsRequest(
            cinemaId = cinemaId,
            userSessionId = userSessionProvider.userSessionId,
            salesChannelFilter = connectivitySettings.clientClass,
            returnDiscountInfo = true,
            sessionId = sessionId
    )
            .let { request -> restDataAPI.getTicketsForSession(request) } // Get ticket data from service
            .map { response ->
                when (response.ResponseCode) {
                    // Only OK continues. Any other code logs the description when there is one and
                    // throws inside map, which RxJava turns into an error on the returned Single.
                    ExtendedResultCode.OK -> Unit
                    else -> {
                        response.ErrorDescription?.apply { Timber.d(this) }
                        throw ServerError(errorCode = response.ResponseCode.value, msg = response.ErrorDescription)
                    }
                }

                // The array is wrapped as a list that shares its storage rather than copying it.
                return@map response.Tickets.asList()
            }

    /**
     * Gets ticket list using the new mobile API
     */
    private fun getTicketListFromMobileApi(sessionId: String, cinemaId: String) = GetTicketsRequest(
            cinemaId = cinemaId,
            userSessionId = userSessionProvider.userSessionId,
            salesChannelFilter = connectivitySettings.clientClass,
            returnDiscountInfo = true,
            sessionId = sessionId
    )
            .let { request -> mobileApi.getTicketsForSession(request) } // Get ticket data from service
            .map { response ->
                when (response.responseCode) {
                    ExtendedResultCode.OK -> Unit
                    else -> {
                        response.errorDescription?.apply { Timber.d(this) }
                        throw ServerError(errorCode = response.responseCode.value, msg = response.errorDescription)
                    }
                }

                // The !! throws a NullPointerException when an OK response carries no tickets,
                // which also fails the Single.
                return@map response.tickets!!
                        .map { it.mapToDomain() }
            }

    /**
     * Remove discounts whose <code>MaxAvailable</code> is 0, but let them through if it is missing;
     * a missing <code>MaxAvailable</code> is then set to 0.
     */
    private fun removeInvalidDiscount(sessionTicketType: SessionTicketType) {
        // Returns early and leaves the field null when there are no discounts. For example,
        // maxAvailable values null, 0 and 3 become 0 and 3: the zero entry is dropped, and the
        // null one is kept and set to 0. The discount objects are changed in place, and the array
        // is replaced.
        sessionTicketType.DiscountsAvailable = (sessionTicketType.DiscountsAvailable ?: return)
                .filter { discount -> discount.maxAvailable == null || discount.maxAvailable != 0 }
                .map { discount ->
                    if (discount.maxAvailable == null)
                        discount.maxAvailable = 0
                    return@map discount
                }
                .toTypedArray()
    }

    /**
     * The flag's Single runs first and its value alone picks the backend. Only the mobile API path
     * goes through mapToDomain, which sets bookingFeeOverridePriceCents.
     */
    override fun getTicketList(sessionId: String, cinemaId: String) = featureManager
            .getFeature(FeatureType.BOOKING_FEE_OVERRIDE)
            .flatMap { available ->
                if (available)
                    getTicketListFromMobileApi(sessionId, cinemaId)
                else
                    getTicketListFromLegacyConnect(sessionId, cinemaId)
            }
            .map { ticketTypeList ->
                // Remove discounts with no available quantity
                ticketTypeList.forEach { removeInvalidDiscount(it) }

                // The same list is returned, because removeInvalidDiscount changes its elements
                // instead of building new tickets.
                return@map ticketTypeList
            }
}
