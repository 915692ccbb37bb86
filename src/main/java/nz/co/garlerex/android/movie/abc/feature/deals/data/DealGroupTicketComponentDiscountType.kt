/*
 * Maps integer codes to deal discount kinds; fromInt returns the matching constant, or null when
 * no constant has that code.
 */
package nz.co.garlerex.android.movie.abc.feature.deals.data

enum class DealGroupTicketComponentDiscountType(val discountType: Int) {
    NONE(0),
    FIXED_PRICE(1),
    PRICE_REDUCTION(2),
    PERCENTAGE_REDUCTION(3),
    ITEM_PRICE_REDUCTION(4);

    companion object {
        private val map = DealGroupTicketComponentDiscountType.values().associateBy(DealGroupTicketComponentDiscountType::discountType)

        fun fromInt(value: Int) = map[value]
    }
}
