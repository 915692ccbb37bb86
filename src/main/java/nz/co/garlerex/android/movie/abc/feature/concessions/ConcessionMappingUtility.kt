/*
 * Copies quantities, deal pricing and delivery details from ConcessionOrderItem records onto the
 * matching selection objects. updateItem handles a plain selection, and updateModifierItem,
 * updateParentItem and updatePackageItem handle the nested kinds. The smaller helpers find the
 * purchasable concession, group modifier quantities and set recognition quantities when an item
 * carries a RecognitionId. A null incoming deal field or comment is skipped rather than clearing
 * the value already on the selection, but delivery seats are always replaced.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.framework.model.Concession
import unnamed.ConcessionDeliveryInfo
import unnamed.ConcessionOrderItem
import unnamed.ConcessionItem
import unnamed.SelectedSeat
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.service.MappingService

/**
 * Sums Quantity per ModifierItemId and drops modifiers that have no id; for example, two entries
 * for id M with quantities 1 and 2 give M→3. Returns null when Modifiers itself is null.
 */
fun createModifierIdWithQuantity(concession: ConcessionOrderItem): Map<String, Int>? {
    val modifiers = concession.Modifiers ?: return null
    return modifiers
        .groupBy { it.ModifierItemId }
        .filterKeys { it != null }
        .mapKeys { it.key as String }
        .mapValues { it.value.sumBy { modifier -> modifier.Quantity } }
}

/**
 * A child item is matched through its parent sale item's id, and only an item with no parent is
 * matched by its own ItemId; returns null when nothing matches.
 */
fun findPurchasableConcession(purchasables: Collection<Concession>, concession: ConcessionOrderItem): Concession? {
    val itemId = concession.ParentSaleItem?.ItemId ?: concession.ItemId
    return purchasables.find { it.id == itemId }
}

/**
 * Picks the first group that lists the modifier id; the cast assumes the selection's concession is
 * a ConcessionItem and throws otherwise.
 */
fun getGroupId(modifierSelection: ModifierSelection, modifierId: String): String? {
    return (modifierSelection.concession as ConcessionItem).ModifierGroups
        .firstOrNull { group -> group != null && group.Modifiers.any { modifier -> modifier.Id == modifierId } }
        ?.Id
}

/**
 * The recognition quantity is set only for cost-recognition items whose concession has
 * recognition, while quantity is always set.
 */
fun setQuantity(selectedConcession: Selection, quantity: Int, isCostRecognition: Boolean) {
    if (isCostRecognition && selectedConcession.concession.hasRecognition()) {
        selectedConcession.recognitionQuantity = quantity
    }
    selectedConcession.quantity = quantity
}

fun setQuantityForChild(parentSelection: ParentSelection, childConcessionId: String, quantity: Int, isCostRecognition: Boolean) {
    // first throws when no child matches childConcessionId, so the id must belong to this parent.
    val selection = parentSelection.childSelections.first { it.concession.id == childConcessionId }
    if (isCostRecognition && selection?.concession?.hasRecognition() == true) {
        parentSelection.setRecognitionQuantity(childConcessionId, quantity)
    }
    parentSelection.setQuantity(childConcessionId, quantity)
}

fun updateDealInformation(selection: Selection, dealPriceCents: Int?, dealDefinitionId: String?, dealDescription: String?) {
    if (dealPriceCents != null) {
        selection.dealPriceCents = dealPriceCents
    }

    if (dealDefinitionId != null) {
        selection.dealDefinitionId = dealDefinitionId
    }

    if (dealDescription != null) {
        selection.dealDescription = dealDescription
    }
}

fun updateDealInformation(parentSelection: ParentSelection, childConcessionItemId: String, dealPriceCents: Int?, dealDefinitionId: String?, dealDescription: String?) {
    if (dealPriceCents != null) {
        parentSelection.setDealPriceCents(childConcessionItemId, dealPriceCents)
    }

    if (dealDefinitionId != null) {
        parentSelection.setDealDefinitionId(childConcessionItemId, dealDefinitionId)
    }

    if (dealDescription != null) {
        parentSelection.setDealDescription(childConcessionItemId, dealDescription)
    }
}

fun updateDeliveryInformation(selection: Selection, delivery: ConcessionDeliveryInfo?, mappingService: MappingService) {

    val seats = mutableListOf<SelectedSeat>()
    delivery?.Seats?.forEach { deliverySeat ->
        seats.add(mappingService.mapSelectedSeat(deliverySeat))
    }
    // Seats are replaced even when delivery is null, which leaves an empty set; the comment is
    // kept unless a new one is given.
    selection.deliverySeats = seats.toHashSet()
    val comment = delivery?.Comment
    if (comment != null) {
        selection.comment = comment
    }
}

/**
 * A non-empty RecognitionId marks the item as cost-recognition when its quantity is set.
 */
fun updateItem(selectedConcession: Selection, concession: ConcessionOrderItem, mappingService: MappingService) {
    with(concession) {
        setQuantity(selectedConcession, Quantity, !RecognitionId.isNullOrEmpty())
        updateDeliveryInformation(selectedConcession, DeliveryInfo, mappingService)
        updateDealInformation(selectedConcession, FinalPriceCents, DealDefinitionId, DealDescription)
    }
}

/**
 * A modifier whose id appears in no group of this selection is ignored.
 */
fun updateModifierItem(modifierSelection: ModifierSelection, modifierIdWithQuantity: Map<String, Int>) {
    modifierIdWithQuantity.forEach { (modifierId, quantity) ->
        getGroupId(modifierSelection, modifierId)?.let {
            modifierSelection.setQuantity(it, modifierId, quantity)
        }
    }
}

/**
 * Does nothing when the child has no ItemId; otherwise the deal fields are written both on the
 * child entry and on the parent selection itself.
 */
fun updateParentItem(parentSelection: ParentSelection, childConcession: ConcessionOrderItem) {
    val concessionId = childConcession.ItemId
    if (concessionId != null) {
        setQuantityForChild(parentSelection, concessionId, childConcession.Quantity, !childConcession.RecognitionId.isNullOrEmpty())
        updateDealInformation(parentSelection, concessionId, childConcession.FinalPriceCents, childConcession.DealDefinitionId, childConcession.DealDescription)
        updateDealInformation(parentSelection, childConcession.FinalPriceCents, childConcession.DealDefinitionId, childConcession.DealDescription)
    }
}

/**
 * Adds to the stored quantity rather than replacing it; for example, a stored 1 plus an incoming 2
 * leaves 3. In this form each parent id maps to exactly one child.
 */
fun updatePackageItem(packageSelection: PackageSelection, packageConcessionIdWithQuantity: Map<String, Pair<String, Int>>) {
    packageConcessionIdWithQuantity.forEach { (parentId, childInfo) ->
        val (childId, childQuantity) = childInfo
        val totalQuantity = packageSelection.getQuantity(parentId, childId) + childQuantity
        packageSelection.setQuantity(parentId, childId, totalQuantity)
    }
}

/**
 * Children missing a parent id or their own id are skipped, and quantities accumulate, so applying
 * the same item twice doubles them.
 */
fun updatePackageItem(packageSelection: PackageSelection, concession: ConcessionOrderItem) {
    concession.PackageChildItems?.forEach { childConcession ->
        childConcession.ParentSaleItem?.ItemId?.let { parentId: String ->
            childConcession.ItemId?.let { childId: String ->
                val quantity = packageSelection.getQuantity(parentId, childId) + childConcession.Quantity
                packageSelection.setQuantity(parentId, childId, quantity)
            }
        }
    }
}
