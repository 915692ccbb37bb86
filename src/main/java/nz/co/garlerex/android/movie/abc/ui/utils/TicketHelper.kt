package nz.co.garlerex.android.movie.abc.ui.utils

import android.text.SpannableString
import java.util.regex.Pattern
import nz.co.garlerex.android.framework.model.SessionTicketType
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

/*
* Helper method to format a ticket price label
* - displays the discounted price if the ticket has a discount, is not eligible to be paid with points
*   and has no loyalty points cost
* - makes font size of the text around the price smaller
*/
fun SessionTicketType.formatPriceLabel(stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cinemaId: String): CharSequence {

    // The discount is shown only when it is strictly lower than the full price; both amounts
    // include the booking fee override.
    if (this.discount != null && !(this.isPayWithPointsEligible) && (this.LoyaltyPointsCost == null || this.LoyaltyPointsCost <= 0.0) && this.discount.priceToUseInCents < this.PriceInCents) {
        val priceFormatted = currencyDisplayFormatting.formatCurrency(cinemaId, this.discount.priceToUseInCents + this.bookingFeeOverridePriceCents)
        val priceTag = stringResources.getString(R.string.concession_grid_parent_concession_discount_price_tag, priceFormatted)
        // Quoting keeps characters in the price, such as '.' or '$', from being read as regex
        // syntax; groups 1 and 3 are the text around it.
        val matchResultForTheBrackets = "(.*)(${Pattern.quote(priceFormatted)})(.*)".toRegex().find(priceTag)
        val spannableForTheBrackets = SpannableString(priceTag)

        spannableForTheBrackets.applySmallerSize(matchResultForTheBrackets?.groups?.get(1)?.range)
        spannableForTheBrackets.applySmallerSize(matchResultForTheBrackets?.groups?.get(3)?.range)

        return spannableForTheBrackets
    }

    return currencyDisplayFormatting.formatCurrency(cinemaId, this.PriceInCents + this.bookingFeeOverridePriceCents)
}
