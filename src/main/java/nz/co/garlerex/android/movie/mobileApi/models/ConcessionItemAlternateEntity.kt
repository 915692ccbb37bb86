/*
 * Describes an alternate form of a concession item, with links to its parent sale item or package
 * child item, its price, recognition fields and discounts. Only id and redeemableType default to
 * null.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

data class ConcessionItemAlternateEntity(
    val id: String? = null,
    val headOfficeItemCode: String?,
    val description: String?,
    val descriptionAlt: String?,
    val extendedDescription: String?,
    val extendedDescriptionAlt: String?,
    val priceInCents: Int?,
    val recognitionExpiryDate: DateTime?,
    val recognitionId: Int?,
    val recognitionMaxQuantity: Int?,
    val recognitionPointsCost: Double?,
    val recognitionSequenceNumber: Int?,
    val loyaltyDiscountCode: String?,
    val redeemableType: Int? = null,
    val discountsAvailable: List<ConcessionDiscountEntity>?,
    val parentPackageChildItem: ConcessionPackageChildItemEntity?,
    val parentSaleItem: ConcessionItemEntity?

) {

    /**
     * False for both a null and an empty list; the null check lets Kotlin smart-cast the val
     * before isNotEmpty.
     */
    val hasDiscount
        get() = (discountsAvailable != null) && discountsAvailable.isNotEmpty()

}
