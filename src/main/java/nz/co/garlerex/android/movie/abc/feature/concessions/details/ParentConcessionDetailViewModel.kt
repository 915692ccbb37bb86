/*
 * Builds the detail screen for a concession that has alternate items. After the base rows it adds
 * a header and one quantity stepper row per alternate, and turns stepper taps into quantity
 * changes on a ParentSelection. Each change re-runs updateSelectionTotal and updateBottomButton,
 * which recompute the footer's price, savings and pay-with-points flag. Loyalty points are shared
 * out by calculateAffordableQuantity, which spends a points budget on the selected alternates,
 * highest point cost first. The same routine, with RecognitionDefaults.minimumPoints() as the
 * budget, decides the free quantities written back when the user proceeds with points.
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
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel
import nz.co.garlerex.android.movie.abc.ui.utils.getMaxItemsString
import nz.co.garlerex.android.movie.abc.ui.utils.getPromotionText
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils
import unnamed.AlternateItem
import nz.co.garlerex.android.framework.model.Concession
import unnamed.ConcessionItem
import unnamed.RecognitionDefaults
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

class ParentConcessionDetailViewModel @Inject constructor(orderState: OrderState,
                                                          concessionsService: IConcessionsService,
                                                          selectedConcessions: SelectedConcessions,
                                                          stringResources: StringResources,
                                                          currencyDisplayFormatting: CurrencyDisplayFormatting,
                                                          cdnUrlFactory: ICdnUrlFactory,
                                                          loyaltyService: LoyaltyService,
                                                          loyaltySettings: LoyaltySettings,
                                                          bus: BusInterface) : ConcessionDetailViewModel<ParentSelection>(orderState, concessionsService, selectedConcessions, stringResources, currencyDisplayFormatting, cdnUrlFactory, loyaltyService, loyaltySettings, bus), IParentConcessionDetailViewModel {

    /**
     * The base rows are added first, so the header and the alternate rows always follow them in
     * rowModels.
     */
    override fun populateRowModels() {
        super.populateRowModels()

        appendSectionHeaderModelToRowModelList()
        appendAlernateItemModelsToRowModelList()
    }

    private fun appendSectionHeaderModelToRowModelList() {
        rowModels.add(SectionHeadingRowViewModel().apply {
            title.set(stringResources.getString(R.string.concession_alternate_item_header_text))
        })
    }

    private fun appendAlernateItemModelsToRowModelList() {
        val parentMenuItem = concession as ConcessionItem
        // Price labels are hidden only when isChildrenParentSamePrice() returns true; false and
        // null both show them.
        val showPriceLabels = parentMenuItem.isChildrenParentSamePrice() != true
        // Rows follow the order of AlternateItems, one row per alternate.
        for (alternateItem in parentMenuItem.AlternateItems) {
            appendAlternateItemToRowModelList(alternateItem, showPriceLabels)
        }
    }

    private fun appendAlternateItemToRowModelList(alternateItem: AlternateItem, showPriceLabels: Boolean) {
        val quantity = selection.getQuantity(alternateItem.Id)
        val promotionText = alternateItem.getPromotionText(loyaltySettings,
                stringResources,
                currencyDisplayFormatting,
                orderState.cinemaId.value,
                editParams?.concessionDeal)
        // The current quantity feeds the max-items text only when editing an existing selection
        // (isAddMode false); in add mode, or with no editParams, 0 is passed.
        val additionalInformation = alternateItem.getMaxItemsString(stringResources,
                editParams?.concessionDeal,
                if (editParams?.isAddMode == false) quantity else 0)
        val priceLabel = when {
            showPriceLabels -> alternateItem.formatPriceLabel(stringResources,
                    currencyDisplayFormatting,
                    orderState.cinemaId.value,
                    editParams?.concessionDeal)
            else -> null
        }

        val itemVM = QuantityStepperSelectionRowViewModel(alternateItem).apply {
            isParentSelection.set(false)
            title.set(alternateItem.description)
            this.quantity.set(quantity)
            primaryDetail.set(priceLabel)
            secondaryDetail.set(promotionText)
            this.additionalInformation.set(additionalInformation)
            // isMaxReachedForDeal looks at the whole selection rather than this alternate, so
            // every alternate row built here starts with the same value.
            maxReached.set(isMaxReachedForDeal(selection, editParams?.concessionDeal ?: null, editParams?.isAddMode == true))
        }
        // The subscriptions are kept in rowEventHandlers. The handlers receive the row model that
        // fired, so one pair of functions serves every alternate row.
        rowEventHandlers.add(itemVM.incrementEvent.subscribe(::didIncrementAlternateItemQuantity))
        rowEventHandlers.add(itemVM.decrementEvent.subscribe(::didDecrementAlternateItemQuantity))
        rowModels.add(itemVM)
    }

    private fun didIncrementAlternateItemQuantity(quantityStepperModel: IQuantityStepperSelectionRowViewModel<AlternateItem>) {
        // The method adds one unit without checking any limit. The limit shows up only in the
        // maxReached flags recomputed at the end.
        quantityStepperModel.maxReached.set(false)
        val quantity = quantityStepperModel.quantity.get()
        val newQuantity = quantity + 1
        val alternateItem = quantityStepperModel.target
        // The selection is updated before the totals because updateSelectionTotal reads quantities
        // from selection, not from the row.
        selection.setQuantity(alternateItem.Id, newQuantity)
        quantityStepperModel.quantity.set(newQuantity)
        updateSelectionTotal()
        updateBottomButton()

        // Disable increment if maximum quantity is reached
        val maxReached = isMaxReachedForDeal(selection, editParams?.concessionDeal, addMode = editParams?.isAddMode == true)
        // The flag goes to every QuantityStepperSelectionRowViewModel in rowModels, not just the
        // tapped one, because the deal limit is checked against the selection as a whole.
        rowModels.filterIsInstance<QuantityStepperSelectionRowViewModel<*>>().forEach { it.maxReached.set(maxReached) }
    }

    private fun didDecrementAlternateItemQuantity(quantityStepperModel: IQuantityStepperSelectionRowViewModel<AlternateItem>) {
        // All rows are re-enabled without calling isMaxReachedForDeal. The quantity is clamped at
        // 0, so a decrement at 0 stores 0 again and still refreshes the totals.
        rowModels.filterIsInstance<QuantityStepperSelectionRowViewModel<*>>().forEach { it.maxReached.set(false) }
        val alternateItem = quantityStepperModel.target
        val newQuantity = max(0, quantityStepperModel.quantity.get() - 1)
        selection.setQuantity(alternateItem.Id, newQuantity)
        quantityStepperModel.quantity.set(newQuantity)
        updateSelectionTotal()
        updateBottomButton()
    }

    override fun createSelection(item: Concession): ParentSelection {
        return ParentSelection(item)
    }

    override val shouldShowParentItemQuantityStepper = false

    override fun updateSelectionTotal() {
        // populate model defaults for recognition
        val parentItem = selection.concession
        // This block runs only for a logged-in member and a ConcessionItem with at least one
        // recognition alternate. Otherwise canPayWithPoints is left as it was.
        if (loyaltyService.isMemberLoggedIn() && parentItem is ConcessionItem && parentItem.AlternateItems.any { it.hasRecognition() }) {
            // we've got alternate items with recognition
            var pointsCost = 0.0
            for (item in parentItem.AlternateItems) {
                if (selection.getQuantity(item.id) > 0) {
                    // A single selected alternate without recognition zeroes the total and stops
                    // the loop, so a mixed selection can never be paid with points. Example: A
                    // (recognition, 200 points) ×1 plus B (no recognition) ×1 gives a pointsCost
                    // of 0.
                    if (!item.hasRecognition()) {
                        pointsCost = 0.0
                        break
                    }
                    pointsCost += item.recognitionPointsCost * selection.getQuantity(item.Id)
                }
            }
            // A deal on the selection also turns off paying with points, whatever the points cost.
            footerModel.canPayWithPoints.set(pointsCost > 0 && !selection.hasDeal())
        }

        // calculate recognition usage
        val affordableQuantity = calculateAffordableQuantity(calculateRemainingPoints())

        // pricing calculation
        val costInCents = selection.childSelections.fold(0L, { cost, element ->
            val item = element.concession

            // Affordable units are taken off the charge only for recognition items whose
            // recognitionPointsCost is exactly 0.0; items with a points cost stay at full price
            // here. The affordable counts come from the member's remaining points. Example:
            // quantity 3, 1 affordable, priceInCents 500 gives 2 × 500 = 1000 cents.
            val hasPointValue = item.recognitionPointsCost != 0.0
            var points = 0

            if (item.hasRecognition() && !hasPointValue) {
                points = affordableQuantity[item] ?: 0
            }

            val base = (selection.getQuantity(item.id) - points)
            cost + element.priceInCents * base
        })

        footerModel.totalPrice.set(currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, costInCents))

        // saving calculation
        // rawCost take standard price without reference to recognition
        val rawCost = selection.childSelections.fold(0L, { cost, element ->
            val item = element.concession
            // This uses the same unit counts as costInCents but retailPriceInCents, so the
            // difference reflects only the per-unit price gap. Example: 2 units at retail 600 and
            // price 500 give a saving of 200 cents.
            val hasPointValue = item.recognitionPointsCost != 0.0
            var points = 0
            if (item.hasRecognition() && !hasPointValue) {
                points = affordableQuantity[item] ?: 0
            }
            val base = (selection.getQuantity(item.id) - points)
            cost + item.retailPriceInCents * base
        })

        val difference = (rawCost - costInCents)
        // A zero or negative difference shows an empty saving string rather than a negative
        // amount.
        val totalSaving = if (difference > 0) {
            stringResources.getString(R.string.ticket_selection_total_savings) + " " + currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, difference)
        } else {
            ""
        }
        footerModel.totalSaving.set(totalSaving)
    }

    override fun getFreeRedeemQuantity(): Int {
        // Returns 0 for a guest, or when the parent concession itself has no recognition.
        if (loyaltyService.isMemberLoggedIn() && selection.concession.hasRecognition()) {
            // Counts against RecognitionDefaults.minimumPoints() rather than the member balance, and
            // sums the free units across all alternates.
            val available = calculateAffordableQuantity(RecognitionDefaults.minimumPoints())
            return available.values.sum()
        }
        return 0
    }

    private fun calculateAffordableQuantity(available: Double): Map<Concession, Int> {
        val menuItem = selection.concession as ConcessionItem

        val alternateItems = menuItem.AlternateItems
                .filter { it.hasRecognition() && selection.getQuantity(it.id) > 0}

        // Only selected recognition alternates are considered. Those sharing a points cost are
        // grouped so that each cost level is spent in turn.
        val groupedItems = alternateItems.groupBy { it.recognitionPointsCost }

        val quantities = mutableMapOf<Concession, Int>()

        var remainingPoints = available

        // Cost levels are taken highest first. The <= filter uses the starting budget before the
        // loop runs, so later levels still enter the loop; there they are bounded by
        // floor(remainingPoints / cost), which can be 0.
        groupedItems.keys
                .sortedDescending()
                .filter { it <= remainingPoints }
                .forEach {
                    val items = groupedItems[it] ?: return@forEach
                    for (item in items) {
                        var possible = selection.getQuantity(item.id)

                        // A zero-cost level skips the division and keeps the full selected
                        // quantity without spending any points.
                        if (it > 0.0) {
                            possible = min(floor(remainingPoints / it).toInt(), possible)
                        }

                        if (possible > 0) {
                            val limit = item.recognitionMaxQuantity ?: 0
                            val alreadyGiven = selectedConcessions.getQuantityValues(item.id)?.recognitionQuantity ?: 0
                            // toGive is the recognition quantity recorded in selectedConcessions
                            // beyond what this selection holds, floored at 0, and it is taken off
                            // recognitionMaxQuantity. A limit of 0 or null means no cap.
                            val toGive = max(0, alreadyGiven - selection.getRecognitionQuantity(item.Id))

                            if (limit > 0) {
                                possible = min(limit - toGive, possible)
                            }

                            // Example: budget 250, A (100 points) ×3 and B (50 points) ×2, with no
                            // limits. A gets min(2, 3) = 2, leaving 50; then B gets min(1, 2) = 1,
                            // leaving 0.
                            remainingPoints -= possible * it
                            // Items whose possible count is 0 are left out of the map, so callers
                            // read missing entries as 0.
                            quantities[item] = possible
                        }
                    }
                }

        return quantities
    }

    private fun calculateRemainingPoints(): Double {
        val memberLoggedIn = loyaltyService.isMemberLoggedIn()
        var balance = 0.0
        // A guest, or a member with no default balance, counts as a balance of 0. Example: balance
        // 1000, orderTotalPoints 300 and selection.pointsCost 100 give 800.
        if (memberLoggedIn) {
            val memberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyService.loyaltyMember?.balanceList)
            if (memberBalance != null) {
                balance = memberBalance.pointsRemaining
            }
        }
        // member balance less the order's points, plus the points held by this selection
        return selection.pointsCost + (balance - orderState.orderTotalPoints)
    }

    override fun proceedWithPoints() {
        // The budget is RecognitionDefaults.minimumPoints(), as in getFreeRedeemQuantity, rather
        // than the member's remaining points, so the quantities match what that method counted.
        val affordableQuantity = calculateAffordableQuantity(RecognitionDefaults.minimumPoints())

        // Keys become concession ids to match selectionMap. If two concessions share an id, the
        // later entry wins.
        val pairs = affordableQuantity.entries.map { (concession, quantity) -> concession.id to quantity }
        val map = mutableMapOf<String, Int>().apply { putAll(pairs) }

        // Every entry is overwritten, and entries missing from the affordable map get 0, so no
        // earlier recognition quantity survives.
        selection.selectionMap.forEach {
            val quantity = map[it.key] ?: 0
            it.value.recognitionQuantity = quantity
        }

        proceed()
    }

    override fun proceedWithoutPoints() {
        // Every recognition quantity is cleared before proceed(), so nothing is redeemed.
        selection.selectionMap.values.forEach {
            it.recognitionQuantity = 0
        }

        proceed()
    }

    override fun isSelectionValid(): Boolean {
        // if an item has already been selected and they've just opened for editing, then the selection is valid
        val isEditingExistingSelection = editParams?.isAddMode == false
        // With no editParams the check falls back to hasSelection(), the same as in add mode.
        return isEditingExistingSelection || selection.hasSelection()
    }
}
