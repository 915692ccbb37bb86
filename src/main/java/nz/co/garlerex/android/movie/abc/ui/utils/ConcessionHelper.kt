package nz.co.garlerex.android.movie.abc.ui.utils

import android.text.SpannableString

import java.util.regex.Pattern

import kotlin.math.roundToInt

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.deals.data.ConcessionDealComponent
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealGroupTicketComponentDiscountType
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

import unnamed.ConcessionDiscountInfo
import unnamed.ConcessionItem
import unnamed.AlternateItem
import unnamed.ConcessionModifier
import nz.co.garlerex.android.framework.model.Concession

/**
 * Displays the price of a concession
 *
 * - If the concession is on [deal]
 *
 *        Show the deal price. If the deal changes the price, show it as a price tag with the text around the price in smaller size.
 *        An Alternate parent whose children have different prices shows "From $xx.xx" with the lowestAlternate deal price.
 *
 * - Else If the price isn't shown and it isn't an Alternate parent
 *
 *        Nothing is displayed
 *
 * - Else If the concession is discounted or it's an Alternate parent whose children have different prices
 *
 *        Show the price tag, e.g. "From $xx.xx", and 'From' is smaller size
 *
 * - Else
 *
 *        Show the plain price
 *
 * @receiver Concession to get the price for.
 *         This value might be a MenuItem or Alternate. For an Alternate, the deal is looked up by its parent's id.
 * @param cinemaId current cinema ID
 */
fun Concession.formatPriceLabel(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String, deal : SimpleConcessionDeal?): CharSequence? {
    // Falls back to the plain label when there is no deal, no component for this id, an
    // unsupported discount type, or a hidden price. A deal that leaves the price unchanged still
    // returns the plain deal price, so the concession's own discount tag is not shown.
    return formatPriceLabelWithDeal(stringResources, currencyDisplayFormatting, cinemaId, deal) ?: formatPriceLabel(stringResources, currencyDisplayFormatting, cinemaId)
}

fun Concession.formatPriceLabelWithDeal(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String, deal : SimpleConcessionDeal?): CharSequence? {

    var parentShouldHaveSeparatedPrice: Boolean
    //An Alternate's deal is found by its parent's id
    val parentDealId = if (this is AlternateItem) this.ParentSaleItem.id else this.id
    val componentAttractingDeal = deal?.getDealComponent(parentDealId) ?: return null  //exit quickly if there is no deal

    //First, retrieve price in cents we're working with, which is either:
    //(1) the lowest alternate price of a parent concession OR
    //(2) the price of the Concession

    val isParentConcession = this is ConcessionItem && this.isAlternateParent()
    // The deal path, the non-deal label and the promotion text all start from priceInCents.
    // A null value throws here.
    val originalPrice = if (isParentConcession) this.lowestAlternatePrice!! else this.priceInCents!!
    val newPrice = getDealPriceInCent(originalPrice, componentAttractingDeal) ?: return null
    val priceFormatted = currencyDisplayFormatting.formatCurrency(cinemaId, newPrice)

    //Only a deal that changes the price gets the price tag, else the plain price is shown
    val isDiscounted: Boolean = newPrice != originalPrice

    //Second, set how the price is displayed to the user
    //A parent whose children have different prices shows the price tag, which contains the cost of the lowest option + PricePrefixTag e.g. "From ",
    //unless the deal sets a fixed price
    parentShouldHaveSeparatedPrice = isParentConcession && !this.isChildrenHaveSamePrice && componentAttractingDeal.discountType != DealGroupTicketComponentDiscountType.FIXED_PRICE

    // Returning null here makes the caller fall back to the non-deal label, which also returns
    // null for a hidden, non-parent price.
    if(!isParentConcession && !this.showPrice) return null
    if (isDiscounted) {

        val priceWithPrefixTag = stringResources.getString(
            if (parentShouldHaveSeparatedPrice)
                R.string.concession_grid_parent_concession_price_tag
            else
                R.string.concession_grid_parent_concession_discount_price_tag,
            priceFormatted
        )

        //within the priceWithPrefixTag string, this matches "From $4.00" and separates the From and the $4.00
        val regex = Regex("(.*)(${Pattern.quote(priceFormatted)})(.*)")//groups 1 and 3 hold the text before and after the price
        // Pattern.quote keeps characters like "$" and "." in the formatted price literal. If there
        // is no match, r is null and no range is shrunk.
        val r = regex.find(priceWithPrefixTag)

        val spannable = SpannableString(priceWithPrefixTag)//apply smaller size

        //Shrink the text before the price
        val firstGroup = r?.groups?.get(1)?.let { it.copy(range = (r.range.first.rangeTo(r.range.first + it.value.length - 1)))}
        // The group range is rebuilt from the match start and the group length. For example, "From
        // $4.00" matched at 0 gives "From " the range 0..4.
        spannable.applySmallerSize(firstGroup?.range)

        //Shrink the text after the price
        val fourthGroupIfAny = r?.groups?.get(3)?.let { it.copy(range = (r.range.last - it.value.length + 1).rangeTo(r.range.last))}
        // Counts back from the match end. A trailing " each" on a match ending at 14 gives 10..14.
        spannable.applySmallerSize(fourthGroupIfAny?.range)
        return spannable
    }

    return priceFormatted
}

//Shows the best discount among the discounted alternates of a parent, else the discount of this concession
fun Concession.getBestDiscountText(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String): String? {
    return when {
        this is ConcessionItem && this.isAlternateParent() -> {
            // The largest saving in cents wins, with null prices taken as 0. Savings of 100 and
            // 250 pick the 250 one. No discounted alternate gives null.
            this.AlternateItems.filter { x -> x.hasDiscount() }.sortedByDescending { x -> (x.retailPriceInCents ?: 0) - (x.discountInfo?.PriceToUseInCents ?: 0) }.firstOrNull()?.let { x->  x.getDiscountText(stringResources, currencyDisplayFormatting, cinemaId)}
        }
        else -> getDiscountText(stringResources, currencyDisplayFormatting, cinemaId)
    }
}



/**
 * Returns null for any other discount type, which sends every caller back to its non-deal path.
 */
fun getDealPriceInCent(originalPrice : Int, dealComponent : ConcessionDealComponent) : Int? {
    val priceInCents = when (dealComponent.discountType) {
            // Percentage of the original price, worked in floats and rounded. For example, 20 off
            // 450 gives 450 - 90 = 360, and 100 or more gives 0 after the clamp below.
            DealGroupTicketComponentDiscountType.PERCENTAGE_REDUCTION -> (originalPrice - dealComponent.discountValue * 0.01f * originalPrice).roundToInt()
            // FIXED_PRICE ignores the original price. The value is in whole currency units, so 3.5
            // becomes 350 cents. It can be higher than the original price.
            DealGroupTicketComponentDiscountType.FIXED_PRICE -> (dealComponent.discountValue * 100).roundToInt()
            // Amount off in currency units. For example, 450 - 1.5 * 100 = 300, and a cut bigger
            // than the price clamps to 0 on return.
            DealGroupTicketComponentDiscountType.PRICE_REDUCTION -> (originalPrice - (dealComponent.discountValue * 100)).roundToInt()
            else                                                     -> return null
        }
        //Anything less than zero is not acceptable, especially for those promotions where a price is reduced by an amount.
        return Math.max(priceInCents, 0)
    }



fun Concession.getDiscountText(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String): String?
{
    var text: String? = null

    // A null discountInfo or any other type leaves the text null.
    when (this.discountInfo?.DiscountType) {
        //percentage off
        2 ->
            text = stringResources.getString(R.string.loyalty_promotion_format,  "${this.discountInfo!!.DiscountValue.mathRound()}%")
        //difference between the retail price and the price
        1 ->{
            // The saving is retail minus price, for example 500 - 400 = 100. Either value being
            // null throws.
            val pointValueInCents: Int = this.retailPriceInCents!! - this.priceInCents!!
            text = stringResources.getString(R.string.loyalty_promotion_format, currencyDisplayFormatting.formatCurrency(cinemaId, pointValueInCents))
        }
        //discount value as an amount
        3 -> {
            // toLong truncates the fraction, so 150.7 becomes 150.
            text = stringResources.getString(R.string.loyalty_promotion_format, currencyDisplayFormatting.formatCurrency(cinemaId, this.discountInfo!!.DiscountValue.toLong()))
        }
    }
    return text
}

//True when the available discount of a MenuItem or Alternate is of type 0 (points cost)
val Concession.hasPointsCost: Boolean
    get() {
        return when (this) {
            is ConcessionItem -> this.DiscountAvailable?.DiscountType == 0
            is AlternateItem -> this.DiscountAvailable?.DiscountType == 0
            else -> false
        }
    }

fun Concession.getMaxItemsString(stringResources: StringResources, deal: SimpleConcessionDeal?, postDealBuyQty: Int): CharSequence? {
    return getMaxItemsStringWithDeal(stringResources, deal, postDealBuyQty) ?: getMaxItemsString(stringResources)
}

private fun Concession.getMaxItemsStringWithDeal(stringResources: StringResources, deal: SimpleConcessionDeal?, postDealBuyQty: Int): CharSequence?{
    if(deal == null) return null
    val componentAttractingDeal = deal.getDealComponent(this.id) ?: return null  //exit quickly if there is no deal

    // Unlike the price label, the deal is looked up by this concession's own id and its
    // priceInCents.
    val getDealPrice = getDealPriceInCent(this.priceInCents!!, componentAttractingDeal) ?:return null
    // Adds the deal's limit to the quantity already bought, for example 2 + 3 = 5.
    val maxItems = postDealBuyQty + deal.maxQty
    // A deal price of 0 uses the "free" wording, and otherwise the plural limit text is used.
    return if(getDealPrice == 0) {
        stringResources.getString(R.string.concession_details_max_free, maxItems)
    }else {
        stringResources.getPluralString(R.plurals.deal_max_quantity, maxItems, maxItems)
    }
}

// Only shown when the discount is of type 0 (points cost) and the concession isn't an Alternate parent
fun Concession.getMaxItemsString(stringResources: StringResources): CharSequence? {
    val parentShouldHaveSeparatedPrice: Boolean = this is ConcessionItem && this.isAlternateParent()
    val discountInfo: ConcessionDiscountInfo? = this.discountInfo
    if (discountInfo != null && discountInfo.DiscountType == 0) {
        // Nothing is shown for a MaxQuantity of 0 or less, or for an Alternate parent.
        if (discountInfo.MaxQuantity > 0 && !parentShouldHaveSeparatedPrice) {
            // A positive points cost uses the plural text, and otherwise the free text is used.
            return when (discountInfo.PointsCost > 0) {
                true -> {
                    stringResources.getPluralString(
                        R.plurals.concession_details_max_with_points,
                        discountInfo.MaxQuantity,
                        discountInfo.MaxQuantity
                    )
                }
                false -> {
                    stringResources.getString(
                        R.string.concession_details_max_free,
                        discountInfo.MaxQuantity
                    )
                }
            }
        }
    }
    return null
}

//Shows the best discount if there is one, else the recognition points, else an empty text
fun Concession.getPromotionText(loyaltySettings: LoyaltySettings, stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String): String? {
    // An empty string, not null, is returned when there is neither a discount nor recognition.
    // getBestDiscountText can still return null.
    return when {
        (this.hasDiscount()) -> getBestDiscountText(stringResources, currencyDisplayFormatting, cinemaId)
        (this.hasRecognition()) -> getRecognitionText(loyaltySettings, stringResources, currencyDisplayFormatting, cinemaId)
        else -> ""
    }
}

fun Concession.getPromotionText(loyaltySettings: LoyaltySettings, stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String, deal: SimpleConcessionDeal?): String? {
    return getPromotionTextWithDeal(loyaltySettings, stringResources, currencyDisplayFormatting, cinemaId, deal) ?: getPromotionText(loyaltySettings, stringResources, currencyDisplayFormatting, cinemaId)
}

fun Concession.getPromotionTextWithDeal(loyaltySettings: LoyaltySettings, stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId: String, deal: SimpleConcessionDeal?): String?{
    //An Alternate's deal is found by its parent's id
    val parentDealId = if (this is AlternateItem) this.ParentSaleItem.id else this.id
    val componentAttractingDeal = deal?.getDealComponent(parentDealId) ?: return null  //exit quickly if there is no deal

    //First, retrieve price in cents we're working with, which is either:
    //(1) the lowest alternate price of a parent concession OR
    //(2) the price of the Concession

    val isParentConcession = this is ConcessionItem && this.isAlternateParent()
    val originalPrice = if (isParentConcession) this.lowestAlternatePrice!! else this.priceInCents!!
    val newPrice = getDealPriceInCent(originalPrice, componentAttractingDeal) ?: return null

    //Only a deal that changes the price gets a promotion text
    val isDiscounted: Boolean = newPrice != originalPrice

    //Second, set how the promotion is displayed to the user
    //A parent whose children have different prices shows the price tag, which contains the cost of the lowest option + PricePrefixTag e.g. "From ",
    //unless the deal sets a fixed price
    val parentShouldHaveSeparatedPrice: Boolean = isParentConcession && !this.isChildrenHaveSamePrice && componentAttractingDeal.discountType != DealGroupTicketComponentDiscountType.FIXED_PRICE

    // A hidden price or an unchanged price returns null, so the overload falls back to the
    // non-deal promotion text.
    if((isParentConcession || this.showPrice)) {
        if (isDiscounted) {
            if (parentShouldHaveSeparatedPrice) {
                return stringResources.getString(
                        R.string.concession_grid_parent_concession_price_tag,
                        currencyDisplayFormatting.formatCurrency(cinemaId, newPrice.toLong().coerceAtLeast(0L)))
            }
            // The value is rounded before the check, so 99.5% already counts as free. A maxQty of
            // 0 shows the plain free text instead of a quantity.
            if (componentAttractingDeal.discountType === DealGroupTicketComponentDiscountType.PERCENTAGE_REDUCTION && componentAttractingDeal.discountValue.roundToInt() >= 100) {
                //If deal is free
                return if (deal.maxQty == 0)
                    stringResources.getString(R.string.loyalty_recognition_free)
                else
                    stringResources.getString(R.string.loyalty_free_quantity_format, deal.maxQty)
            }
            if (componentAttractingDeal.discountType === DealGroupTicketComponentDiscountType.PERCENTAGE_REDUCTION) {
                return stringResources.getString(R.string.loyalty_promotion_format, "${componentAttractingDeal.discountValue.roundToInt()}%")
            }
            if (componentAttractingDeal.discountType === DealGroupTicketComponentDiscountType.FIXED_PRICE) {
                // The saving is original minus fixed price, for example 500 - 350 = 150. A fixed
                // price above the original still counts as discounted, so the saving is clamped to
                // 0.
                return  stringResources.getString(R.string.loyalty_promotion_format, currencyDisplayFormatting.formatCurrency(cinemaId, (originalPrice - newPrice).toLong().coerceAtLeast(0L)))
            }
            if (componentAttractingDeal.discountType === DealGroupTicketComponentDiscountType.PRICE_REDUCTION) {
                return stringResources.getString(R.string.loyalty_promotion_format, currencyDisplayFormatting.formatCurrency(cinemaId, (originalPrice - newPrice).toLong().coerceAtLeast(0L)))
            }
        }
    }

    return null
}

/**
 * Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
 */
fun Double.mathRound() : Int{
    //Rounds to the nearest whole number, halves up
    return Math.round(this).toInt()
}


fun Concession.getRecognitionText(loyaltySettings: LoyaltySettings, stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String): String? {
    when (this) {
        is ConcessionItem -> {
            if (this.isAlternateParent()) { //Then this is a Parent Concession
                var minCost: Double? = null
                if (this.AlternateItems[0].hasRecognition()) {
                    minCost = this.AlternateItems[0].recognitionPointsCost
                }

                // Keeps the lowest recognitionPointsCost among alternates that have recognition.
                // Alternates without it are skipped, and if none have it the result is null.
                for (concessionItemAlternate in this.AlternateItems) {
                    if (concessionItemAlternate.hasRecognition()) {
                        if (minCost == null || minCost > concessionItemAlternate.recognitionPointsCost) {
                            minCost = concessionItemAlternate.recognitionPointsCost
                        }
                    }
                }

                // A parent always returns here and never reaches the default text below.
                return if (minCost != null) {
                    val value: String = stringResources.getString(R.string.loyalty_points_format, loyaltySettings.getFormattedPoints(minCost))
                    // The tag is fetched without arguments and filled by String.format with the
                    // points text.
                    val format = stringResources.getString(R.string.concession_grid_parent_concession_price_tag)
                    String.format(format, value)
                } else null
            }
        }
    }

    if (this.hasRecognition()) {//default text
        // A cost of 0 or less shows the free quantity text instead of points.
        return if (this.recognitionPointsCost!! > 0)
            stringResources.getString(R.string.loyalty_points_format, loyaltySettings.getFormattedPoints(this.recognitionPointsCost!!))
        else
            stringResources.getString(R.string.loyalty_free_quantity_format, this.recognitionMaxQuantity)
    }

    return null
}

fun Concession.formatPriceLabel(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String): CharSequence? {
    val isParentConcession: Boolean = this is ConcessionItem && this.isAlternateParent()

    //First, retrieve the price in cents, which is
    //(1) the lowest price of the children for an Alternate parent, or
    //(2) the Concession's own price field otherwise
    val priceInCents = if (isParentConcession) this.lowestAlternatePrice else this.priceInCents
    // A null price throws here.
    val from = currencyDisplayFormatting.formatCurrency(cinemaId, priceInCents!!)

    val isDiscounted: Boolean = this.hasDiscount()
    val parentShouldHaveSeparatedPrice: Boolean = isParentConcession && !this.isChildrenHaveSamePrice

    //Second, set how the price is displayed
    //- If the price isn't shown and it isn't an Alternate parent, show nothing
    //- If it is neither discounted nor a parent with differently priced children, show the plain price
    //- Else show the price tag, with the text around the price in smaller size

    return when (isParentConcession || this.showPrice) {
        true -> {
            if (isDiscounted || parentShouldHaveSeparatedPrice) {
                // A discounted non-parent uses the discount tag. A parent uses the "From" tag even
                // when it is discounted.
                val priceWithPrefixTag = (if (isDiscounted && !isParentConcession) {  //Then this is a normal Concession    AND     it has discounts
                    stringResources.getString(R.string.concession_grid_parent_concession_discount_price_tag, from)
                } else {//Then this is a parent Concession of Alternates which give choices
                    stringResources.getString(R.string.concession_grid_parent_concession_price_tag, from)
                })

                //within the priceWithPrefixTag string, this matches "From $4.00" and separates the From and the $4.00
                val regex = Regex("(.*)(${java.util.regex.Pattern.quote(from)})(.*)")//groups 1 and 3 hold the text before and after the price
                val r = regex.find(priceWithPrefixTag)

                val spannable = SpannableString(priceWithPrefixTag)//apply smaller size

                //Shrink the text before the price
                val firstGroup = r?.groups?.get(1)?.let { it.copy(range = (r.range.first.rangeTo(r.range.first + it.value.length - 1)))}
                spannable.applySmallerSize(firstGroup?.range)

                //Shrink the text after the price
                val fourthGroupIfAny = r?.groups?.get(3)?.let { it.copy(range = (r.range.last - it.value.length + 1).rangeTo(r.range.last))}
                spannable.applySmallerSize(fourthGroupIfAny?.range)
                spannable
            } else {
                from
            }
        }
        else -> null
    }
}

//A modifier without a price shows nothing
fun ConcessionModifier.formatPriceLabel(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId : String): CharSequence? {
    // A missing price or a price of 0 shows no label.
    return if (this.PriceInCents != null && this.PriceInCents != 0) currencyDisplayFormatting.formatCurrency(cinemaId, this.PriceInCents!!) else null
}
