/*
 * Builds and drives the detail screen for a package concession, where the customer picks
 * alternates for each child item of the package. populateRowModels adds a heading row plus one
 * radio row or stepper row per alternate for each child item. It also indexes those rows in
 * localModelsMap, by child id and then by alternate id. Taps on these rows reach the increment and
 * decrement handlers, which write quantities into the shared PackageSelection. They then refresh
 * the rows of the affected group, recompute the footer totals and update the bottom button. The
 * index is rebuilt on each populateRowModels call, so the handlers only see rows from the latest
 * population.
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
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionUtils
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.TargetSectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.utils.MemberBalanceUtils

import unnamed.AlternateItem
import nz.co.garlerex.android.framework.model.Concession
import unnamed.ConcessionPackageChildItem
import unnamed.ConcessionItem
import unnamed.RecognitionDefaults

class PackageConcessionDetailViewModel @Inject constructor(
        orderState: OrderState,
        concessionsService: IConcessionsService,
        selectedConcessions: SelectedConcessions,
        stringResources: StringResources,
        currencyDisplayFormatting: CurrencyDisplayFormatting,
        cdnUrlFactory: ICdnUrlFactory,
        loyaltyService: LoyaltyService,
        loyaltySettings: LoyaltySettings,
        bus: BusInterface)
    : ConcessionDetailViewModel<PackageSelection>(
        orderState,
        concessionsService,
        selectedConcessions,
        stringResources,
        currencyDisplayFormatting,
        cdnUrlFactory,
        loyaltyService,
        loyaltySettings,
        bus), IPackageConcessionDetailViewModel {

    /**
     * Target attached to each alternate row, so that a handler receiving only the row model can
     * recover, through extractTarget, which child item and alternate it stands for.
     */
    private data class PackageItemHolder(val packageChildItem: ConcessionPackageChildItem, val alternateChildItem: AlternateItem)

    /**
     * Outer key is the package child item id and inner key is the alternate id. The group heading
     * shares the inner map under the fixed key "sectionHeading". This lets group refreshes reach
     * every row of one child item without scanning rowModels.
     */
    private val localModelsMap = HashMap<String, HashMap<String, IDetailRowViewModel>>()

    /**
     * Quantity treated as free redemptions when computing the chargeable quantity. It falls back
     * to 0 whenever the concession's recognition points cost is at or above
     * RecognitionDefaults.minimumPoints().
     */
    override fun getFreeRedeemQuantity(): Int {
        val wantedRedeemQuantity = calculateWantedRedeemQuantity()
        return if (selection.concession.recognitionPointsCost >= RecognitionDefaults.minimumPoints()) 0 else wantedRedeemQuantity
    }

    /**
     * When editing an existing line (not add mode), a quantity of 0 is accepted so the item can be
     * removed. Otherwise the quantity must be positive and ConcessionUtils must accept the
     * package's alternate choices.
     */
    override fun isSelectionValid(): Boolean {
        val editParams = editParams
        if (editParams != null && !editParams.isAddMode && selection.quantity == 0) {
            return true
        }

        return !(selection.quantity <= 0 || !ConcessionUtils.validatePackageSelection(selection))

    }

    /**
     * The parent builds its rows first, and the package rows are appended after them.
     */
    override fun populateRowModels() {
        super.populateRowModels()

        // Cleared before re-adding, so stale row models from an earlier population are not updated
        // by later group refreshes.
        localModelsMap.clear()

        // Assumes the concession is a ConcessionItem; any other type throws ClassCastException
        // here.
        val packageChildItems = (concession as ConcessionItem).PackageChildItems
        // Child items with no alternates get neither a heading nor any selection rows.
        packageChildItems
                .filter { return@filter it.AlternateItems.isNotEmpty() }
                .forEach { appendRowModelsToRowModelList(it) }
    }

    /**
     * Recomputes all footer values from the current selection. It runs after every alternate
     * change in this class.
     */
    override fun updateSelectionTotal() {
        val concession = this.selection.concession
        // Points apply only to a logged-in member and a concession with recognition, for example a
        // cost of 50 points at quantity 2 gives 100.
        val numPoints = if (loyaltyService.isMemberLoggedIn() && concession.hasRecognition()) {
            concession.recognitionPointsCost * selection.quantity
        } else {
            0.0
        }
        // Paying with points is offered only when there is a positive points amount and the
        // selection carries no deal.
        footerModel.canPayWithPoints.set(numPoints > 0 && !selection.hasDeal())

        val redeemedQuantity = getFreeRedeemQuantity()
        // Free redemptions are removed before pricing. For example, quantity 3 with 1 redeemed
        // charges 2, and at 500 cents each that totals 1000.
        val chargeableQty = selection.quantity - redeemedQuantity
        val totalCostInCents = selection.priceInCents * chargeableQty
        footerModel.totalPrice.set(currencyDisplayFormatting.formatCurrency(
                orderState.cinemaId.value,
                totalCostInCents))

        // Savings compare the retail price against the selection price over the same chargeable
        // quantity. For example, retail 600 × 2 = 1200 minus 1000 shows a saving of 200. A zero or
        // negative difference blanks the savings text.
        val retailPriceTotal = concession.retailPriceInCents * chargeableQty
        val savings = retailPriceTotal - totalCostInCents
        footerModel.totalSaving.set(
                if (savings > 0) {
                    val currency = currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, savings)
                    "${stringResources.getString(R.string.ticket_selection_total_savings)} $currency"
                } else {
                    ""
                })
    }

    /**
     * New selections start at quantity 1.
     */
    override fun createSelection(item: Concession): PackageSelection {
        return PackageSelection(item, 1)
    }

    /**
     * Returns 0 unless the member is logged in and the concession has recognition. A null or
     * non-positive recognitionMaxQuantity means no cap, so the whole quantity is wanted.
     */
    private fun calculateWantedRedeemQuantity(): Int {
        var wantedQuantity = 0
        if (loyaltyService.isMemberLoggedIn() && selection.concession.hasRecognition()) {
            val recognitionMaxQuantity = selection.concession.recognitionMaxQuantity ?: 0
            val quantityValues = selectedConcessions.getQuantityValues(selection.concession.id)
            // Recognitions of this concession already taken outside the current selection
            val otherRedeemedQuantity = Math.max(0, (quantityValues?.recognitionQuantity ?: 0) - selection.recognitionQuantity)
            wantedQuantity = if (recognitionMaxQuantity > 0) {
                // Caps by what remains of the maximum after other redemptions, never below 0. For
                // example, max 3 with 1 redeemed elsewhere and quantity 4 gives min(4, 2) = 2.
                Math.max(Math.min(selection.quantity, recognitionMaxQuantity - otherRedeemedQuantity), 0)
            } else {
                selection.quantity
            }
        }
        return wantedQuantity
    }

    private fun appendRowModelsToRowModelList(packageChildItem: ConcessionPackageChildItem) {

        appendSectionHeadingToRowModelList(packageChildItem)

        // A child item with Quantity 1 is a pick-one choice shown as radio rows. Any other
        // Quantity gets steppers that share the group's Quantity as their combined limit.
        val singleSelect = packageChildItem.Quantity == 1

        for (alternateChildItem in packageChildItem.AlternateItems) {
            if (singleSelect) {
                appendRadioSelectionAlternateItemToRowModelList(packageChildItem, alternateChildItem)
            } else {
                appendQuantitySelectionAlternateItemToRowModelList(packageChildItem, alternateChildItem)
            }
        }
    }

    /**
     * The title reads like "3x Drink". Single-pick groups are labelled as required, while larger
     * groups show the current total against the maximum, for example 1 of 3.
     */
    private fun appendSectionHeadingToRowModelList(packageChildItem: ConcessionPackageChildItem) {
        val viewModel = TargetSectionHeadingRowViewModel(packageChildItem)
        val groupMaxQuantity = packageChildItem.Quantity
        val currentQuantity = selection.getQuantity(packageChildItem.Id)
        viewModel.title.set("${groupMaxQuantity}x ${packageChildItem.Description}")

        if (groupMaxQuantity == 1) {
            viewModel.primaryDetail.set(stringResources.getString(R.string.required))
        } else {
            val detailText = stringResources.getString(R.string.concessions_package_selection_format, currentQuantity, groupMaxQuantity)
            viewModel.primaryDetail.set(detailText)
        }

        // Stored so updateQuantitySelectGroup can refresh the count text when steppers change.
        storeLocal(packageChildItem.Id, "sectionHeading", viewModel)

        rowModels.add(viewModel)
    }

    /**
     * Starts the stepper at this alternate's chosen quantity. It is flagged as max reached when
     * the whole group's total already meets the child item's Quantity.
     */
    private fun appendQuantitySelectionAlternateItemToRowModelList(packageChildItem: ConcessionPackageChildItem, alternateChildItem: AlternateItem) {
        val currentQuantity = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id)
        val target = PackageItemHolder(packageChildItem, alternateChildItem)

        val itemCurrentTotal = selection.getQuantity(packageChildItem.Id)
        val groupMaxQuantity = packageChildItem.Quantity

        val viewModel = QuantityStepperSelectionRowViewModel(target).apply {
            isParentSelection.set(false)
            title.set(alternateChildItem.Description)
            quantity.set(currentQuantity)
            maxReached.set(itemCurrentTotal >= groupMaxQuantity)
        }

        // Both subscriptions are kept in rowEventHandlers alongside the parent's handlers.
        rowEventHandlers.add(viewModel.incrementEvent.subscribe { rowViewModel -> this.didIncrementAlternateItemQuantity(rowViewModel) })
        rowEventHandlers.add(viewModel.decrementEvent.subscribe { rowViewModel -> this.didDecrementAlternateItemQuantity(rowViewModel) })
        storeLocal(packageChildItem.Id, alternateChildItem.Id, viewModel)
        rowModels.add(viewModel)
    }

    /**
     * The radio row is selected when this alternate currently has any quantity in the selection.
     */
    private fun appendRadioSelectionAlternateItemToRowModelList(packageChildItem: ConcessionPackageChildItem, alternateChildItem: AlternateItem) {
        val currentQuantity = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id)
        val target = PackageItemHolder(packageChildItem, alternateChildItem)

        val viewModel = RadioSelectionRowViewModel(target).apply {
            title.set(alternateChildItem.Description)
            selected.set(currentQuantity > 0)
        }

        rowEventHandlers.add(viewModel.incrementEvent.subscribe { rowViewModel -> this.didIncrementAlternateItemQuantity(rowViewModel) })
        rowEventHandlers.add(viewModel.decrementEvent.subscribe { rowViewModel -> this.didDecrementAlternateItemQuantity(rowViewModel) })
        storeLocal(packageChildItem.Id, alternateChildItem.Id, viewModel)
        rowModels.add(viewModel)
    }

    /**
     * For steppers, adds one only while the group total is below the child item's Quantity. For
     * example, with max 2 and a total of 2, nothing changes, but the group is still refreshed.
     * Radio rows instead move the single choice to the tapped alternate. Every path ends by
     * recomputing totals and the button state.
     */
    private fun didIncrementAlternateItemQuantity(rowViewModel: IDetailRowViewModel) {
        val target = extractTarget(rowViewModel) as PackageItemHolder
        val packageChildItem = target.packageChildItem
        val alternateChildItem = target.alternateChildItem

        when (rowViewModel.rowType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                // Cast is needed to reach the quantity field, which the generic row interface does
                // not expose.
                val incrementableViewModel = rowViewModel as IQuantityStepperSelectionRowViewModel<PackageItemHolder>

                val groupMaxQuantity = packageChildItem.Quantity
                val itemCurrentTotal = selection.getQuantity(packageChildItem.Id)
                if (itemCurrentTotal < groupMaxQuantity) {
                    val newQuantity = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id) + 1
                    selection.setQuantity(packageChildItem.Id, alternateChildItem.Id, newQuantity)
                    incrementableViewModel.quantity.set(newQuantity)
                }
                updateQuantitySelectGroup(packageChildItem)
            }
            DetailRowType.RADIO_SELECTION -> updateSelectionsForSingleSelectGroup(packageChildItem, alternateChildItem)
            else -> {}
        }

        updateSelectionTotal()
        updateBottomButton()
    }

    /**
     * Only steppers change state here, and only when the alternate's quantity is above 0. Radio
     * rows fall through to the else branch, so only the totals and button state are refreshed.
     */
    private fun didDecrementAlternateItemQuantity(rowViewModel: IDetailRowViewModel) {
        val target = extractTarget(rowViewModel) as PackageItemHolder
        val packageChildItem = target.packageChildItem
        val alternateChildItem = target.alternateChildItem

        when (rowViewModel.rowType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                val incrementableViewModel = rowViewModel as IQuantityStepperSelectionRowViewModel<PackageItemHolder>
                val quantity = selection.getQuantity(packageChildItem.Id, alternateChildItem.Id)
                if (quantity > 0) {
                    val newQuantity = quantity - 1
                    selection.setQuantity(packageChildItem.Id, alternateChildItem.Id, newQuantity)
                    incrementableViewModel.quantity.set(newQuantity)
                    updateQuantitySelectGroup(packageChildItem)
                }
            }
            else -> {}
        }

        updateSelectionTotal()
        updateBottomButton()
    }

    /**
     * Creates the inner map lazily on the first row of a child item. A second row under the same
     * pair of ids replaces the first.
     */
    private fun storeLocal(packageChildId: String, alternateChildId: String, rowViewModel: IDetailRowViewModel) {
        var packageLocal = localModelsMap[packageChildId]
        if (packageLocal == null) {
            packageLocal = HashMap()
            localModelsMap[packageChildId] = packageLocal
        }

        packageLocal[alternateChildId] = rowViewModel
    }

    /**
     * Update all viewModels nested in a quantity group with the correct information
     */
    private fun updateQuantitySelectGroup(packageChildItem: ConcessionPackageChildItem) {
        // The same total drives both the heading text and whether any stepper in the group may
        // still add.
        val groupMaxQuantity = packageChildItem.Quantity
        val itemCurrentTotal = selection.getQuantity(packageChildItem.Id)
        val enableAdd = itemCurrentTotal < groupMaxQuantity

        val packageLocal = localModelsMap[packageChildItem.Id]
        if (packageLocal != null) {
            for (entry in packageLocal.entries) {
                val rowViewModel = entry.value
                // Only rows of these two classes are touched, and any other row kind in the group
                // is left unchanged.
                if (rowViewModel is SectionHeadingRowViewModel) {
                    val detailText = stringResources.getString(R.string.concessions_package_selection_format, itemCurrentTotal, groupMaxQuantity)
                    rowViewModel.primaryDetail.set(detailText)
                } else if (rowViewModel is QuantityStepperSelectionRowViewModel<*>) {
                    rowViewModel.maxReached.set(!enableAdd)
                }
            }
        }
    }

    /**
     * Rewrites the whole group so exactly the tapped alternate holds quantity 1 and every other
     * radio alternate holds 0. For example, tapping B in a group of A and B sets A to 0 and B to
     * 1, updating both the rows and the selection.
     */
    private fun updateSelectionsForSingleSelectGroup(packageChildItem: ConcessionPackageChildItem, alternateChildItem: AlternateItem) {
        val groupLocal = localModelsMap[packageChildItem.Id]
        if (groupLocal != null) {
            // Deselect and set models and selections
            for ((alternateChildId, value) in groupLocal) {
                if (value is RadioSelectionRowViewModel<*>) {
                    val selected = if (alternateChildItem.Id == alternateChildId) 1 else 0
                    (value).selected.set(selected == 1)
                    selection.setQuantity(packageChildItem.Id, alternateChildId, selected)
                }
            }
        }
    }

    companion object {
        private fun calculateRemainingPoints(model: PackageConcessionDetailViewModel): Double {
            var remainingPoints = 0.0
            if (model.loyaltyService.isMemberLoggedIn()) {
                val loyaltyMember = model.loyaltyService.loyaltyMember
                val memberBalance = MemberBalanceUtils.getDefaultMemberBalance(loyaltyMember?.balanceList)
                if (memberBalance != null) {
                    remainingPoints = memberBalance.pointsRemaining
                }
            }

            // Account for what we're currently buying
            remainingPoints -= model.orderState.orderTotalPoints
            remainingPoints += model.selection.pointsCost
            return remainingPoints
        }
    }
}
