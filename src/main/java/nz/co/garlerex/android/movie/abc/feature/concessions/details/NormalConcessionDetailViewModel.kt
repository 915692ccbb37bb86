/*
 * Works out the footer state for a concession detail screen with a regular item selected: whether
 * paying with points is offered, the price total and the savings text. A new selection starts at
 * quantity one. Each total update first counts how many units are free reward redemptions, then
 * charges only the rest. That free count depends on the member login, the concession's reward cap
 * and the quantity already saved for this concession.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory

import nz.co.garlerex.android.framework.model.Concession
import unnamed.RecognitionDefaults

class NormalConcessionDetailViewModel @Inject constructor(orderState: OrderState, concessionsService: IConcessionsService, selectedConcessions: SelectedConcessions, stringResources: StringResources, currencyDisplayFormatting: CurrencyDisplayFormatting, cdnUrlFactory: ICdnUrlFactory, loyaltyService: LoyaltyService, loyaltySettings: LoyaltySettings, bus: BusInterface)
    : ConcessionDetailViewModel<NormalSelection>(orderState, concessionsService, selectedConcessions, stringResources, currencyDisplayFormatting, cdnUrlFactory, loyaltyService, loyaltySettings, bus), INormalConcessionDetailView {

    override fun createSelection(item: Concession): NormalSelection {
        // Every new selection starts at a quantity of one.
        return NormalSelection(item, 1)
    }

    override fun updateSelectionTotal() {
        val concession = selection.concession
        // The points cost grows with quantity and is zero when no member is logged in or the
        // concession has no recognition, which hides the points option.
        val recognitionPointsToUse = if (loyaltyService.isMemberLoggedIn() && concession.hasRecognition()) concession.recognitionPointsCost * selection.quantity else 0.0
        // A selection carrying a deal never offers points payment.
        footerModel.canPayWithPoints.set(recognitionPointsToUse > 0 && !selection.hasDeal())

        val freeRedeemQuantity = getFreeRedeemQuantity()

        // Free units are taken off before pricing, e.g. quantity 3 with 1 free at 450 cents gives
        // 900 cents.
        val total = (selection.quantity - freeRedeemQuantity) * selection.priceInCents
        footerModel.totalPrice.set(currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, total))

        // The saving compares the retail price of the charged units with the total, and the text
        // is left empty when there is no saving.
        val totalSaving = (selection.quantity - freeRedeemQuantity) * selection.concession.retailPriceInCents.toInt() - total
        footerModel.totalSaving.set(if (totalSaving > 0)
            "${stringResources.getString(R.string.ticket_selection_total_savings)} ${currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, totalSaving)}"
        else
            "")
    }

    /**
     * Determine how much of the selection should be deducted against the users reward entitlement
     */
    private fun calculateWantedRedeemQuantity() = if (loyaltyService.isMemberLoggedIn() && selection.concession.hasRecognition()) {
        // The max allowed rewards for this concession type
        val maxRecognitionQuantity = selection.concession.recognitionMaxQuantity?:0

        // Checkout values are what we are going to save, so I need to deduct what the user has already selected
        val checkoutValues = selectedConcessions.getQuantityValues(selection.concession.id)
        // The selection's own recognition quantity is taken off the saved value so that editing a
        // saved selection does not count its claims twice, with a floor of zero.
        val alreadyClaimed = Math.max(0, (checkoutValues?.recognitionQuantity?:0) - selection.recognitionQuantity)
        // A missing or zero cap places no limit, so the whole quantity is eligible.
        val remainingRewardsForConcessionType = if (maxRecognitionQuantity > 0) maxRecognitionQuantity - alreadyClaimed else selection.quantity

        // Clamped between zero and the quantity, e.g. cap 2, one already claimed and quantity 3
        // gives 1.
        Math.max(Math.min(selection.quantity, remainingRewardsForConcessionType), 0)
    } else 0

    /**
     * Determine how much of the wanted redeem quantity is free because its points cost is below the minimum
     */
    override fun getFreeRedeemQuantity() =
            if (selection.concession.recognitionPointsCost < RecognitionDefaults.minimumPoints()) calculateWantedRedeemQuantity() else 0
}
