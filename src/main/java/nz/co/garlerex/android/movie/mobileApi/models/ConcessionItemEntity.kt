/*
 * Models one concession item with prices, recognition, loyalty and delivery options, where every
 * constructor value is nullable so missing data stays null. Nested lists carry discounts,
 * alternates, package children and modifier groups, and a derived flag reports whether any
 * discount exists.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * As a data class, equality, hashing, copy and toString use only the constructor values, so
 * hasDiscount is never compared or copied.
 */
data class ConcessionItemEntity(
        val id: String?,
        val hopk: String?,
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
        val recognitionOnly: Boolean?,
        val loyaltyDiscountCode: String?,
        val redeemableType: Int?,
        val discountsAvailable: List<ConcessionDiscountEntity>?,
        val requiresPickup: Boolean?,
        val canGetBarcode: Boolean?,
        val shippingMethod: String?,
        val restrictToLoyalty: Boolean?,
        val isAvailableForInSeatDelivery: Boolean?,
        val isAvailableForPickupAtCounter: Boolean?,
        val alternateItems: List<ConcessionItemAlternateEntity>?,
        val packageChildItems: List<ConcessionPackageChildItemEntity>?,
        val modifierGroups: List<ConcessionModifierGroupEntity>?
) {
    /**
     * A null list and an empty list both give false, because the safe call yields null and null ==
     * true is false. A list with one discount gives true.
     */
    val hasDiscount: Boolean
        get() = discountsAvailable?.isNotEmpty() == true
}
