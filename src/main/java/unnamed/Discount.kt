package unnamed

import com.google.gson.annotations.SerializedName

/**
 * A discount a ticket type offers: its code, the price it brings the ticket to, the loyalty points
 * it costs, whether only loyalty members may take it, and how many may be taken (null: no limit
 * given).
 */
class Discount(
    @SerializedName("Description") val description: String?,
    @SerializedName("Code") val code: String?,
    @SerializedName("PriceToUseInCents") val priceToUseInCents: Int,
    @SerializedName("LoyaltyPointsCost") val loyaltyPointsCost: Double,
    @SerializedName("IsLoyaltyOnly") @get:JvmName("getIsLoyaltyOnly")
    val isLoyaltyOnly: Boolean,
    @SerializedName("MaxAvailable") var maxAvailable: Int?
)
