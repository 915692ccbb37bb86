/*
 * Tracks how many of each alternate child item a customer picked under one PARENT concession,
 * keeping per-child paid and recognition counts in a map of QuantityHolder keyed by child id. The
 * constructor builds an id lookup and one ChildSelection per alternate item, and those children
 * carry the per-child deal price, description and definition id. Cost, points, summary and order
 * lines are computed by walking the children and reading the map, treating recognition units as
 * the unpaid part of each quantity. Cloning and merging copy both the map and the child deal data,
 * while Bundle save/restore covers only the map; quantities are set per child, not on the parent.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.feature.deals.data.ConcessionDealComponent;
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal;
import nz.co.garlerex.android.movie.abc.ui.utils.ConcessionHelperKt;

import unnamed.AlternateItem;
import unnamed.ConcessionOrderItem;
import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ItemType;
import unnamed.ConcessionItem;

public class ParentSelection extends SelectionBase implements Cloneable {

    /**
     * Bundle key under which saveState stores the quantity map and restoreState reads it back.
     */
    public static final String SELECTIONS = "selections";

    /**
     * Child options of the parent, in the order used for retail cost, points, summary and order
     * lines; createInternalLists replaces a null array with an empty one so later loops need no
     * null check.
     */
    public AlternateItem[] alternateItems;
    /**
     * Per-child counts keyed by alternate item id. A missing key reads as zero; setQuantity
     * removes the key for values below 1, while setRecognitionQuantity creates a holder even when
     * the quantity is zero.
     */
    public HashMap<String, QuantityHolder> childItemIdQuantities;

    // these are recreated from above two fields, never serialized/cloned directly
    public Map<String, AlternateItem> childItemById;
    /**
     * One ChildSelection per alternate item; the per-child deal price, description and definition
     * id live on these entries, not in the quantity map.
     */
    public List<Selection> simplifiedSelections;

    /**
     * Requires a concession of type PARENT, otherwise throws IllegalArgumentException before any
     * field is set.
     */
    public ParentSelection(Concession concession) {
        super(concession);

        if (concession.getType() != ItemType.PARENT)
            throw new IllegalArgumentException("Expected PARENT concession item");

        // Starts with no selections, so every child reads a quantity of zero.
        childItemIdQuantities = new HashMap<>();

        // The cast assumes every PARENT concession is a ConcessionItem; any other type throws
        // ClassCastException here.
        alternateItems = ((ConcessionItem) concession).AlternateItems;

        createInternalLists();
    }

    /**
     * Rebuilds the id lookup and child list from alternateItems; the constructor and clone both
     * call it, and the children are built with the calling instance as their parent argument. If
     * two alternate items share an id, the later one wins in the lookup but both still get a child
     * entry.
     */
    private void createInternalLists() {
        childItemById = new HashMap<>();
        simplifiedSelections = new ArrayList<>();

        if (alternateItems != null) {
            for (AlternateItem item : alternateItems) {
                childItemById.put(item.Id, item);
                simplifiedSelections.add(new ChildSelection(item, this));
            }
        } else {
            alternateItems = new AlternateItem[]{};
        }
    }

    /**
     * Guards every per-item quantity getter and setter, so a wrong id fails fast with
     * IllegalArgumentException instead of reading as zero.
     */
    private void ensureValidItemId(String itemId) {
        if (!childItemById.containsKey(itemId))
            throw new IllegalArgumentException(String.format("Alternate item with id %s not found", itemId));
    }

    /**
     * Applies the deal to the parent through the base class, then to each child using the child's
     * own concession price. Returns true once a deal component exists for the parent id, even if
     * no child got a deal price.
     */
    @Override
    public Boolean applyDeal(SimpleConcessionDeal deal) {

        // The base result is ignored: the parent's own deal fields change only when the parent's
        // price yields a deal price, while the children below are handled regardless.
        super.applyDeal(deal);

        if (deal == null) {
            return false;
        }

        ConcessionDealComponent dealComponent = deal.getDealComponent(concession.getId());

        if (dealComponent == null) {
            return false;
        }

        for (Selection selection : simplifiedSelections) {

            // Example: a child priced 500 cents gets whatever deal price the component yields for
            // 500; a null result leaves that child's current deal price as it was.
            Integer dealPriceCent = ConcessionHelperKt.getDealPriceInCent(selection.getConcession().getPriceInCents(), dealComponent);

            if (dealPriceCent != null) {
                selection.setDealPriceCents(dealPriceCent);
            }

            if (deal.getDealName() != null) {
                selection.setDealDescription(deal.getDealName());
            }

            // Set even when the deal name is null, so a child can end up with this definition id
            // alongside an earlier or missing description.
            selection.setDealDefinitionId(deal.getDealDefinitionId());
        }

        return true;
    }

    /**
     * Equal only for the exact same class with equal base fields (concession, seats, id, comment)
     * and equal quantity maps; QuantityHolder defines no equals, so map values compare by
     * identity.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ParentSelection.class != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ParentSelection that = (ParentSelection) o;

        return childItemIdQuantities.equals(that.childItemIdQuantities);
    }

    /**
     * Emits up to two order lines per child, one for paid units and one for recognition units,
     * both referencing the child's parent sale item. Example: quantity 3 with recognition quantity
     * 1 gives a paid line of 2 and a recognition line of 1; a child with quantity 0 gives no
     * lines.
     */
    @Override
    public List<ConcessionOrderItem> getAddToOrderModels(int defaultDeliveryOption) {

        List<ConcessionOrderItem> result = new ArrayList<>();

        for (AlternateItem childItem : alternateItems) {

            int recognitionQuantity = getRecognitionQuantity(childItem.Id);
            int quantity = getQuantity(childItem.Id) - recognitionQuantity;

            if (quantity > 0) {
                ConcessionOrderItem concessionOrderItem = new ConcessionOrderItem();
                concessionOrderItem.setItemId(childItem.Id);
                concessionOrderItem.setHeadOfficeItemCode(childItem.HeadOfficeItemCode);
                concessionOrderItem.setQuantity(quantity);
                ConcessionOrderItem.ConcessionReference parent = new ConcessionOrderItem.ConcessionReference();
                parent.setItemId(childItem.ParentSaleItem.Id);
                concessionOrderItem.setParentSaleItem(parent);

                // A promo code goes on the paid line only for a non-zero discount type and only
                // when the parent has no deal, so deal pricing and a promo code are not combined
                // on it.
                if (childItem.canApplyDiscount() &&
                    childItem.getDiscountInfo() != null &&
                    childItem.getDiscountInfo().DiscountType != 0 &&
                    !hasDeal()) {
                    concessionOrderItem.setPromoCode(childItem.getDiscountInfo().Code);
                }

                // Delivery option comes from the parent concession's mode and must be set before
                // populateDeliveryInfoData, which adds seat info only when that option is 1.
                populateDeliveryOption(concessionOrderItem, defaultDeliveryOption);
                populateDeliveryInfoData(concessionOrderItem);
                result.add(concessionOrderItem);
            }

            if (recognitionQuantity > 0) {
                ConcessionOrderItem item = new ConcessionOrderItem();
                item.setItemId(childItem.Id);
                item.setHeadOfficeItemCode(childItem.HeadOfficeItemCode);
                item.setQuantity(recognitionQuantity);


                // Discount type 0 sends the recognition units under the promo code; every other
                // case sends them with the child's recognition id and sequence number.
                if (childItem.canApplyDiscount() &&
                    childItem.getDiscountInfo() != null &&
                    childItem.getDiscountInfo().DiscountType == 0) {
                    item.setPromoCode(childItem.getDiscountInfo().Code);
                } else {
                    item.setRecognitionId(String.valueOf(childItem.RecognitionId));
                    item.setRecognitionSequenceNumber(childItem.RecognitionSequenceNumber);
                }

                ConcessionOrderItem.ConcessionReference parent = new ConcessionOrderItem.ConcessionReference();
                parent.setItemId(childItem.ParentSaleItem.Id);
                item.setParentSaleItem(parent);
                populateDeliveryOption(item, defaultDeliveryOption);
                populateDeliveryInfoData(item);
                result.add(item);
            }
        }

        return result;
    }

    /**
     * Returns the live list, not a copy, so callers reach the actual child entries.
     */
    public List<Selection> getChildSelections() {
        return simplifiedSelections;
    }

    /**
     * Sums the paid units of each child at the price that child's getPriceInCents reports.
     * Example: child A with quantity 3, recognition 1, price 450 and child B with quantity 1 at
     * 300 give 2×450 + 1×300 = 1200 cents.
     */
    @Override
    public int getCostInCents() {
        int cost = 0;

        for (Selection item : simplifiedSelections) {
            int price = item.getPriceInCents();
            int quantity = getQuantity(item.getConcession().getId());
            int recognitionQuantity = getRecognitionQuantity(item.getConcession().getId());
            cost += (quantity - recognitionQuantity) * price;
        }

        return cost;
    }

    /**
     * Clones this parent once, then builds one DisplaySelection per child whose getQuantity is
     * positive, each wrapping a new ChildSelection over the clone with the original child's id, so
     * the rows read a copied snapshot of the counts rather than this live selection.
     */
    @Override
    @Deprecated
    public List<DisplaySelection> getDisplaySelection() {

        List<DisplaySelection> displaySelections = new ArrayList<>();
        ParentSelection clonedParent = (ParentSelection) this.clone();

        // build list according to quantity
        for (Selection item : simplifiedSelections) {
            if (item.getQuantity() > 0) {
                ChildSelection clonedSimplified = new ChildSelection((AlternateItem) item.getConcession(), clonedParent, item.getId());
                displaySelections.add(new DisplaySelection(clonedParent, clonedSimplified));
            }
        }

        return displaySelections;
    }

    /**
     * Only recognition units cost points. Example: two units redeemed on a child costing 150
     * points each add 300.
     */
    @Override
    public double getPointsCost() {
        double cost = 0;

        for (AlternateItem item : alternateItems) {
            cost += item.getRecognitionPointsCost() * getRecognitionQuantity(item.Id);
        }

        return cost;
    }

    /**
     * Totals the quantity of every child; recognition units are counted within these quantities,
     * as the cost methods subtract them from it.
     */
    @Override
    public int getQuantity() {
        int result = 0;

        for (QuantityHolder quantity : childItemIdQuantities.values()) {
            result += quantity.getQuantity();
        }

        return result;
    }

    /**
     * Throws for ids not among the alternate items; a known id with no holder reads as 0.
     */
    public int getQuantity(String itemId) {
        ensureValidItemId(itemId);

        QuantityHolder quantityHolder = childItemIdQuantities.get(itemId);
        Integer quantity = quantityHolder == null ? 0 : quantityHolder.getQuantity();

        return quantity == null ? 0 : quantity;
    }

    /**
     * Same lookup rules as getQuantity(String): unknown ids throw, a missing holder reads as 0.
     */
    public int getRecognitionQuantity(String itemId) {
        ensureValidItemId(itemId);

        QuantityHolder quantityHolder = childItemIdQuantities.get(itemId);

        Integer quantity = quantityHolder == null ? 0 : quantityHolder.getRecognitionQuantity();

        return quantity == null ? 0 : quantity;
    }

    /**
     * Unlike getCostInCents, this walks alternateItems and uses each child's retail price, so deal
     * prices play no part.
     */
    @Override
    public int getRetailCostInCents() {
        int cost = 0;

        for (AlternateItem item : alternateItems) {
            Integer price = item.getRetailPriceInCents();
            int quantity = getQuantity(item.Id);
            int recognitionQuantity = getRecognitionQuantity(item.Id);
            cost += (quantity - recognitionQuantity) * price;
        }

        return cost;
    }

    /**
     * Returns the live map; changes made through it skip the id check and the removal of zero
     * quantities that setQuantity applies.
     */
    public Map<String, QuantityHolder> getSelectionMap() {
        return childItemIdQuantities;
    }

    /**
     * valueFormat receives the quantity then the description. Example: with "%d x %s" and ", ",
     * quantities 2 and 1 give "2 x Cola, 1 x Fries"; children at zero are skipped and an empty
     * selection gives an empty string.
     */
    @Override
    public String getSummary(String valueFormat, String itemSeparator) {
        StringBuilder result = new StringBuilder();

        for (AlternateItem childItem : alternateItems) {
            int quantity = getQuantity(childItem.Id);
            if (quantity > 0) {
                if (result.length() > 0) result.append(itemSeparator);
                result.append(String.format(valueFormat, quantity, childItem.Description));
            }
        }

        return result.toString();
    }

    /**
     * Looks only at quantity, so a holder that carries just a recognition count does not count as
     * a selection.
     */
    public boolean hasSelection() {

        for (QuantityHolder holder : childItemIdQuantities.values()) {
            if (holder.getQuantity() > 0) return true;
        }

        return false;
    }

    /**
     * Combines the same fields equals uses, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + childItemIdQuantities.hashCode();
        return result;
    }

    /**
     * Replaces the map with the saved one and expects the bundle to hold SELECTIONS, since a
     * missing key yields a null map. Child deal data is not restored; the child list needs no
     * rebuild because it derives from alternateItems, which restore leaves untouched.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        childItemIdQuantities = (HashMap<String, QuantityHolder>) savedInstanceState.getSerializable(SELECTIONS);
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);

        outState.putSerializable(SELECTIONS, childItemIdQuantities);
    }

    /**
     * Updates every child whose concession id matches; an unknown id is ignored silently, unlike
     * the quantity setters.
     */
    public void setDealDefinitionId(String itemId, String definitionId) {
        for (Selection selection : simplifiedSelections) {
            if (selection.getConcession().getId().equals(itemId)) {
                selection.setDealDefinitionId(definitionId);
            }
        }
    }

    public void setDealDescription(String itemId, String description) {
        for (Selection selection : simplifiedSelections) {
            if (selection.getConcession().getId().equals(itemId)) {
                selection.setDealDescription(description);
            }
        }
    }

    public void setDealPriceCents(String itemId, Integer price) {
        for (Selection selection : simplifiedSelections) {
            if (selection.getConcession().getId().equals(itemId)) {
                selection.setDealPriceCents(price);
            }
        }
    }

    /**
     * Values below 1 drop the child's holder entirely, which also clears its recognition quantity;
     * otherwise the holder is created if needed and its quantity replaced, not added to.
     */
    public void setQuantity(String itemId, int quantity) {
        ensureValidItemId(itemId);

        if (quantity < 1) {
            childItemIdQuantities.remove(itemId);
        } else {

            QuantityHolder quantityHolder = childItemIdQuantities.get(itemId);

            if (quantityHolder == null) {
                quantityHolder = new QuantityHolder();
                childItemIdQuantities.put(itemId, quantityHolder);
            }

            quantityHolder.setQuantity(quantity);
        }
    }

    /**
     * Creates a holder with zero quantity if none exists; the value is not checked against the
     * quantity, so the caller must keep recognition at or below it for the cost math to stay
     * non-negative.
     */
    public void setRecognitionQuantity(String itemId, int quantity) {
        ensureValidItemId(itemId);

        QuantityHolder quantityHolder = childItemIdQuantities.get(itemId);

        if (quantityHolder == null) {
            quantityHolder = new QuantityHolder();
            childItemIdQuantities.put(itemId, quantityHolder);
        }

        quantityHolder.setRecognitionQuantity(quantity);
    }

    @Override
    public void setQuantity(int quantity) {
        // selected alternate items control quantities
        throw new IllegalStateException("Can not set quantity on Parent item. Set child item quantity instead");
    }

    /**
     * Clears every count first, including recognition quantities, then applies each entry through
     * setQuantity, so zero entries are dropped and an unknown id throws after the clear, leaving
     * only the entries applied before it.
     */
    public void setSelectionMap(Map<String, Integer> map) {
        // clear the map then set values
        childItemIdQuantities.clear();
        for (String childItemId : map.keySet()) {
            setQuantity(childItemId, map.get(childItemId));
        }
    }

    /**
     * Adds other's per-child counts into this one and zeroes them on other; returns false with
     * nothing changed if the base checks reject the merge. Example: this with 2 (1 recognition)
     * and other with 1 (0 recognition) leaves this at 3 (1 recognition).
     */
    @Override
    public boolean tryMergeFrom(Selection other) {

        if (!super.tryMergeFrom(other)) {
            return false;
        }

        // Reached only after the base checks pass; the cast expects other to be a ParentSelection.
        ParentSelection parentOther = (ParentSelection) other;

        for (AlternateItem item : alternateItems) {
            String id = item.Id;

            // Quantity is set before recognition: if the sum is 0, setQuantity removes the holder
            // and setRecognitionQuantity then recreates it with zeroes.
            setQuantity(id, getQuantity(id) + parentOther.getQuantity(id));
            setRecognitionQuantity(id, getRecognitionQuantity(id) + parentOther.getRecognitionQuantity(id));

            // clear other
            parentOther.setQuantity(id, 0);
            // Clearing in this order leaves other with a zero holder for each child rather than an
            // empty map.
            parentOther.setRecognitionQuantity(id, 0);

            // The base check already required equal definition ids, so this copies other's deal
            // description and each child's own deal price onto each child.
            if (parentOther.dealDefinitionId != null) {
                setDealDefinitionId(id, parentOther.dealDefinitionId);
                setDealDescription(id, parentOther.dealDescription);
                for (Selection otherChild : parentOther.simplifiedSelections) {
                    if (otherChild.getConcession().getId().equals(id)) {
                        setDealPriceCents(id, otherChild.getDealPriceCents());
                    }
                }
            }
        }

        return true;
    }

    /**
     * super.clone copies fields shallowly, including the parent's own deal fields, so the map and
     * child list would be shared with this instance; both are replaced below.
     */
    @Override
    public Selection clone() {

        ParentSelection clone = (ParentSelection) super.clone();

        // copy map and its holders
        clone.childItemIdQuantities = new HashMap<>();
        for (Map.Entry<String, QuantityHolder> entry : childItemIdQuantities.entrySet()) {
            QuantityHolder copy = new QuantityHolder();
            Integer quantity = entry.getValue().getQuantity();
            Integer recognitionQuantity = entry.getValue().getRecognitionQuantity();
            if (quantity != null) copy.setQuantity(quantity);
            if (recognitionQuantity != null) copy.setRecognitionQuantity(recognitionQuantity);
            clone.childItemIdQuantities.put(entry.getKey(), copy);
        }

        // recreate internal-lists
        clone.createInternalLists();

        // apply deal information using new definition.
        for (Selection simplified : simplifiedSelections) {
            // Only children with a deal are copied, matched by concession id, so each of the
            // clone's new children gets the same definition id, description and price as its
            // counterpart here.
            if (simplified.hasDeal()) {
                clone.setDealDefinitionId(simplified.getConcession().getId(), simplified.getDealDefinitionId());
                clone.setDealDescription(simplified.getConcession().getId(), simplified.getDealDescription());
                clone.setDealPriceCents(simplified.getConcession().getId(), simplified.getDealPriceCents());
            }
        }

        return clone;
    }
}
