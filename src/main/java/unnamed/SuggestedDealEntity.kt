package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A deal the ticketing service suggests for the order, as it sends it (PascalCase keys).
 * SuggestedDealImpl builds one positionally, in this order.
 */
data class SuggestedDealEntity(
        @SerializedName("Id") val id: String?,
        @SerializedName("Description") val description: String?,
        @SerializedName("IsSeasonPass") val isSeasonPass: Boolean,
        @SerializedName("IsTicketUpgrade") val isTicketUpgrade: Boolean,
        @SerializedName("RequiresLoyalty") val requiresLoyalty: Boolean,
        @SerializedName("RequiresVoucher") val requiresVoucher: Boolean,
        @SerializedName("LimitPerOrder") val limitPerOrder: Int?,
        @SerializedName("ExcludesExistingDeals") val excludesExistingDeals: Boolean,
        @SerializedName("ExcludesExistingDealsAvailable") val excludesExistingDealsAvailable: Int?)
