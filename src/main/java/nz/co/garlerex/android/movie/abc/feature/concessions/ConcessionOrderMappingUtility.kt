/*
 * Rebuilds the shared SelectedConcessions store from a list of order items. It first fetches the
 * purchasable concessions for the cinema. Each order item is then matched to one of them, and a
 * selection subtype is built according to the purchasable's ItemType. The finished list replaces
 * the store's contents in one step at the end, so the store is untouched until every item has been
 * mapped.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.movie.abc.appservice.IConcessionsService
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection
import nz.co.garlerex.android.movie.abc.service.MappingService
import nz.co.garlerex.android.movie.abc.utils.asRx

import io.reactivex.Completable
import nz.co.garlerex.android.framework.model.Concession
import unnamed.ConcessionOrderItem
import javax.inject.Inject
import unnamed.ItemType
import io.reactivex.Single

class ConcessionOrderMappingUtility @Inject constructor(private val selectedConcessions: SelectedConcessions, private val concessionsServices: IConcessionsService, private val mappingService: MappingService) : IConcessionOrderMappingUtility {

    /**
     * Order items with no matching purchasable are skipped without error. If the fetch fails, the
     * chain errors before the clear runs, so the earlier selections remain. Each matched order
     * item yields its own selection, so two items for the same purchasable give two entries.
     */
    override fun createSelectedConcession(concessions: Array<out ConcessionOrderItem>, cinemaId: String): Completable {
        return asRx { concessionsServices.getConcessionItemsForCinema(cinemaId, true) }
                .flatMap { purchasables ->
                    val selections = mutableListOf<Selection>()
                    concessions.forEach { concession ->
                        val purchasable: Concession? = findPurchasableConcession(purchasables, concession)

                        if (purchasable != null) {

                            // A purchasable with no type is treated like a simple item and gets a
                            // NormalSelection.
                            val selection = when (purchasable.type) {
                                null, ItemType.SIMPLE -> createNormalSelection(purchasable, concession)
                                ItemType.PARENT -> createParentSelection(purchasable, concession)
                                ItemType.PACKAGE, ItemType.PACKAGE_SIMPLE -> createPackageSelection(purchasable, concession)
                                ItemType.MODIFIER -> createModifierSelection(purchasable, concession)
                            }

                            selections.add(selection)
                        }
                    }
                    Single.just(selections)
                }
                .flatMapCompletable { selections ->
                    selectedConcessions.clear()
                    selections.forEach { selectedConcessions.addSelection(it) }
                    Completable.complete()
                }
    }

    /**
     * The modifier quantity is applied only when createModifierIdWithQuantity returns non-null.
     * Otherwise the selection carries just what updateItem set.
     */
    private fun createModifierSelection(concession: Concession, orderItem: ConcessionOrderItem): ModifierSelection {
        val modifierSelection = ModifierSelection(concession)
        updateItem(modifierSelection, orderItem, mappingService)

        val modifierQuantity = createModifierIdWithQuantity(orderItem)
        if (modifierQuantity != null) {
            updateModifierItem(modifierSelection, modifierQuantity)
        }
        return modifierSelection
    }

    private fun createNormalSelection(concession: Concession, orderItem: ConcessionOrderItem): NormalSelection {
        val normalSelection = NormalSelection(concession)
        updateItem(normalSelection, orderItem, mappingService)
        return normalSelection
    }

    private fun createPackageSelection(concession: Concession, orderItem: ConcessionOrderItem): PackageSelection {
        val packageSelection = PackageSelection(concession)
        updateItem(packageSelection, orderItem, mappingService)
        updatePackageItem(packageSelection, orderItem)
        return packageSelection
    }

    /**
     * Unlike the other builders, this one skips updateItem. It fills the selection through
     * updateParentItem and then sets the delivery details directly from the order item's
     * DeliveryInfo.
     */
    private fun createParentSelection(concession: Concession, orderItem: ConcessionOrderItem): ParentSelection {
        val parentSelection = ParentSelection(concession)
        updateParentItem(parentSelection, orderItem)
        updateDeliveryInformation(parentSelection, orderItem.DeliveryInfo, mappingService)
        return parentSelection
    }
}
