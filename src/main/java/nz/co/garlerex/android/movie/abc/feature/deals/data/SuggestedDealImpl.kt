/*
 * Copies every field of a SuggestedDealEntity into mutable properties when constructed, and
 * rebuilds a new entity from those properties when asked.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.SuggestedDealEntity

class SuggestedDealImpl(entity: SuggestedDealEntity) : SuggestedDeal {

    override var id: String? = entity.id

    override var dealDescription: String? = entity.description

    override var isSeasonPass = entity.isSeasonPass

    override var isTicketUpgrade = entity.isTicketUpgrade

    override var requiresLoyalty = entity.requiresLoyalty

    override var requiresVoucher = entity.requiresVoucher

    override var limitPerOrder = entity.limitPerOrder

    override var excludesExistingDeals = entity.excludesExistingDeals

    override var excludesExistingDealsAvailable = entity.excludesExistingDealsAvailable

    override fun toApiModel(): SuggestedDealEntity {
        // Reads the current property values, so edits made after construction appear in the
        // result. The arguments are positional and must stay in the entity constructor's order.
        return SuggestedDealEntity(
                id,
                dealDescription,
                isSeasonPass,
                isTicketUpgrade,
                requiresLoyalty,
                requiresVoucher,
                limitPerOrder,
                excludesExistingDeals,
                excludesExistingDealsAvailable)
    }
}
