/*
 * Defines a mutable suggested deal whose properties match SuggestedDealEntity's fields, with
 * toApiModel turning it back into that entity.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

import unnamed.SuggestedDealEntity

interface SuggestedDeal {

    var id: String?
    var dealDescription: String?
    var isSeasonPass: Boolean
    var isTicketUpgrade: Boolean
    var requiresLoyalty: Boolean
    var requiresVoucher: Boolean
    var limitPerOrder: Int?
    var excludesExistingDeals: Boolean
    var excludesExistingDealsAvailable: Int?

    fun toApiModel(): SuggestedDealEntity
}
