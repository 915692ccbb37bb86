/*
 * Supplies service-fee values from payment settings and builds the booking-fee message shown to
 * the user. The amount is formatted for the given cinema and the result is rendered as HTML.
 */
package nz.co.garlerex.android.movie.abc.appservice

import android.text.Html

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.TicketData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting

import com.google.inject.Inject
import unnamed.NullSafeStringUtils

internal class FeeServiceImpl @Inject internal constructor(
    private val resources: StringResources,
    private val settings: PaymentSettings,
    private val currencyDisplayFormatting: CurrencyDisplayFormatting,
    private val ticketData: TicketData) : FeeService
{
    override fun getFeeOverride(): Long
    {
        return settings.getServiceFeeInCents().toLong()
    }

    // A configured fee of zero cents counts as not inclusive, while any other value, including a
    // negative one, counts as inclusive.
    override fun isFeeInclusive(): Boolean
    {
        return settings.getServiceFeeInCents() != 0
    }

    override fun getFeeMessage(cinemaId: String, totalFeeInCents: Long): CharSequence
    {
        var bookingFeeFormat = settings.getServiceFeeMessage()

        // An empty configured message falls back to the bundled order_total_booking_fee string.
        if (NullSafeStringUtils.isEmpty(bookingFeeFormat))
        {
            bookingFeeFormat = resources.getString(R.string.order_total_booking_fee)
        }
        
        val amount = getFormattedFee(cinemaId, totalFeeInCents)
        
        // The format string gets the formatted amount as its only argument, so its placeholder
        // must accept a string.
        val feeMessage = String.format(bookingFeeFormat, amount)

        return Html.fromHtml(feeMessage)
    }

    private fun getFormattedFee(cinemaId: String, feeInCents: Long): String
    {
        return currencyDisplayFormatting.formatCurrency(cinemaId, feeInCents)
    }
}
