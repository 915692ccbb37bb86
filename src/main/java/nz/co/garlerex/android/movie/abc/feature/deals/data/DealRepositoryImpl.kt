/*
 * Keeps the deal suggestions for the current order and publishes them through a BehaviorSubject
 * backed by one mutable list. Orders received through update either replace that list or merge
 * into it. fetchAndMergeUpdatedDealSuggestions builds a request from the order's tickets and
 * deal-bearing concessions, calls the ticketing API and merges the reply. Merging only rewrites
 * availability on deals already held and never adds new ones, so a replacing update must come
 * first for the list to fill. Every change goes through setSuggestedDealsForCurrentOrder, which
 * refills the list and emits it.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import com.google.inject.Inject

import java.util.ArrayList

import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateReader
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.models.SelectedTickets
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi
import nz.co.garlerex.android.movie.abc.utils.asRx

import io.reactivex.subjects.BehaviorSubject
import unnamed.DealSuggestionsRequest
import unnamed.DealSuggestionsSession
import unnamed.DealSuggestionConcession
import com.google.common.collect.ImmutableMap
import unnamed.Order
import io.reactivex.Single
import io.reactivex.subjects.Subject

class DealRepositoryImpl @Inject constructor(
    private val restTicketingApi: IRestTicketingApi,
    private val userSessionProvider: UserSessionProvider
) : DealRepository {

    /**
     * Replays the latest list to new subscribers; each emission is the same list instance held in
     * suggestedDealsForCurrentOrderValue, cleared and refilled on every set.
     */
    override val suggestedDealsForCurrentOrder: Subject<ArrayList<SuggestedDeal>> = BehaviorSubject.create()
    private val suggestedDealsForCurrentOrderValue = arrayListOf<SuggestedDeal>()
    /**
     * Reads the session id when this method is called, not when the returned stream is subscribed.
     */
    override fun getDetails(dealId: String, cinemaId: String) =
        userSessionProvider.userSessionId.let { sessionId ->
            asRx { restTicketingApi.getDealDetails(dealId, cinemaId, sessionId) }
        }

    /**
     * Maps only selections with a deal to request items. A ParentSelection also carries its
     * children, each with the parent's id as parentSaleItemId and the quantity the parent reports
     * for that child id. Example: a parent with two child drinks becomes one item whose
     * childAlternateItems holds two entries.
     */
    private fun getDealSuggestionConcessions(allSelections: ArrayList<Selection>): ArrayList<GetDealSuggestionsConcession> {
        val concessions = arrayListOf<GetDealSuggestionsConcession>()
        val itemsWithDeals = allSelections.filter { it.hasDeal() }
        itemsWithDeals.forEach { selection ->
            concessions.add(GetDealSuggestionsConcession().run {
                itemId = selection.concession.id
                quantity = selection.quantity
                if (selection is ParentSelection) {
                    childAlternateItems = run {
                        val childAlternateItems = ArrayList<GetDealSuggestionsConcession>()
                        selection.childSelections.forEach { childItem ->
                            val concessionToAdd = GetDealSuggestionsConcession().run {
                                this.itemId = childItem.concession.id
                                this.quantity = selection.getQuantity(childItem.concession.id)
                                this.parentSaleItemId = selection.concession.id
                                this
                            }
                            childAlternateItems.add(concessionToAdd)
                        }
                        childAlternateItems.toTypedArray()
                    }
                }
                this
            })
        }
        return concessions
    }

    private fun getDealSuggestionSessions(
        selectedTickets: ImmutableMap<String, SelectedTickets.TicketTracker>,
        ticketingSessionIdOfCurrentOrder: Int
    ): Array<GetDealSuggestionsSession> {
        // Builds a single session holding only ticket types with a positive count; for example
        // adult 2 and child 0 yields one ticket type, adult with quantity 2.
        return arrayOf(GetDealSuggestionsSession().apply {
            val request = this
            this.ticketTypes = arrayListOf<GetDealSuggestionsSessionTicketType>().run {
                selectedTickets.values.filter { it.ticketCount > 0 }.forEach {
                    val ticketType = GetDealSuggestionsSessionTicketType().apply {
                        this.quantity = it.ticketCount
                        this.ticketTypeCode = it.type.TicketTypeCode
                    }
                    add(ticketType)
                }
                this.toTypedArray()
            }
            request.sessionId = ticketingSessionIdOfCurrentOrder
        })
    }

    /**
     * Only the update's deals that exclude existing deals and have an availability are matched by
     * id. Stored deals are mutated in place and re-emitted, and stored deals with a null id are
     * dropped. Example: stored A and B, update gives A availability 3, so A becomes 3 and B
     * becomes 0.
     */
    private fun mergeUpdatedSuggestedDeals(updatedDeals: Array<SuggestedDeal>): ArrayList<SuggestedDeal> {
        val deals = updatedDeals.filter {
            it.excludesExistingDeals && it.excludesExistingDealsAvailable != null
        }
        val newCurrentDeals = arrayListOf<SuggestedDeal>()
        currentOrderDealsValue().forEach { deal ->
            if (deal.id == null) {
                return@forEach
            }
            // Current deals missing from the update get an availability of 0
            val updated = deals.firstOrNull { deal.id == it.id }
            deal.excludesExistingDealsAvailable = updated?.excludesExistingDealsAvailable ?: 0

            if (!newCurrentDeals.add(deal)) {
                throw Throwable("can not add updated deal: ${deal.id}")
            }
        }
        setSuggestedDealsForCurrentOrder(newCurrentDeals)
        return newCurrentDeals
    }

    /**
     * The given iterable must not be the backing list itself, since clear() runs before addAll and
     * would empty it first.
     */
    private fun setSuggestedDealsForCurrentOrder(iterable: Iterable<SuggestedDeal>) {
        currentOrderDealsValue().apply {
            clear()
            addAll(iterable)
        }
        suggestedDealsForCurrentOrder.onNext(currentOrderDealsValue())
    }

    /**
     * Updates the suggestedDealsForCurrentOrder stream with the given deals that exclude existing deals
     * and have an availability set.
     */
    private fun updateSuggestedDealsFromConnectOrder(suggestedDeals: ArrayList<SuggestedDeal>) {
        val filterValidDealsForCurrentOrder =
            suggestedDeals.filter { it.excludesExistingDeals && it.excludesExistingDealsAvailable != null }
        setSuggestedDealsForCurrentOrder(filterValidDealsForCurrentOrder)
    }

    /**
     * A missing or empty suggestion list clears the stored deals. When
     * isSessionStartClickAndCollect is set, the valid deals replace the stored ones; otherwise
     * only the availability of deals already held is updated.
     */
    override fun update(order: Order, isSessionStartClickAndCollect: Boolean) {
        if (order.SuggestedDeals.isNullOrEmpty()) {
            clear()
            return
        }
        val domainDeals = ArrayList<SuggestedDeal>()
        order.SuggestedDeals.forEach { deal ->
            domainDeals.add(SuggestedDealImpl(deal))
        }
        if (isSessionStartClickAndCollect) {
            updateSuggestedDealsFromConnectOrder(domainDeals)
            return
        }
        mergeUpdatedSuggestedDeals(domainDeals.toTypedArray())
    }

    /**
     * Emits an empty list, so subscribers see no deals.
     */
    override fun clear() {
        updateSuggestedDealsFromConnectOrder(arrayListOf())
    }

    override fun fetchAndMergeUpdatedDealSuggestions(order: IOrderStateReader): Single<ArrayList<SuggestedDeal>> {
        val selectedConcessions = order.selectedConcessions
        val ticketingSessionId = order.getTicketingSessionId()
        // Without a ticketing session no request is made and the stored deals stay unchanged; a
        // non-numeric id makes toInt throw.
        if (ticketingSessionId.isNullOrEmpty()) {
            return Single.just(arrayListOf())
        }
        val sessions = ArrayList<DealSuggestionsSession>()
        val updatedTicketSession =
            getDealSuggestionSessions(order.selectedTickets.selectedTickets, ticketingSessionId.toInt())
        updatedTicketSession.forEach {
            sessions.add(it.toApiModel())
        }
        val concessions = ArrayList<DealSuggestionConcession>()
        getDealSuggestionConcessions(ArrayList(selectedConcessions.selections)).forEach {
            concessions.add(it.toApiModel())
        }
        val request = DealSuggestionsRequest(
            order.selectedCinemaId,
            concessions.toTypedArray(),
            sessions.toTypedArray()
        )
        return asRx { restTicketingApi.getDealSuggestions(request) }
            .map {
                val updatedDeals = kotlin.run {
                    arrayListOf<SuggestedDeal>().apply {
                        // A reply with no suggestions merges an empty update, which sets every
                        // stored deal's availability to 0.
                        it.SuggestedDeals?.forEach { deal ->
                            add(SuggestedDealImpl(deal))
                        }
                    }
                }
                mergeUpdatedSuggestedDeals(updatedDeals.toTypedArray())
            }
    }

    private fun currentOrderDealsValue(): ArrayList<SuggestedDeal> {
        return suggestedDealsForCurrentOrderValue
    }
}
