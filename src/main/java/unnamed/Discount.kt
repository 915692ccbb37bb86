package unnamed

/**
 * A discount a ticket type offers: its code, the price it brings the ticket to, the loyalty points
 * it costs, whether only loyalty members may take it, and how many may be taken (null: no limit
 * given).
 */
class Discount(
    val description: String?,
    val code: String?,
    val priceToUseInCents: Int,
    val loyaltyPointsCost: Double,
    @get:JvmName("getIsLoyaltyOnly")
    val isLoyaltyOnly: Boolean,
    var maxAvailable: Int?
)
