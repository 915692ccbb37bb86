/*
 * Holds one concession discount's code, price in cents, type and value; points cost and quantity
 * cap default to zero.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ConcessionDiscountEntity(
    val code: String,
    val pointsCost: Double = 0.0,
    val priceToUseInCents: Int,
    val discountType: Int,
    val discountValue: Double,
    val maxQuantity: Int = 0
)
