/*
 * Builds the display strings for an order's total panel from the order state and pricing, and
 * pushes each into an observable field that the view can bind to. One update call recomputes
 * everything. Its two flags choose whether the totals, points and savings are shown and whether
 * the booking fee is shown. Description is worked out last, from the booking fee field, so it
 * depends on that field already being set in the same call.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection

import android.text.SpannableStringBuilder
import android.text.TextUtils

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.FeeService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.models.OrderPricing
import nz.co.garlerex.android.movie.abc.observables.ObservableField

class OrderTotalViewModelImpl @Inject constructor(private val stringResources: StringResources,
                                                  private val appSettings: AppSettings,
                                                  private val currencyDisplayFormatting: CurrencyDisplayFormatting,
                                                  private val feeService: FeeService,
                                                  private val orderState: IOrderState,
                                                  private val orderPricing: OrderPricing)
    : OrderTotalViewModel {

    override var totalPrice: ObservableField<CharSequence> = ObservableField("")
    override var bookingFee: ObservableField<CharSequence> = ObservableField("")
    override val totalPoints: ObservableField<CharSequence> = ObservableField("")
    override val savings: ObservableField<CharSequence> = ObservableField("")
    override val description: ObservableField<CharSequence> = ObservableField("")
    override val label: ObservableField<CharSequence> = ObservableField("")

    /**
     * Runs with both flags off, so the fee, points, savings and description fields start empty,
     * while label and total price keep their initial empty values.
     */
    init {
        update(false, false)
    }

    /**
     * When withTotals is false, label and totalPrice are left untouched and keep whatever an
     * earlier call set, while the other fields are cleared.
     */
    override fun update(withTotals: Boolean, withFees: Boolean) {
        if (withTotals) {
            label.set(stringResources.getString(R.string.menu_basket_total_description))
            totalPrice.set(currencyDisplayFormatting.formatCurrency(orderState.selectedCinemaId,
                    orderPricing.orderTotalInCentsIncludingFee))
        }

        // A positive fee and withFees are both needed; for example, bookingFeeCents of 150 with
        // withFees false still clears the fee text.
        if (orderState.bookingFeeCents > 0 && withFees) {
            bookingFee.set(feeService.getFeeMessage(orderState.selectedCinemaId, orderState.bookingFeeCents))
        } else {
            bookingFee.set("")
        }

        if (orderPricing.pointSpent > 0 && withTotals) {
            totalPoints.set(stringResources.getString(R.string.ticket_points_format, appSettings.getFormattedPoints(orderPricing.pointSpent)))
        } else {
            totalPoints.set("")
        }

        if (orderPricing.orderSavingsInCents > 0 && withTotals) {
            savings.set("${stringResources.getString(R.string.ticket_selection_total_savings)} " +
                    currencyDisplayFormatting.formatCurrency(orderState.selectedCinemaId, orderPricing.orderSavingsInCents))
        } else {
            savings.set("")
        }

        val descriptionStringBuilder = SpannableStringBuilder()

        // Reads the fee text set above, so description ends up as either a copy of the fee message
        // or empty.
        if (!TextUtils.isEmpty(bookingFee.get())) {
            descriptionStringBuilder.append(bookingFee.get())
            description.set(descriptionStringBuilder)
        } else {
            description.set("")
        }
    }
}
