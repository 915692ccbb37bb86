/*
 * Holds one discount option's fields; every field is mutable and defaults to zero, false or null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ItemDiscountEntity(
        var description: String? = null,
        var code: String? = null,
        var priceToUseInCents: Int = 0,
        var loyaltyPointsCost: Int = 0,
        var loyaltyPointsCostDec: Double? = null,
        var isLoyaltyOnly: Boolean = false,
        var maxAvailable: Int? = null)
