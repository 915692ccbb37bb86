/*
 * Turns suggested deals for the current order into a deal model with one ticket and one
 * concession, and rejects any deal shape it cannot represent. The suggestion stream and the merge
 * refresh go straight to DealRepository with the shared order state. getDetails publishes the id
 * of the deal being loaded on detailLoadingDeals and fetches the details for the selected cinema.
 * It clears that marker when the fetch ends, then checks the response through
 * getSimpleConcessionDeal. Each rejection is an IllegalArgumentException whose message is a
 * localized reason string.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import io.reactivex.subjects.BehaviorSubject
import unnamed.DealDetailsResponse
import io.reactivex.Observable
import io.reactivex.Single

class DealServiceImpl @Inject constructor(
        private val dealRepository: DealRepository,
        private val orderState: IOrderState,
        private val stringResources: StringResources
) : DealService {
    override val suggestedDealsForCurrentOrder: Observable<ArrayList<SuggestedDeal>> =
            dealRepository.suggestedDealsForCurrentOrder

    /**
     * Holds the id of the deal whose details are loading, or None when none is; as a
     * BehaviorSubject it hands the current value to each new subscriber at once.
     */
    override val detailLoadingDeals: BehaviorSubject<Optional<String>> =
            BehaviorSubject.create()

    init {
        // Seeding with None lets subscribers see an idle state before any getDetails call, rather
        // than waiting for a first emission.
        detailLoadingDeals.onNext(Optional.None)
    }

    override fun fetchAndMergeUpdatedDealSuggestionsForCurrentOrder() =
            dealRepository.fetchAndMergeUpdatedDealSuggestions(orderState)

    override fun getDetails(
            suggestedDeal: SuggestedDeal
    ): Single<SimpleConcessionDeal> {
        // The cinema is read when getDetails is called, not when the returned Single is
        // subscribed.
        val cinemaId = orderState.selectedCinemaId
        // A missing id fails through the Single instead of throwing, so callers handle it in their
        // error path, and the loading marker is left unchanged.
        if (suggestedDeal.id == null) {
            return Single.error(IllegalArgumentException("SuggestedDeal id was null"))
        }
        val suggestedDealId = suggestedDeal.id!!
        // The marker is set at call time; doFinally below resets it to None on success, error or
        // dispose.
        detailLoadingDeals.onNext(suggestedDealId.asOptional())
        // Because doFinally sits upstream of map, the marker is also cleared when the mapping step
        // throws.
        return dealRepository.getDetails(suggestedDealId, cinemaId)
                .doFinally { detailLoadingDeals.onNext(Optional.None) }
                .map { response ->
                    getSimpleConcessionDeal(suggestedDeal, response)
                }
    }

    private fun getSimpleConcessionDeal(
            deal: SuggestedDeal,
            response: DealDetailsResponse
    ): SimpleConcessionDeal {
        if (deal.id == null) {
            throw IllegalArgumentException("SuggestedDeal id was null")
        }
        // A response without deal groups gets a plain message rather than a localized reason.
        val dealGroups = response.dealGroups ?: throw IllegalArgumentException("DealGroups was null")

        // Exactly one group may hold tickets, and it must take exactly one ticket
        val ticketGroups = dealGroups.filter { (it.components?.tickets?.size ?: 0) > 0 }
        // No ticket group is rejected the same way as two or more.
        if (ticketGroups.size != 1) {
            throw unsupportedDealScope()
        }
        val ticketGroup = ticketGroups.first()
        // A null acceptance criteria or range compares unequal to 1, so it counts as an
        // unsupported number.
        if (ticketGroup.acceptanceCriteria?.quantityRange?.minimumRequired != 1
                || ticketGroup.acceptanceCriteria?.quantityRange?.maximumAvailable != 1) {
            throw unsupportedDealNumber()
        }

        // Exactly one group may hold concessions
        val concessionGroups = dealGroups.filter { (it.components?.concessions?.size ?: 0) > 0 }
        if (concessionGroups.size != 1) {
            throw unsupportedDealScope()
        }
        val concessionGroup = concessionGroups.first()
        // Concessions lacking a code or discount value become null entries instead of being
        // dropped, so they still count toward the size check below.
        val components = concessionGroup.components?.concessions?.map {
            if (it.concessionCode != null && it.discountValue != null) {
                ConcessionDealComponent(
                        DealGroupTicketComponentDiscountType.fromInt(it.discountType!!)!!,
                        it.discountValue!!,
                        it.concessionCode!!
                )
            } else {
                null
            }
        }
        if (components == null) {
            throw unsupportedDealScope()
        }
        // A null first entry (missing code or value) is out of scope, and so is having more than
        // one concession, even if each is valid.
        val component = components.first() ?: throw unsupportedDealScope()
        if (components.size != 1) {
            throw unsupportedDealScope()
        }

        // Only discount types other than item price reduction and none yield a deal; for example,
        // a concession with NONE is rejected as an unsupported type.
        when (component.discountType) {
            DealGroupTicketComponentDiscountType.ITEM_PRICE_REDUCTION,
            DealGroupTicketComponentDiscountType.NONE -> throw unsupportedDealType()
            else -> {
                val dealDescription = deal.dealDescription
                val dealDefinitionId = response.dealDefinitionId ?: throw unsupportedDealScope()
                // A missing exclusion flag defaults to 0.
                val excludesExistingDeals = deal.excludesExistingDealsAvailable ?: 0
                val totalSelectable =
                        concessionGroup.acceptanceCriteria?.quantityRange?.maximumAvailable
                                ?: throw unsupportedDealScope()
                val totalSelectableConcessions =
                        concessionGroup.acceptanceCriteria?.quantityRange?.maximumAvailable
                                ?: throw unsupportedDealScope()
                // The concession group must allow exactly one item; a maximum of 2 gives
                // unsupportedDealNumber.
                if (totalSelectable != 1 || totalSelectableConcessions != 1) {
                    throw unsupportedDealNumber()
                }

                // Both quantities passed here are therefore 1, and the list holds the single
                // checked concession.
                return SimpleConcessionDeal(
                        dealDefinitionId,
                        excludesExistingDeals,
                        dealDescription,
                        totalSelectableConcessions,
                        totalSelectable,
                        arrayListOf(component)
                )
            }
        }
    }

    /**
     * Each error helper builds a new exception, and its message is looked up from string resources
     * at the time of the failure.
     */
    private fun unsupportedDealNumber(): Throwable =
            IllegalArgumentException(stringResources.getString(R.string.deal_error_reason_too_many_deal_items))

    private fun unsupportedDealType(): Throwable =
            IllegalArgumentException(stringResources.getString(R.string.deal_error_reason_unsupported_deal_type))

    private fun unsupportedDealScope(): Throwable =
            IllegalArgumentException(stringResources.getString(R.string.deal_error_reason_general_out_of_scope))
}
