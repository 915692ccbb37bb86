/*
 * Copies a concession discount entity field by field into a ConcessionDiscountInfo, overriding the
 * discount type for some combinations of points and price.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionDiscountEntity

import unnamed.ConcessionDiscountInfo

class ConcessionDiscountMapperImpl : ConcessionDiscountMapper {
    override fun map(from: ConcessionDiscountEntity): ConcessionDiscountInfo {
        val item = ConcessionDiscountInfo()

        item.Code = from.code
        item.PriceToUseInCents = from.priceToUseInCents

        // points-based and free discounts are mapped with a discount type of 0
        if (from.pointsCost > 0 || from.pointsCost == 0.0 && from.priceToUseInCents == 0) {
            item.DiscountType = 0
        } else {
            item.DiscountType = from.discountType
        }

        item.DiscountValue = from.discountValue
        item.PointsCost = from.pointsCost
        item.MaxQuantity = from.maxQuantity

        return item
    }
}
