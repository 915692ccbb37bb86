package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.DisplaySelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ModifierSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.PackageSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.ParentSelection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.QuantityHolder;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.SelectionBase;

import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionDiscount;

/**
 * Holds the current concession selections. Every mutation ends in notifyChange, which rebuilds
 * quantityPerId before any listener runs.
 */
public class SelectedConcessions {

    public final List<Selection> selections = new ArrayList<>();
    public final List<SelectionChangeListener> changeListeners = new ArrayList<>();
    public final Map<String, QuantityHolder> quantityPerId = new HashMap<>();

    public SelectedConcessions() {}

    /**
     * Returns the stored instance rather than a clone, so callers can remove or reorder it
     * directly. Returns null when no selection has this id.
     */
    private Selection findSelection(UUID id) {
        for (Selection selection : selections) {
            if (selection.getId().equals(id)) {
                return selection;
            }
        }
        return null;
    }

    /**
     * Matches on concession id only, whatever the Selection type. With forceClone the caller gets
     * clones and cannot touch stored entries. Without it the live entries are returned for
     * internal merging and reordering.
     */
    private List<Selection> getSelections(Concession concession, boolean forceClone) {
        List<Selection> selectionsOfGivenType = new ArrayList<>();
        for (Selection selection : selections) {
            if (selection.getConcession().getId().equals(concession.getId())) {
                if (forceClone) {
                    selectionsOfGivenType.add(selection.clone());
                } else {
                    selectionsOfGivenType.add(selection);
                }
            }
        }
        return selectionsOfGivenType;
    }

    /**
     * Let owner know that a change has occurred.
     */
    private void notifyChange() {
        // The map is rebuilt first so a listener that reads getQuantityValues or
        // hasRecognitionItems sees the new totals.
        updateQuantitiesMap();
        for (SelectionChangeListener listener : changeListeners) {
            listener.onSelectionChange();
        }
    }

    /**
     * Initiate a merger of the given selection with any existing similar selection.
     * 
     * @param selection
     *            Selection to merge
     * @return true if merge occurs
     */
    private boolean tryMergeFrom(Selection selection) {
        // A selection with zero or negative quantity never merges, and the method returns false.
        if (selection.getQuantity() > 0) {
            List<Selection> mySelections = getSelections(selection.getConcession(), false);
            // we have to reverse order selections so we have priority when adding in case of multiple matches
            for (int r = mySelections.size() - 1; r >= 0; r--) {
                Selection mySelection = mySelections.get(r);
                // The selection we calling this function from can be the same, so make sure on merge to skip this.
                if (mySelection.getId().equals(selection.getId()) == false) {
                    // On success the stored entry absorbs the incoming one, so the incoming
                    // instance itself is never stored.
                    if (mySelection.tryMergeFrom(selection)) {
                        // moves this selection to the end of the list.
                        selections.remove(mySelection);
                        // Because the merged entry is now last, the reverse scan tries it first on
                        // the next merge for this concession.
                        selections.add(mySelection);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void updateExistingSelection(Selection currentSelection, Selection replacementSelection) {
        // An unknown id is treated as an add. That also fires onSelectionAdded, and with zero
        // quantity nothing is stored or notified.
        if (currentSelection == null) {
            // don't have a previous selection for this concession so same as an add
            addSelection(replacementSelection); // addSelection handles notification
            return;
        }

        // Zero quantity drops the entry. Otherwise the old entry is removed before merging, so the
        // replacement either joins another selection of the same concession or is stored as a
        // clone at the end. onSelectionAdded is not fired on this path.
        if (replacementSelection.getQuantity() == 0) {
            selections.remove(currentSelection);
        } else {
            selections.remove(currentSelection);
            if (!tryMergeFrom(replacementSelection)) {
                selections.add(replacementSelection.clone());
            }
        }
        notifyChange();
    }

    /**
     * Rebuilt from scratch on every change, summing quantities per concession id. For example, two
     * NormalSelections for id "5" with quantities 2 and 3 give a holder quantity of 5. A
     * ParentSelection contributes once per child id in its map. Any other Selection subtype throws
     * here, so a new subtype must be handled before it can be stored.
     */
    private void updateQuantitiesMap() {
        quantityPerId.clear();

        for (Selection selection : selections) {
            if (selection instanceof NormalSelection || selection instanceof PackageSelection
                    || selection instanceof ModifierSelection) {
                String id = selection.getConcession().getId();
                SelectionBase selectionBase = (SelectionBase) selection;
                updateQuantityInMap(id, selectionBase.getQuantity(), selectionBase.getRecognitionQuantity());
            }
            else if (selection instanceof ParentSelection) {
                ParentSelection parentSelection = (ParentSelection) selection;
                for (String id : parentSelection.getSelectionMap().keySet()) {
                    QuantityHolder holder = parentSelection.getSelectionMap().get(id);
                    updateQuantityInMap(id, holder.getQuantity(), holder.getRecognitionQuantity());
                }
            }
            else {
                throw new RuntimeException("Unsupported selection type: " + selection.getClass().getSimpleName());
            }
        }
    }

    private void updateQuantityInMap(String id, int quantity, int recognitionQuantity) {
        QuantityHolder holder = quantityPerId.get(id);

        // The first time an id is seen it gets a holder starting from the holder's initial values.
        if (holder == null) {
            holder = new QuantityHolder();
            quantityPerId.put(id, holder);
        }

        holder.setQuantity(holder.getQuantity() + quantity);
        holder.setRecognitionQuantity(holder.getRecognitionQuantity() + recognitionQuantity);
    }

    /**
     * Add the specified selection to the owner.
     * 
     * @param selection
     *            Selection to add
     */
    public void addSelection(Selection selection) {
        // Quantity of zero or less is ignored entirely: nothing is stored, notifyChange is not
        // called and onSelectionAdded does not fire.
        if (selection.getQuantity() > 0) {
            if (!tryMergeFrom(selection)) {
                selections.add(selection.clone());
            }
            notifyChange();
            for (SelectionChangeListener listener : changeListeners) {
                // Listeners receive the caller's instance, not the stored clone or the entry it
                // merged into.
                listener.onSelectionAdded(selection);
            }
        }
    }

    /**
     * Add a client-defined listener. The listener will be called when a selection is updated by this class.
     * 
     * @param listener
     *            Class object to receive update callbacks
     */
    public void addSelectionChangeListener(SelectionChangeListener listener) {
        changeListeners.add(listener);
    }

    /**
     * Verify if any concessions have been selected.
     * 
     * @return true if ownership has any selections
     */
    public boolean anySelected() {
        for (Selection selection : selections) {
            if (selection.getQuantity() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check to see if any selected concessions have multiple delivery options.
     */
    public boolean anySelectedWithMultipleDeliveryOptions() {
        // Iterates the clones from getSelections(). Mode 3 is the multiple delivery options value.
        if (this.anySelected()) {
            for (Selection selection : this.getSelections()) {
                if (selection.getConcession().getAvailableDeliveryMode() == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clear all selections.
     */
    public void clear() {
        selections.clear();
        notifyChange();
    }

    /**
     * Remove all client-defined listeners from list.
     */
    public void clearSelectionChangeListeners() {
        changeListeners.clear();
    }

    @Override
    public SelectedConcessions clone() {
        // The new instance starts with no listeners, and copy does not carry them over.
        SelectedConcessions result = new SelectedConcessions();
        result.copy(this);
        return result;
    }

    /**
     * Copy everything from the given object.
     * 
     * @param copyFrom
     *            Class object to copy values from
     */
    public void copy(SelectedConcessions copyFrom) {
        // Replaces rather than appends. Listeners of copyFrom are not copied.
        selections.clear();
        for (Selection selection : copyFrom.selections) {
            selections.add(selection.clone());
        }
        notifyChange();
    }

    /**
     * Sums the top-level quantity of every selection for this concession id, whatever its type.
     */
    public int getBadgeCount(Concession concession) {
        int badgeCount = 0;

        for (Selection selection : selections) {
            if (selection.getConcession().getId().equals(concession.getId())) {
                badgeCount += selection.getQuantity();
            }
        }

        return badgeCount;
    }

    /**
     * Return a discount for each selection whose concession can apply one.
     */
    public List<ConcessionDiscount> getDiscounts() {
        ArrayList<ConcessionDiscount> discounts = new ArrayList<>();

        for (Selection selection : selections) {
            Concession concession = selection.getConcession();

            if (concession.canApplyDiscount()) {
                ConcessionDiscount discount = new ConcessionDiscount();
                discount.DiscountCode = concession.getDiscountInfo().Code;
                // Throws NumberFormatException if the concession id is not a decimal integer.
                discount.ItemId = Integer.parseInt(concession.getId());

                // DiscountType 0 takes the recognition quantity; any other value takes the plain
                // quantity.
                if (selection.getConcession().getDiscountInfo().DiscountType == 0) {
                    discount.Quantity = selection.getRecognitionQuantity();
                } else {
                    discount.Quantity = selection.getQuantity();
                }

                discounts.add(discount);
            }
        }

        return discounts;
    }

    /**
     * Returns the live holder from the last rebuild, or null for an id with no selections.
     */
    public QuantityHolder getQuantityValues(String itemId) {
        return quantityPerId.get(itemId);
    }

    /**
     * Get the retail cost of all selections.
     * 
     * @return Retail cost in cents
     */
    public int getRetailTotalCostInCents() {
        int totalCost = 0;
        for (Selection selection : selections) {
            totalCost += selection.getRetailCostInCents();
        }
        return totalCost;
    }

    /**
     * Returns a clone. Changes to it take effect only once it is passed to updateSelection.
     */
    public Selection getSelection(UUID id) {
        Selection selection = findSelection(id);
        if (selection != null) {
            return selection.clone();
        }
        return null;
    }

    /**
     * Get the selections for display.
     * 
     * @return current list of display selections
     */
    @Deprecated
    public List<DisplaySelection> getSelectionsForDisplay() {
        List<DisplaySelection> selectedItems = new ArrayList<DisplaySelection>();
        for (Selection selection : selections) {
            for (DisplaySelection item : selection.getDisplaySelection()) {
                // Display items with zero quantity are left out.
                if (item.display.getQuantity() > 0) {
                    selectedItems.add(item);
                }
            }
        }
        return selectedItems;
    }

    /**
     * Get the total cost of all selections.
     * 
     * @return Total cost or zero if no selections
     */
    public int getTotalCostInCents() {
        int totalCost = 0;
        for (Selection selection : selections) {
            totalCost += selection.getCostInCents();
        }
        return totalCost;
    }

    public double getTotalPointsCost() {
        double totalPointsCost = 0.0;
        for (Selection selection : selections) {
            totalPointsCost+=selection.getPointsCost();
        }
        return totalPointsCost;
    }

    /**
     * Check if any recognition item quantities exist
     *
     * @return True if at least one recognition item exists.
     */
    public boolean hasRecognitionItems() {
        // Reads the cached map, so it reflects the state as of the last notifyChange.
        for (String id : quantityPerId.keySet()) {
            if (quantityPerId.get(id).getRecognitionQuantity() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Remove a client-defined listener. The listener will be removed.
     *
     * @param listener
     *            Listener to remove.
     */
    public void removeSelectionChangeListener(SelectionChangeListener listener) {
        changeListeners.remove(listener);
    }

    /**
     * Get the total count of selected concessions.
     *
     * @return total count of concessions.
     */
    public Integer selectionCount() {
        // Counts top-level quantities only. A ParentSelection adds its own getQuantity, not its
        // children's.
        Integer selectionCount = 0;
        for (Selection s : selections) {
            selectionCount += s.getQuantity();
        }
        return selectionCount;
    }

    /**
     * Set import lists to the acceptable deliverymodes of the concessions.
     * If a selection does not contain an accepted delivery mode then it remains in the internal list.
     *
     * @param inSeat
     *            List of selections with delivery mode 2.
     * @param pickup
     *            List of selections with delivery mode 1.
     * @param selectable
     *            List of selections with delivery mode 3 (multiple delivery options).
     */
    public void sortSelectionsByAvailableDeliveryMode(List<Selection> inSeat, List<Selection> pickup, List<Selection> selectable) {
        // Adds clones, and nothing is removed from this object. Null lists skip their mode, and
        // modes other than 1, 2 and 3 are dropped.
        for (Selection selection : this.getSelections()) {
            switch (selection.getConcession().getAvailableDeliveryMode()) {
            case 1:
                if (pickup != null)
                    pickup.add(selection);

                break;
            case 2:
                if (inSeat != null)
                    inSeat.add(selection);

                break;
            case 3:
                if (selectable != null)
                    selectable.add(selection);

                break;
            default:
                break;
            }
        }
    }

    public void updateSelection(Selection selection) {
        // Looks up by the selection's UUID, not by concession id.
        Selection currentSelection = findSelection(selection.getId());
        updateExistingSelection(currentSelection, selection);
    }

    public SelectedConcessions(SelectedConcessions copyFrom) {
        // Field initialisers have already run, so the lists exist. The notify inside copy reaches
        // no listeners.
        copy(copyFrom);
    }

    public List<Selection> getSelections(Concession concession) {
        return getSelections(concession, true);
    }

    public List<Selection> getSelections() {
        List<Selection> clonedSelections = new ArrayList<>();
        for (Selection selection : selections) {
            clonedSelections.add(selection.clone());
        }
        return clonedSelections;
    }

    /**
     * Client-defined listener to receive callbacks from this class.
     */
    public interface SelectionChangeListener {
        /**
         * Called when a selection with a non-zero quantity is added.
         */
        void onSelectionAdded(Selection selection);

        /**
         * Called when any selection is modified.
         */
        void onSelectionChange();
    }
}
