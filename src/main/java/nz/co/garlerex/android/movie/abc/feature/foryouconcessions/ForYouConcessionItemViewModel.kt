/*
 * Backs one row of a concession list by keeping the item's quantity in step with the order's
 * selected concessions and choosing which quantity buttons show. On construction it injects its
 * services, adopts any matching selection already in the order state, and sets the label under the
 * name. Plus, minus and image clicks change the quantity. addConcessionToOrder then either builds
 * a new Selection of the right kind or updates the one it holds, and pushes the result to the
 * order state. currentSelection and currentSelectionType are kept in step so that later updates
 * treat the selection by its kind.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import android.view.View

import androidx.databinding.ObservableInt

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackForYouConcessionAdded
import nz.co.garlerex.android.movie.abc.analytics.trackForYouConcessionRemoved
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection

import unnamed.ItemType
import unnamed.ConcessionItem
import androidx.databinding.ObservableField

class ForYouConcessionItemViewModel(item: ForYouConcessionItem) {

    @Inject
    lateinit var analyticsService: IAnalyticsService

    @Inject
    lateinit var orderState: OrderState

    val concessionItem = ObservableField(item)
    /**
     * While quantity is above zero the plus/minus pair shows and the round plus hides; at zero it
     * is the reverse.
     */
    val currentBothButtonVisibility: ObservableInt = ObservableInt(View.INVISIBLE)
    val currentRoundPlusButtonVisibility: ObservableInt = ObservableInt(View.VISIBLE)
    val stringToDisplayUnderName = ObservableField("")

    /**
     * Records which Selection subclass currentSelection is, so updateConcessionQuantity can set
     * the quantity on the selection itself or on its child.
     */
    private enum class ConcessionType {
        NORMAL,
        PARENT,
        MODIFIER
    }
    private var currentSelectionType = ConcessionType.NORMAL
    var currentSelection: Selection? = null

    init {
        // Injection must run first because orderState is read just below.
        Injection.getInjector().injectMembers(this)
        orderState.selectedConcessions.let { concessions ->
            if (concessions.selections.size > 0) {
                // The loop does not stop at the first match, so when several selections match, the
                // last accepted one sets quantity, currentSelection and its type.
                for (selection in concessions.selections) {
                    if (selection.concession.id.equals(concessionItem.get()!!.purchasableItem.id)) {
                        // A modifier selection is adopted only if its modifier ids and quantities
                        // equal this booking line's.
                        if (selection is ModifierSelection && !this.hasSameModifiers(selection)) {
                            // Do nothing - we should wait for another selection...
                        } else {
                            concessionItem.get()!!.quantity = selection.quantity

                            currentSelection = selection

                            currentSelectionType =
                                    when(selection) {
                                        is ParentSelection -> ConcessionType.PARENT
                                        is ModifierSelection -> ConcessionType.MODIFIER
                                        else -> ConcessionType.NORMAL
                                    }
                        }
                    }
                }
            }
        }
        if (concessionItem.get()!!.quantity > 0) {
            currentBothButtonVisibility.set(View.VISIBLE)
            currentRoundPlusButtonVisibility.set(View.INVISIBLE)
        }
        // Requires purchasableItem to be a ConcessionItem holding an alternate with childId;
        // otherwise the cast or !! throws.
        if (item.childId != null) {
            val purchasableItem = item.purchasableItem
            stringToDisplayUnderName.set(
                    (purchasableItem as ConcessionItem)
                            .AlternateItems
                            .find { alternate -> alternate.id.equals(item.childId) }!!
                            .description)
        } else {
            stringToDisplayUnderName.set(item.getModifiersString())
        }
    }

    /**
     * Flattens the selection's per-group maps into one map of modifier id to quantity and compares
     * it with the booking line's modifiers; map equality ignores order. For example, booking A×1,
     * B×2 against groups {A:1} and {B:2} gives true. An id present in two groups keeps the later
     * group's quantity.
     */
    private fun hasSameModifiers(selection: ModifierSelection) : Boolean {
        val item = concessionItem.get()!!
        val selectedModifiers = LinkedHashMap<String, Int>()
        selection.selectionMap.values.forEach { treeMap ->
            selectedModifiers.putAll(treeMap)
        }
        return item.bookingItem.modifiers
            .associateBy({ it.Id }, { it.Quantity }) == selectedModifiers
    }

    /**
     * Copies the item's quantity onto the child selection whose concession id equals childId; if
     * no child matches, nothing changes.
     */
    private fun setQuantityForChild(item: ForYouConcessionItem, selection: ParentSelection) {
        selection.childSelections
            .find { child ->
                child.concession.id.equals(item.childId)
            }?.let {
                it.quantity = item.quantity
            }
    }


    /**
     * The first call builds a selection and later calls update the held one. Either way the result
     * goes through updateSelection, including at quantity zero.
     */
    fun addConcessionToOrder() {
        when(currentSelection) {
            null -> currentSelection = createNewSelection()
            else -> updateConcessionQuantity(currentSelection!!)
        }

        orderState.selectedConcessions.updateSelection(currentSelection!!)
    }


    /**
     * Each booking modifier with an id is looked up in every modifier group of the item, and its
     * quantity is set in each group that contains it. Modifiers found in no group are left out.
     * The cast requires purchasableItem to be a ConcessionItem.
     */
    fun createNewConcessionWithModifiers(item: ForYouConcessionItem) : Selection {
        val newSelection = ModifierSelection(item.purchasableItem, item.quantity)
        currentSelectionType = ConcessionType.MODIFIER
        item.bookingItem.modifiers
            .forEach { modifier ->
                if (modifier.Id != null) {
                    (item.purchasableItem as ConcessionItem)
                            .ModifierGroups
                            .forEach { modifierGroup ->
                                modifierGroup.Modifiers.find { server ->
                                    server.Id?.contentEquals(modifier.Id)?:false
                                }?.let {
                                    newSelection.setQuantity(modifierGroup.Id, modifier.Id, modifier.Quantity)
                                }
                            }
                }
            }
        return newSelection
    }

    /**
     * The quantity is stored on the matching child, not on the parent selection.
     */
    fun createNewConcessionWithParent(item: ForYouConcessionItem): Selection {
        val parentSelection = ParentSelection(item.purchasableItem)
        setQuantityForChild(item, parentSelection)
        currentSelectionType = ConcessionType.PARENT
        return parentSelection
    }

    fun createNewConcessionWithoutModifiers(item: ForYouConcessionItem): Selection {
        val normalSelection = NormalSelection(item.purchasableItem, item.quantity)
        currentSelectionType = ConcessionType.NORMAL
        return normalSelection
    }

    /**
     * Chooses by currentSelectionType rather than the selection's runtime type, so the two must
     * agree; PARENT casts to ParentSelection.
     */
    fun updateConcessionQuantity(concession: Selection) {
        when (currentSelectionType) {
            ConcessionType.NORMAL,
            ConcessionType.MODIFIER -> concession.quantity = concessionItem.get()!!.quantity
            ConcessionType.PARENT -> setQuantityForChild(concessionItem.get()!!, concession as ParentSelection)
        }
    }

    /**
     * The order of cases matters: an item with booking modifiers or of MODIFIER type becomes a
     * ModifierSelection even when childId is set. Otherwise a childId gives a ParentSelection, and
     * anything else a NormalSelection.
     */
    fun createNewSelection(): Selection {
        val item = concessionItem.get()!!
        val selection =
                when {
                    item.bookingItem.modifiers.size > 0 ||
                            item.purchasableItem.type == ItemType.MODIFIER ->
                        createNewConcessionWithModifiers(item).apply {
                            quantity = concessionItem.get()!!.quantity
                        }
                    item.childId != null -> createNewConcessionWithParent(item)
                    else -> createNewConcessionWithoutModifiers(item).apply {
                        quantity = concessionItem.get()!!.quantity
                    }
                }
        // Delivery seats are copied into a new set when the selection is built;
        // updateConcessionQuantity leaves them unchanged.
        selection.deliverySeats = orderState.selectedSeats.value.seatsForDelivery.toHashSet()
        return selection
    }

    fun onPlusButtonClick() {
        // Changing a field of the held item does not notify the ObservableField's observers, hence
        // the explicit notifyChange.
        concessionItem.get()!!.quantity++
        concessionItem.notifyChange()
        currentBothButtonVisibility.set(View.VISIBLE)
        currentRoundPlusButtonVisibility.set(View.INVISIBLE)
        addConcessionToOrder()
        // Analytics receive whether the booking line had modifiers.
        trackForYouConcessionAdded(concessionItem.get()!!.bookingItem.modifiers.isNotEmpty())
    }

    fun onMinusButtonClick() {
        concessionItem.get()!!.quantity--
        concessionItem.notifyChange()
        // The row switches back to the round plus button only when quantity reaches exactly zero.
        if (concessionItem.get()!!.quantity == 0) {
            currentBothButtonVisibility.set(View.INVISIBLE)
            currentRoundPlusButtonVisibility.set(View.VISIBLE)
        }
        addConcessionToOrder()
        trackForYouConcessionRemoved(concessionItem.get()!!.bookingItem.modifiers.isNotEmpty())
    }

    fun onImageClick(){
        // Tapping the image adds one only when nothing is chosen yet; otherwise it does nothing.
        if (concessionItem.get()!!.quantity == 0){
            onPlusButtonClick()
        }
    }

    /** Click listeners that the list's rows set on their buttons, each acting on its row's view model. */
    class MinusClickListener(private val viewModel: ForYouConcessionItemViewModel) : View.OnClickListener {
        override fun onClick(v: View) = viewModel.onMinusButtonClick()
    }

    class PlusClickListener(private val viewModel: ForYouConcessionItemViewModel) : View.OnClickListener {
        override fun onClick(v: View) = viewModel.onPlusButtonClick()
    }

    class RoundPlusClickListener(private val viewModel: ForYouConcessionItemViewModel) : View.OnClickListener {
        override fun onClick(v: View) = viewModel.onPlusButtonClick()
    }

    class ItemClickListener(private val viewModel: ForYouConcessionItemViewModel) : View.OnClickListener {
        override fun onClick(v: View) = viewModel.onImageClick()
    }
}
