/*
 * Models one concession row in a pay-with-points list. The row is linked by UUID to a selection in
 * the order state, and optionally to one child of a parent selection. select and deselect look up
 * that selection fresh on each call. They raise or lower its recognition quantity (units paid with
 * points), trying the child path first and falling back to the whole selection, then write the
 * change back through updateSelection. evaluateItemStatus reads the same selection and turns
 * quantity, redemption limit and points balance into enable or a disable reason.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints

import java.util.UUID

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl

class PayWithPointsConcessionItem(
    var itemName: String,
    var regularPrice: String,
    var pointsCost: String,
    var associatedSelectedConcessionId: UUID,
    var imageUrl: CdnUrl? = null,
    var itemNotes: String? = null,
    var selectionChildId: String? = null
) : PayWithPointsItem() {

    /**
     * Returns true only when a recognition unit was added. If the child exists but its limit is
     * reached, this returns false instead of falling back to counting the unit against the whole
     * selection.
     */
    override fun select(orderState: OrderState): Boolean {
        val associatedSelectedConcession = getAssociatedSelectedConcession(orderState)
        associatedSelectedConcession?.let {
            return if (incrementQtyByRecognitionForParent(orderState, it, selectionChildId)) {
                true
            } else if (getChildSelectionConcession(orderState, selectionChildId) != null) {
                false
            } else {
                incrementQtyByRecognition(orderState, it)
            }
        }
        return false
    }

    /**
     * The child path returns true whenever the parent is a ParentSelection holding the child, so
     * the whole-selection decrement runs only when no such child is found.
     */
    override fun deselect(orderState: OrderState) {
        val associatedSelectedConcession = getAssociatedSelectedConcession(orderState)
        associatedSelectedConcession?.let {
            if (!decrementQtyByRecognitionForParent(orderState, it, selectionChildId)) {
                decrementQtyByRecognition(orderState, it)
            }
        }
    }

    /**
     * A missing selection, a null points cost or a missing map entry (read as -1) all disable with
     * MAX_QTY_REACHED. Balance is checked before the limit. For example, with qty 2, max 2 and
     * cost 300, a balance of 500 gives MAX_QTY_REACHED, while a balance of 200 gives
     * INSUFFICIENT_BALANCE.
     */
    fun evaluateItemStatus(
        orderState: OrderState,
        qtyByRecognitionByItemId: Map<String, Int>,
        maxRedemptionsForItemId: Map<String, Int>,
        pointsBalance: Double
    ) {
        // Prefers the child selection when one matches, otherwise uses the whole associated
        // selection.
        val selection = getChildSelectionConcession(orderState, selectionChildId) ?: getAssociatedSelectedConcession(orderState)

        selection?.let {
            val qty = qtyByRecognitionByItemId[it.concession.id] ?: -1
            val maxRedemptions = maxRedemptionsForItemId[it.concession.id] ?: -1
            val pointsCost = it.calculatePointsCost()
            pointsCost?.let { cost ->
                when {
                    qty == -1 -> {
                        disable(PayWithPointsItemDisabledReason.MAX_QTY_REACHED)
                    }
                    maxRedemptions == -1 -> {
                        disable(PayWithPointsItemDisabledReason.MAX_QTY_REACHED)
                    }
                    cost > pointsBalance -> {
                        disable(PayWithPointsItemDisabledReason.INSUFFICIENT_BALANCE)
                    }
                    qty >= maxRedemptions -> {
                        disable(PayWithPointsItemDisabledReason.MAX_QTY_REACHED)
                    }
                    else -> {
                        enable()
                    }
                }
            } ?: disable(PayWithPointsItemDisabledReason.MAX_QTY_REACHED)
        } ?: disable(PayWithPointsItemDisabledReason.MAX_QTY_REACHED)
    }

    /**
     * Recognition may not exceed the bought quantity or getMaxQtyByPoints. For example, with
     * quantity 3 and recognition 3, the new value 4 exceeds 3, so this returns false and nothing
     * is written.
     */
    private fun incrementQtyByRecognition(state: OrderState, selection: Selection): Boolean {
        val qty = selection.quantity
        val recognitionQty = selection.recognitionQuantity + 1
        if (recognitionQty > qty || recognitionQty > selection.getMaxQtyByPoints()) {
            return false
        } else {
            selection.recognitionQuantity = recognitionQty
            state.selectedConcessions.updateSelection(selection)
            return true
        }
    }

    /**
     * If the lowered value still exceeds the quantity or points maximum, it is clamped to the
     * smaller of the two. For example, quantity 2, max 5 and recognition 4 give 3, which is over
     * 2, so it is set to 2. The selection is written back either way.
     */
    private fun decrementQtyByRecognition(state: OrderState, selection: Selection) {
        val qty = selection.quantity
        var recognitionQty = selection.recognitionQuantity - 1
        if (recognitionQty > qty || recognitionQty > selection.getMaxQtyByPoints()) {
            recognitionQty = Math.min(qty, selection.getMaxQtyByPoints())
            selection.recognitionQuantity = recognitionQty
        } else {
            selection.recognitionQuantity = recognitionQty
        }

        state.selectedConcessions.updateSelection(selection)
    }

    /**
     * Returns false when the selection is not a ParentSelection, the child id is null, or no child
     * matches. Counts are read from the parent by child id, but the limit comes from the child's
     * own getMaxQtyByPoints.
     */
    private fun incrementQtyByRecognitionForParent(state: OrderState, selection: Selection, selectionChildId: String?): Boolean {
        if (selection !is ParentSelection || selectionChildId == null) {
            return false
        }

        val qty = selection.getQuantity(selectionChildId)
        val recognitionQty =
                selection
                        .getRecognitionQuantity(selectionChildId) + 1

        val childSelection = selection.childSelections.firstOrNull {
            it.concession.id == selectionChildId
        } ?: return false

        if (recognitionQty > qty || recognitionQty > childSelection.getMaxQtyByPoints()) {
            return false
        } else {
            selection.setRecognitionQuantity(selectionChildId, recognitionQty)
            state.selectedConcessions.updateSelection(selection)
            return true
        }
    }

    /**
     * Returns true once the child is found, including when the value is clamped rather than
     * lowered.
     */
    private fun decrementQtyByRecognitionForParent(state: OrderState, selection: Selection, selectionChildId: String?): Boolean {
        if (selection !is ParentSelection || selectionChildId == null) {
            return false
        }

        val qty = selection.getQuantity(selectionChildId)
        var recognitionQty =
                selection
                        .getRecognitionQuantity(selectionChildId) - 1

        val childSelection = selection.childSelections.find {
            it.concession.id == selectionChildId
        } ?: return false

        if (recognitionQty > qty || recognitionQty > childSelection.getMaxQtyByPoints()) {
            recognitionQty = Math.min(qty, childSelection.getMaxQtyByPoints())
            selection.setRecognitionQuantity(selectionChildId, recognitionQty)
        } else {
            selection.setRecognitionQuantity(selectionChildId, recognitionQty)
        }

        state.selectedConcessions.updateSelection(selection)
        return true
    }

    /**
     * Returns null when no selection in the order has this id.
     */
    private fun getAssociatedSelectedConcession(state: OrderState): Selection? {
        return state.selectedConcessions
            .selections.find {
                it.id == associatedSelectedConcessionId
            }
    }

    /**
     * The child is matched by its concession id, not by a selection id.
     */
    private fun getChildSelectionConcession(state: OrderState, associatedChildSelectionId: String?): Selection? {
        if (associatedChildSelectionId == null) return null

        val parentSelection = getAssociatedSelectedConcession(state)
        return (parentSelection as? ParentSelection)
            ?.childSelections
            ?.find {
                it.concession.id == associatedChildSelectionId
            }
    }
}
