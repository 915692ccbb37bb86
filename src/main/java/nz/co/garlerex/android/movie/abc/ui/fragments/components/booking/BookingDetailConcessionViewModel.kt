/*
 * Builds the display text for a group of booked concessions. setup copies the list and sums net
 * quantities, costs and loyalty points over all items, then fills the bound observable fields. The
 * title, details and image come from the first item only. The details join a summary (or a
 * modifier list), delivery seats and a comment, and shouldShowDetail follows whether that text is
 * non-empty. imageUrl reads the stored list, so it needs setup to have stored a non-empty list
 * first.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingConcession
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

import unnamed.ConcessionModifier
import androidx.databinding.ObservableField

class BookingDetailConcessionViewModel @Inject constructor(val stringResources: StringResources,
                                                           val cdnUrlFactory: ICdnUrlFactory,
                                                           val loyaltySettings: LoyaltySettings,
                                                           val currencyDisplayFormatting: CurrencyDisplayFormatting)
: IBookingDetailConcessionViewModel {

    override val title = ObservableField<String>()
    override val price = ObservableField<String>()
    override val details = ObservableField<String>()
    override val loyaltyPoints = ObservableField<String>()
    val shouldShowDetail = ObservableBoolean(false)
    /**
     * Holds a copy of the list last passed to setup, so a caller changing its own list later does
     * not change what imageUrl reads.
     */
    private var itemsList: MutableList<BookingConcession> = mutableListOf()

    /**
     * Each read returns a new ObservableBoolean set to false, so bindings always see false and get
     * no change notifications.
     */
    override val editable: ObservableBoolean
        get() = ObservableBoolean(false)

    override fun edit() {

    }

    override fun setup(booking: Booking, concessionsList: List<BookingConcession>) {
        itemsList.clear()
        itemsList.addAll(concessionsList)

        // An empty list returns here, so every field keeps its earlier value (null before the
        // first setup) and shouldShowDetail is not reset.
        if (itemsList.isEmpty()) return
        val concession = concessionsList[0]

        // The count is net of refunds, summed over all items: booked 3 with 1 refunded plus booked
        // 2 with 0 refunded gives 4. The same count scales each modifier quantity in the summary.
        val count = itemsList.sumBy { it.quantityBooked - it.quantityRefunded }

        title.set(stringResources.getString(R.string.concessions_package_sub_description_format, count, concession.description))
        details.set(buildConcessionDetails(concession, count))
        // Points are summed over every item, and a total of zero or less shows as an empty string.
        loyaltyPoints.set(buildLoyaltyPoints(itemsList.sumByDouble { it.totalLoyaltyPointsCost }))

        // details was just set from a non-null String, so the flag is true exactly when the built
        // text has at least one character.
        shouldShowDetail.set((details.get()?.isNullOrEmpty() ?:true).not())

        val cinemaId = booking.cinema?.id
        // The price sums costInCents with no refund adjustment, so 450 + 300 gives 750 cents,
        // formatted for the booking's cinema. A null cinema id is passed on as null.
        price.set(buildPrice(cinemaId, itemsList.sumBy { it.costInCents }))
    }

    override val imageUrl: String?
        get() {
            // hopk is preferred, itemId is the fallback, and with neither the image URL is null.
            // Both URLs ask for a 150 by 150 image.
            val hopk = itemsList[0].hopk
            if (!hopk.isNullOrEmpty()) {
                return cdnUrlFactory.createUrlForBookingConcessionImage(itemsList[0].hopk).setSize(150, 150).toString()
            } else if (itemsList[0].itemId != null) {
                return cdnUrlFactory.createUrlForBookingConcessionImage(itemsList[0].itemId).setSize(150, 150).toString()
            }
            return null
        }

    override val fallbackImageUrl: String?
        get() = null

    override val showDetails: ObservableBoolean
        get() = shouldShowDetail

    /**
     * The order is summary, then seat lines only when deliveryOption is 1, then the comment. A
     * newline goes in only when text is already present, so empty parts leave no blank lines.
     */
    private fun buildConcessionDetails(concession: BookingConcession, quantity: Int): String {
        val stringBuilder = StringBuilder()

        // Modifiers are used only when the concession has no summary of its own.
        val summary = if (concession.summary.isNullOrEmpty())
            buildSummary(concession, quantity)
        else
            concession.summary

        stringBuilder.append(summary)

        concession.deliveryOption?.let {
            if (it == 1) {
                concession.deliverySeats?.forEach {
                    val seat = stringResources.getString(R.string.seat_format_row_seat, it.row, it.seat)
                    if (stringBuilder.isNotEmpty())
                        stringBuilder.append("\n")
                    stringBuilder.append(seat)
                }
            }
        }

        if (!concession.comment.isNullOrEmpty()) {
            if (stringBuilder.isNotEmpty())
                stringBuilder.append("\n")

            stringBuilder.append(concession.comment)
        }

        return stringBuilder.toString()
    }

    private fun buildSummary(concession: BookingConcession, quantity: Int): String {

        // This is the same format resource as the title, filled per modifier with a scaled
        // quantity and that modifier's description.
        val modifierString = stringResources.getString(R.string.concessions_package_sub_description_format)

        return concession.modifiers.getConcessionModifiers(quantity, modifierString, ", ")
    }

    /**
     * Modifiers with a quantity of zero or less are skipped. With count 2 and modifiers of
     * quantity 1 and 0, the result is a single entry showing 2. The separator goes only between
     * entries.
     */
    private fun List<ConcessionModifier>.getConcessionModifiers(count: Int, formatString: String, separator: String): String =
            fold(StringBuilder()) { acc, cm ->
                if (cm.Quantity.toInt() > 0) {
                    if (acc.isNotEmpty()) acc.append(separator)
                    acc.append(formatString.format(count * cm.Quantity.toInt(), cm.Description))
                }
                acc
            }.toString()

    private fun buildPrice(cinemaId: String?, priceCents: Int) =
            currencyDisplayFormatting.formatCurrency(cinemaId, priceCents.toLong())

    private fun buildLoyaltyPoints(totalLoyaltyPointsCost: Double): String {

        return if (totalLoyaltyPointsCost > 0) {
            // Only positive totals reach here, and they are formatted by the loyalty settings
            // before being placed in the points string.
            val formattedLoyaltyPoints = loyaltySettings.getFormattedPoints(totalLoyaltyPointsCost)
            stringResources.getString(R.string.ticket_points_format, formattedLoyaltyPoints)
        } else {
            ""
        }
    }

}
