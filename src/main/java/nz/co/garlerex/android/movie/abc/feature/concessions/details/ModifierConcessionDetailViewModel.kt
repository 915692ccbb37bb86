/*
 * Builds and drives the detail screen for a concession that carries modifier groups, as a
 * ConcessionDetailViewModel over a ModifierSelection. populateRowModels turns each modifier group
 * into a section heading followed by radio, checkbox or quantity-stepper rows. It also records
 * every row in localModelsMap so later events can reach the other rows of the same group. Row
 * increment and decrement events come back into didIncrementAlternateItemQuantity and
 * didDecrementAlternateItemQuantity, which write quantities into selection and then refresh the
 * footer through updateSelectionTotal and updateBottomButton. Loyalty redemption limits from
 * calculateWantedRedeemQuantity reduce the number of units paid for in cash.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.details

import com.google.inject.Inject

import java.util.HashMap

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionEditRequest
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionUtils
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.selection.CheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.QuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.RadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.SectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatting
import nz.co.garlerex.android.movie.abc.service.cdn.ICdnUrlFactory
import nz.co.garlerex.android.movie.abc.ui.utils.formatPriceLabel

import nz.co.garlerex.android.framework.model.Concession
import unnamed.ConcessionItem
import unnamed.ConcessionModifier
import unnamed.ModifierGroup
import unnamed.RecognitionDefaults

class ModifierConcessionDetailViewModel @Inject constructor(
        orderState: OrderState
        , concessionsService: IConcessionsService
        , selectedConcessions: SelectedConcessions
        , stringResources: StringResources
        , currencyDisplayFormatting: CurrencyDisplayFormatting
        , cdnUrlFactory: ICdnUrlFactory
        , loyaltyService: LoyaltyService
        , loyaltySettings: LoyaltySettings
        , bus: BusInterface
) : ConcessionDetailViewModel<ModifierSelection>(
        orderState, concessionsService, selectedConcessions, stringResources, currencyDisplayFormatting, cdnUrlFactory, loyaltyService, loyaltySettings, bus
        ), IModifierConcessionDetailViewModel {
    /**
     * Row payload: each selection row is built with one of these, and the event handlers cast it
     * back out through extractTarget to learn which group and modifier the row stands for.
     */
    private data class ModifierHolder(
            val group: ModifierGroup
            , val modifier: ConcessionModifier
    )

    /**
     * Per-group index of rows, keyed by group Id and then by modifier Id, with the heading stored
     * under "sectionHeading". It is rebuilt by populateRowModels and must be filled before row
     * events arrive, because the group-wide updates read only what is stored here.
     */
    @JvmField
    val localModelsMap: HashMap<String, HashMap<String, IDetailRowViewModel>> = HashMap()

    /**
     * Returns calculateWantedRedeemQuantity only when the concession's recognitionPointsCost is
     * below RecognitionDefaults.minimumPoints(); otherwise no units count as free.
     */
    override fun getFreeRedeemQuantity(): Int {
        val maxFreeQuantity = calculateWantedRedeemQuantity()
        val hasSufficientPoints = selection.concession.recognitionPointsCost < RecognitionDefaults.minimumPoints()

        return if (hasSufficientPoints) maxFreeQuantity else 0
    }

    override fun isSelectionValid(): Boolean {
        // editing a concession and removing it down to zero counts as a valid selection
        val editParams: ConcessionEditRequest? = editParams
        // Edit mode (not add mode) with quantity zero means the item is being removed, so the
        // modifier rules are skipped.
        val isDeleteWorkFlow = editParams != null && !editParams.isAddMode && selection.quantity == 0
        if (isDeleteWorkFlow) {
            return true
        }
        // Otherwise at least one unit is needed, and ConcessionUtils.validateModifierSelection
        // must accept the chosen modifiers.
        return selection.quantity > 0 && ConcessionUtils.validateModifierSelection(selection)
    }

    override fun populateRowModels() {
        // The base rows come first and the map is cleared after them, so group rows and their map
        // entries follow whatever super adds. A concession that is not a ConcessionItem fails the
        // cast, and null ModifierGroups yields no group rows.
        super.populateRowModels()
        localModelsMap.clear()

        (concession as ConcessionItem).ModifierGroups?.forEach({ group ->
            appendRowModelsToRowModelList(group)
        })

    }

    override fun updateSelectionTotal() {
        val concession = selection.concession

        // Points count only for a logged-in member on a concession with recognition. The total
        // only decides whether paying with points is offered, and a deal on the selection turns
        // that off.
        val totalPoints = if (loyaltyService.isMemberLoggedIn() && concession.hasRecognition())
            concession.recognitionPointsCost * selection.quantity
        else
            0.0

        footerModel.canPayWithPoints.set(totalPoints > 0 && !selection.hasDeal())

        // Free redeemed units skip the base price but still pay for modifiers, since modifierTotal
        // uses the full quantity. Example: quantity 3 with 1 free, base 500 and modifiers 150
        // gives cashQuantity 2, base 1000, modifiers 450 and cashTotal 1450.
        val cashQuantity = selection.quantity - getFreeRedeemQuantity()
        val baseTotal = selection.priceInCentsForBaseItem * cashQuantity
        val modifierTotal = selection.priceInCentsForModifiers * selection.quantity
        val cashTotal = baseTotal + modifierTotal

        footerModel.totalPrice.set(currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, cashTotal))

        // Saving compares the retail price of the paid units with the cash total. With retail 800
        // in the example above it is 1600 - 1450 = 150, while any result of zero or below leaves
        // the saving label empty.
        val saving = (selection.retailPriceInCents * cashQuantity) - cashTotal

        footerModel.totalSaving.set(if (saving > 0) "${stringResources.getString(R.string.ticket_selection_total_savings)} ${currencyDisplayFormatting.formatCurrency(orderState.cinemaId.value, saving)}" else "")
    }

    override fun createSelection(item: Concession): ModifierSelection {
        // New selections start at one unit.
        return ModifierSelection(item, 1)
    }

    private fun calculateWantedRedeemQuantity(): Int {
        return if (loyaltyService.isMemberLoggedIn() && (selection.concession).hasRecognition()) {

            // A null recognitionMaxQuantity becomes 0, which means no cap below.
            val maxRedeemQuantity = selection.concession.recognitionMaxQuantity ?: 0
            // Units already redeemed for this concession in selectedConcessions, minus this
            // selection's own recognitionQuantity so that an item being edited is not counted
            // against itself, floored at zero.
            val previousRedeemQuantity = Math.max(0, (selectedConcessions.getQuantityValues(selection.concession.id)?.recognitionQuantity ?: 0) - selection.recognitionQuantity)

            // limit the redeem quantity so that previously redeemed plus this selection stays within maxRedeemQuantity
            if (maxRedeemQuantity > 0)
                // Example: max 2, 1 previously redeemed and quantity 3 give min(3, 1) = 1. If the
                // previous count already exceeds the max, the outer max keeps the result at 0.
                Math.max(Math.min(selection.quantity, maxRedeemQuantity - previousRedeemQuantity), 0)
            else
                selection.quantity
        } else {
            // When the member is not logged in or the concession has no recognition, nothing is
            // redeemable.
            0
        }

    }

    /**
     * Creates the inner map for a group on first use; a repeated rowId in the same group replaces
     * the earlier model.
     */
    private fun storeLocal(groupId : String, rowId : String , model : IDetailRowViewModel) {
        var map = localModelsMap[groupId]
        if (map == null) {
            map = HashMap<String, IDetailRowViewModel>()
            localModelsMap[groupId] = map
        }
        map[rowId] = model
    }

    private fun appendRowModelsToRowModelList(modifierGroup: ModifierGroup) {
        appendSectionHeadingToRowModelList(modifierGroup)
        // A maximum of exactly one gives radio rows. Otherwise a description containing "remove"
        // in any case gives checkboxes, and every other group gets quantity steppers. A
        // single-select group whose description mentions remove still gets radios, because that
        // check comes first.
        val isSingleSelection = modifierGroup.MaximumQuantity?.toInt() == 1
        val isRemoveSelection = modifierGroup.Description?.contains("remove", true) ?: false

        modifierGroup.Modifiers?.forEach { modifier ->
            if (isSingleSelection) {
                appendRadioSelectionAlternateItemToRowModelList(modifierGroup, modifier)
            } else if (isRemoveSelection) {
                appendCheckboxSelectionAlternateItemToRowModelList(modifierGroup, modifier)
            } else {
                appendQuantitySelectionAlternateItemToRowModelList(modifierGroup, modifier)
            }
        }
    }

    private fun appendSectionHeadingToRowModelList(modifierGroup: ModifierGroup) {
        val model = SectionHeadingRowViewModel()
        model.title.set(modifierGroup.Description)
        val maximumQuantity = modifierGroup.MaximumQuantity
        // A minimum above zero with a maximum of one shows the plain required text. A minimum
        // above zero with any other maximum, or none, shows the minimum-format text, and a minimum
        // of zero leaves the detail unset.
        if (modifierGroup.MinimumQuantity.toInt() > 0 && (maximumQuantity != null && maximumQuantity == 1)) { //maximum quantity one and more than zero means required
            val primaryDetailText = stringResources.getString(R.string.required)
            model.primaryDetail.set(primaryDetailText)
        } else if (modifierGroup.MinimumQuantity.toInt() > 0) {
            val primaryDetailText = stringResources.getString(R.string.required_minimum_format, modifierGroup.MinimumQuantity)
            model.primaryDetail.set(primaryDetailText)
        }

        storeLocal(modifierGroup.Id, "sectionHeading", model)

        rowModels.add(model)
    }

    private fun appendRadioSelectionAlternateItemToRowModelList(modifierGroup: ModifierGroup, modifier: ConcessionModifier) {
        // The starting state mirrors quantities already held in selection, so rebuilt rows keep
        // earlier choices.
        val quantity = selection.getQuantity(modifierGroup.Id, modifier.Id)
        val model = RadioSelectionRowViewModel(ModifierHolder(modifierGroup, modifier))
        model.title.set(modifier.Description)
        model.selected.set(quantity > 0)
        model.primaryDetail.set(modifier.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))


        // Both events hand the row itself to the shared handlers, and the subscriptions are kept
        // in rowEventHandlers. A decrement from a radio row matches no branch in
        // didDecrementAlternateItemQuantity, so it only refreshes the totals.
        rowEventHandlers.add(model.incrementEvent.subscribe {
            modelHolder ->
            didIncrementAlternateItemQuantity(modelHolder)
        })

        rowEventHandlers.add(model.decrementEvent.subscribe {
            modelHolder ->
            didDecrementAlternateItemQuantity(modelHolder)
        })
        storeLocal(modifierGroup.Id, modifier.Id, model)
        rowModels.add(model)
    }



    private fun appendQuantitySelectionAlternateItemToRowModelList(modifierGroup: ModifierGroup, modifier: ConcessionModifier) {
        val quantity = selection.getQuantity(modifierGroup.Id, modifier.Id)
        val model = QuantityStepperSelectionRowViewModel(ModifierHolder(modifierGroup, modifier))
        model.isParentSelection.set(false)
        model.title.set(modifier.Description)
        // The stepper shows this modifier's own count, not the group total.
        model.quantity.set(quantity)

        model.primaryDetail.set(modifier.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))

        rowEventHandlers.add(model.incrementEvent.subscribe {
            modelHolder ->
            didIncrementAlternateItemQuantity(modelHolder)
        })

        rowEventHandlers.add(model.decrementEvent.subscribe {
            modelHolder ->
            didDecrementAlternateItemQuantity(modelHolder)
        })
        storeLocal(modifierGroup.Id, modifier.Id, model)
        rowModels.add(model)
    }


    private fun appendCheckboxSelectionAlternateItemToRowModelList(modifierGroup: ModifierGroup, modifier: ConcessionModifier) {
        val quantity = selection.getQuantity(modifierGroup.Id, modifier.Id)
        val model = CheckBoxSelectionRowViewModel(ModifierHolder(modifierGroup, modifier))
        model.title.set(modifier.Description)
        model.selected.set(quantity > 0)
        model.primaryDetail.set(modifier.formatPriceLabel(stringResources, currencyDisplayFormatting, orderState.cinemaId.value))


        rowEventHandlers.add(model.incrementEvent.subscribe {
            modelHolder ->
            didIncrementAlternateItemQuantity(modelHolder)
        })

        rowEventHandlers.add(model.decrementEvent.subscribe {
            modelHolder ->
            didDecrementAlternateItemQuantity(modelHolder)
        })
        storeLocal(modifierGroup.Id, modifier.Id, model)
        rowModels.add(model)
    }

    private fun didIncrementAlternateItemQuantity(target: IDetailRowViewModel) {
        val modifierHolder = extractTarget(target) as ModifierHolder

        val group = modifierHolder.group
        val modifier = modifierHolder.modifier

        when (target.rowType) {
            DetailRowType.RADIO_SELECTION -> {
                updateSelectionsForSingleSelectGroup(group,modifier)
            }
            DetailRowType.CHECKBOX_SELECTION -> {
                val model = target as ICheckBoxSelectionRowViewModel<ModifierHolder>
                model.selected.set(true)
                // Checkbox rows are on/off: ticking sets the modifier to exactly one.
                selection.setQuantity(group.Id, modifier.Id, 1)
            }
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                val model = target as IQuantityStepperSelectionRowViewModel<ModifierHolder>
                var quantity = selection.getQuantity(group.Id, modifier.Id)

                // The step up is applied only when group.validateMaximumQuantity accepts the
                // group-level quantity plus one; the maxReached flags are refreshed either way.
                if (group.validateMaximumQuantity(selection.getQuantity(group.Id) + 1)) {
                    quantity++
                    selection.setQuantity(group.Id, modifier.Id, quantity)
                    model.quantity.set(quantity)
                }
                updateQuantitySelectGroup(group)
            }
            else -> { }
        }

        // Totals and the bottom button are refreshed after every event, including events that
        // changed nothing.
        updateSelectionTotal()
        updateBottomButton()
    }

    private fun updateSelectionsForSingleSelectGroup(group: ModifierGroup, modifier: ConcessionModifier) {
        // Every radio row in the group is set, the tapped modifier to selected with quantity 1 and
        // the rest to 0, so at most one stays chosen. The heading entry is skipped by the type
        // check, and a group that was never stored is left unchanged.
        val map = localModelsMap[group.Id] ?: return
        map.forEach {
            val key = it.key
            val value = it.value
            if (value is RadioSelectionRowViewModel<*>) {
                val selected = modifier.Id == key
                value.selected.set(selected)
                selection.setQuantity(group.Id, key, if (selected) 1 else 0)
            }
        }
    }

    private fun updateQuantitySelectGroup(group: ModifierGroup) {
        // disableAdd is true when one more unit in the group would fail validateMaximumQuantity.
        // It is pushed to every stepper row in the group, so all plus buttons lock together.
        val disableAdd = !group.validateMaximumQuantity(selection.getQuantity(group.Id) + 1)
        val map = localModelsMap[group.Id] ?: return
        map.forEach {
            val value = it.value
            if (value is QuantityStepperSelectionRowViewModel<*>) {
                value.maxReached.set(disableAdd)
            }
        }
    }

    private fun didDecrementAlternateItemQuantity(target: IDetailRowViewModel) {
        val modifierHolder = extractTarget(target) as ModifierHolder

        val group = modifierHolder.group
        val modifier = modifierHolder.modifier

        when (target.rowType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION -> {
                val model = target as IQuantityStepperSelectionRowViewModel<ModifierHolder>
                var quantity = selection.getQuantity(group.Id, modifier.Id)

                // A modifier's quantity never drops below zero.
                if (quantity > 0) {
                    quantity --
                    selection.setQuantity(group.Id, modifier.Id, quantity)
                    model.quantity.set(quantity)
                }
                updateQuantitySelectGroup(group)
            }
            DetailRowType.CHECKBOX_SELECTION -> {
                val model = target as ICheckBoxSelectionRowViewModel<ModifierHolder>
                model.selected.set(false)
                // Unticking clears the modifier's quantity to zero.
                selection.setQuantity(group.Id, modifier.Id, 0)
            }
            else -> {}
        }
        updateSelectionTotal()
        updateBottomButton()
    }

}
