/*
 * Builds an AlternateItem from its entity by copying the plain fields and passing the nested
 * parent items and the discount to the injected mappers.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers

import com.google.inject.Inject

import nz.co.garlerex.android.movie.mobileApi.models.ConcessionItemAlternateEntity

import unnamed.AlternateItem

class ConcessionItemAlternateMapperImpl @Inject constructor(
    private val concessionItemMapper: ConcessionItemMapper,
    private val concessionPackageChildItemMapper: ConcessionPackageChildItemMapper,
    private val concessionDiscountMapper: ConcessionDiscountMapper

) : ConcessionItemAlternateMapper {
    override fun map(from: ConcessionItemAlternateEntity): AlternateItem {

        val item = AlternateItem()

        item.Id = from.id
        item.HeadOfficeItemCode = from.headOfficeItemCode
        item.Description = from.description
        item.DescriptionAlt = from.descriptionAlt
        item.ExtendedDescription = from.extendedDescription
        item.ExtendedDescriptionAlt = from.extendedDescriptionAlt
        item.PriceInCents = from.priceInCents

        // The parent sale item goes through ConcessionItemMapper, whose implementation maps its
        // own alternate items back through this mapper, so the two mappers recurse into each
        // other.
        item.ParentSaleItem = if (from.parentSaleItem != null) {
            concessionItemMapper.map(from.parentSaleItem!!)
        } else {
            null
        }

        // A missing parent package child item stays null rather than being mapped.
        item.ParentPackageChildItem = if (from.parentPackageChildItem != null) {
            concessionPackageChildItemMapper.map(from.parentPackageChildItem!!)
        } else {
            null
        }

        item.RecognitionId = from.recognitionId
        item.RecognitionPointsCost = from.recognitionPointsCost
        item.LoyaltyDiscountCode = from.loyaltyDiscountCode
        item.RecognitionExpiryDate = from.recognitionExpiryDate
        item.RecognitionMaxQuantity = from.recognitionMaxQuantity
        item.RecognitionSequenceNumber = from.recognitionSequenceNumber
        item.RedeemableType = from.redeemableType

        // the first available discount, if the item has one
        item.DiscountAvailable = when {
            // hasDiscount must be true only when discountsAvailable is non-null and non-empty, or
            // this throws, and any discounts after the first are dropped.
            from.hasDiscount -> concessionDiscountMapper.map(from.discountsAvailable!![0])
            else -> null
        }
        return item;
    }


}
