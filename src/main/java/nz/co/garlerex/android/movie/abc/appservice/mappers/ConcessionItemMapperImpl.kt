/*
 * Builds a ConcessionItem from its entity. Scalar fields are copied one to one. Nested alternate
 * items, package child items and modifier groups go through their own injected mappers, and the
 * first available discount goes through the discount mapper. Alternate items can lead back here,
 * since their parent sale items are mapped with a ConcessionItemMapper.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemEntity

import unnamed.ConcessionItem

class ConcessionItemMapperImpl @Inject constructor(
    private val concessionItemAlternateMapper: ConcessionItemAlternateMapper,
    private val concessionPackageChildItemMapper: ConcessionPackageChildItemMapper,
    private val concessionModifierGroupMapper: ConcessionModifierGroupMapper,
    private val concessionDiscountMapper: ConcessionDiscountMapper

) : ConcessionItemMapper {
    override fun map(from: ConcessionItemEntity): ConcessionItem {
        val item = ConcessionItem()

        item.Id = from.id
        item.HOPK = from.hopk
        item.HeadOfficeItemCode = from.headOfficeItemCode
        item.Description = from.description
        item.DescriptionAlt = from.descriptionAlt
        item.ExtendedDescription = from.extendedDescription
        item.ExtendedDescriptionAlt = from.extendedDescriptionAlt
        item.PriceInCents = from.priceInCents
        item.RequiresPickup = from.requiresPickup
        item.CanGetBarcode = from.canGetBarcode
        item.ShippingMethod = from.shippingMethod
        item.RestrictToLoyalty = from.restrictToLoyalty

        // Loyalty and recognition fields are copied unchanged, and no value is checked or
        // converted here.
        item.LoyaltyDiscountCode = from.loyaltyDiscountCode
        item.RecognitionMaxQuantity = from.recognitionMaxQuantity
        item.RecognitionPointsCost = from.recognitionPointsCost

        item.IsRecognitionOnly = from.recognitionOnly

        item.RecognitionId = from.recognitionId
        item.RecognitionSequenceNumber = from.recognitionSequenceNumber
        item.RecognitionExpiryDate = from.recognitionExpiryDate
        item.RedeemableType = from.redeemableType
        item.IsAvailableForInSeatDelivery = from.isAvailableForInSeatDelivery
        item.IsAvailableForPickupAtCounter = from.isAvailableForPickupAtCounter

        // Each nested list is mapped with its child mapper's mapList and converted to an array for
        // the model.
        item.AlternateItems = concessionItemAlternateMapper.mapList(from.alternateItems).toTypedArray()
        item.PackageChildItems = concessionPackageChildItemMapper.mapList(from.packageChildItems).toTypedArray()
        item.ModifierGroups = concessionModifierGroupMapper.mapList(from.modifierGroups).toTypedArray()

        item.DiscountAvailable = when {
            // Only the first entry of discountsAvailable is used, and hasDiscount being true with
            // a null or empty list throws.
            from.hasDiscount -> concessionDiscountMapper.map(from.discountsAvailable!![0])
            else -> null
        }


        return item;
    }

}
