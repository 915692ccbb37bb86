/*
 * Holds one choice of a MODIFIER concession: how many units (quantity), how many of those are
 * recognised (recognitionQuantity), and, for each modifier group, which modifiers were picked and
 * how many of each. The pricing, retail, summary and order-building methods all walk
 * modifierGroups in order and look up each modifier's count in the selections map, so map entries
 * for modifiers outside the concession's groups are ignored there. setQuantity(group, option, n)
 * keeps zero counts out of the map, and equals, hashCode and tryMergeFrom compare selections by
 * content. saveState and restoreState carry quantity and selections through a Bundle, and clone
 * copies both map levels.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionModifier;
import unnamed.ConcessionOrderItem;
import unnamed.ItemType;
import unnamed.ConcessionItem;
import unnamed.ModifierGroup;

public class ModifierSelection extends SelectionBase implements Cloneable {

	/**
	 * Bundle keys used by saveState and restoreState.
	 */
	public static final String QUANTITY = "quantity";
	public static final String SELECTIONS = "selections";

	/**
	 * Never null after construction, because a concession without groups gets an empty array.
	 */
	public ModifierGroup[] modifierGroups;
	public int recognitionQuantity;

	// group id -> (modifier id -> quantity)
	public TreeMap<String, TreeMap<String, Integer>> selections;
	public int quantity;

	public ModifierSelection(Concession concessionItem) {
		super(concessionItem);
		selections = new TreeMap<>();

		// The type check can only run after super(...), but it rejects a wrong item before the
		// cast below.
		if (concessionItem.getType() != ItemType.MODIFIER) {
			throw new IllegalArgumentException("Expected MODIFIER concession item");
		}

		modifierGroups = ((ConcessionItem)concessionItem).ModifierGroups;
		// Using an empty array lets every loop over modifierGroups run without a null check.
		if (modifierGroups == null) {
			modifierGroups = new ModifierGroup[0];
		}
	}

	public ModifierSelection(Concession concessionItem, int quantity) {
		this(concessionItem);
		this.quantity = quantity;
	}
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		// This compares the exact class rather than using instanceof, so an instance of a subclass
		// never equals a ModifierSelection.
		if ((o == null) || (ModifierSelection.class != o.getClass())) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		ModifierSelection that = (ModifierSelection) o;

		if (quantity != that.quantity) {
			return false;
		}

		// recognitionQuantity takes no part in equality, which matches hashCode.
		return selections.equals(that.selections);
	}

	@Override
	public List<ConcessionOrderItem> getAddToOrderModels(int requestId) {
		// The base order items come from super, and the same modifier content is attached to each
		// of them.
		List<ConcessionOrderItem> result = super.getAddToOrderModels(requestId);

		List<ConcessionOrderItem.OrderConcessionModifier> modifiers = new ArrayList<>();
		for (ModifierGroup group : modifierGroups) {
			for (ConcessionModifier modifier : group.Modifiers) {
				// Only modifiers with a positive count become order modifiers, and the per-unit
				// count from selections is passed unchanged.
				int quantity = getQuantity(group.Id, modifier.Id);
				if (quantity > 0) {
					modifiers.add(new ConcessionOrderItem.OrderConcessionModifier(modifier.Id, null, modifier.PriceInCents, quantity));
				}
			}
		}

		for (ConcessionOrderItem item : result) {
			// each item gets its own copy of the list
			item.setModifiers(new ArrayList<>(modifiers));
		}

		return result;
	}

	public ModifierGroup[] getClonedModifierGroups() {
		// Cloning an array is shallow, so the ModifierGroup objects are shared with this
		// selection.
		return modifierGroups.clone();
	}

	/** Gets the value of this concession item in cents for this selection. */
	@Override
	public int getCostInCents() {
		// The base price is charged only for unrecognised units, but modifier cost is charged for
		// every unit. Example: base 500, quantity 3, recognitionQuantity 1, one modifier at 100
		// chosen twice gives 500 * (3 - 1) = 1000, plus (100 * 2) * 3 = 600, for 1600.
		int itemPrice = super.getPriceInCents();
		int unrecognizedCost = itemPrice * (getQuantity() - getRecognitionQuantity());

		getConcession().getDiscountInfo();

		int optionsCost = 0;
		for (ModifierGroup group : modifierGroups) {
			for (ConcessionModifier modifier : group.Modifiers) {
				int choiceQuantity = getQuantity(group.Id, modifier.Id);
				if (choiceQuantity <= 0) {
					continue;
				}

				int choiceCost = priceInCents(modifier) * choiceQuantity;

				optionsCost += choiceCost;
			}
		}

		int recognizedCost = optionsCost * getQuantity();
		return unrecognizedCost + recognizedCost;
	}

	@Override
	/** Returns a list holding a single copy of this selection. */
	@Deprecated
	public List<DisplaySelection> getDisplaySelection() {
		return Arrays.asList(new DisplaySelection(clone()));
	}

	@Override
	public int getPriceInCents() {
		// Price of one unit: the base price plus each chosen modifier at its per-unit count, e.g.
		// 500 + 100 * 2 = 700. Recognition is not applied here.
		final int priceInCentsForBaseItem = getPriceInCentsForBaseItem();
		final int priceInCentsForModifiers = getPriceInCentsForModifiers();
		return priceInCentsForBaseItem + priceInCentsForModifiers;
	}

	public int getPriceInCentsForBaseItem()	{
		return super.getPriceInCents();
	}

	public int getPriceInCentsForModifiers(){
		int optionsCost = 0;

		getConcession().getDiscountInfo();
		for (ModifierGroup group : modifierGroups) {
			for (ConcessionModifier modifier : group.Modifiers) {
				int choiceQuantity = getQuantity(group.Id, modifier.Id);
				if (choiceQuantity <= 0) {
					continue;
				}

				int choiceCost = priceInCents(modifier) * choiceQuantity;

				optionsCost += choiceCost;
			}
		}

		return optionsCost;	}

	/** Gets the current quantity of this item which is selected. */
	@Override
	public int getQuantity() {
		return quantity;
	}

	/** Gets the recognition quantity. */
	@Override
	public int getRecognitionQuantity() {
		return recognitionQuantity;
	}

	/** Gets the number currently selected for given (groupId, optionId). */
	public int getQuantity(String groupId, String optionId) {
		// A missing group or option counts as zero, so callers never get null.
		if (selections.get(groupId) == null) {
			return 0;
		}

		Integer itemQuantity = selections.get(groupId).get(optionId);
		return itemQuantity == null ? 0 : itemQuantity;
	}

	/**
	 * Sets the quantity for a given (groupId, optionId). This automatically creates
	 * groups and options, and deletes them when quantity is zero.
	 */
	public void setQuantity(String groupId, String optionId, int quantity) {
		// Setting zero on a group that does not exist does nothing, so no empty group is created.
		if (selections.get(groupId) == null) {
			if (quantity == 0) {
				return;
			}

			selections.put(groupId, new TreeMap<String, Integer>());
		}

		// Removing the option, and then the group if it is left empty, keeps zero counts out of
		// the map, so two selections with the same picks compare equal.
		if (quantity == 0) {
			selections.get(groupId).remove(optionId);
			if (selections.get(groupId).isEmpty()) {
				selections.remove(groupId);
			}
			return;
		}

		// Any nonzero value is stored as given, negative values included.
		selections.get(groupId).put(optionId, quantity);
	}

	/** Gets the quantity for a given group of option. */
	public int getQuantity(String groupId) {
		if (selections.get(groupId) == null) {
			return 0;
		}

		int result = 0;
		// Adds up every option count stored for the group, e.g. counts of 1 and 2 give 3.
		for (String optionId : selections.get(groupId).keySet()) {
			result += getQuantity(groupId, optionId);
		}

		return result;
	}

	/**
	 * Clears the given group and selects only the given option in it, with quantity 1.
	 */
	public void singleSelectModifier(String groupId, String optionId) {
		// clearGroup leaves an empty map for the group, and setQuantity then adds one entry, so
		// the group ends holding only this option at 1.
		clearGroup(groupId);
		setQuantity(groupId, optionId, 1);
	}

	public void clearGroup(String groupId) {
		// The group is replaced with an empty map rather than removed, so its key stays present
		// even when nothing is selected in it.
		selections.put(groupId, new TreeMap<String, Integer>());
	}

	public TreeMap<String, TreeMap<String, Integer>> getSelectionMap() {
		// Returns the live map, not a copy, so changes made through it alter this selection.
		return selections;
	}

	public void setSelectionMap(TreeMap<String, TreeMap<String, Integer>> map) {
		// The given map is used directly and is not copied.
		selections = map;
	}

	@Override
	public String getSummary(String countFormat, String seperator) {
		StringBuilder sb = new StringBuilder();
		for (ModifierGroup group : modifierGroups) {
			// A missing MaximumQuantity counts as 0, so it takes the counted form below.
			int groupMaximum = group.MaximumQuantity != null ? group.MaximumQuantity : 0;
			for (ConcessionModifier choice : group.Modifiers) {
				int choiceQuantity = getQuantity(group.Id, choice.Id);
				if (choiceQuantity <= 0) {
					continue;
				}

				if (sb.length() > 0) {
					sb.append(seperator);
				}

				// A group limited to one pick shows only the description. Other groups show the
				// total count: a modifier chosen 2 per unit on quantity 3 is formatted with 6.
				if (groupMaximum == 1) {
					sb.append(choice.Description);
				} else {
					sb.append(String.format(countFormat, choiceQuantity * getQuantity(), choice.Description));
				}
			}
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Uses the same fields as equals, so equal selections get equal hashes.
		result = 31 * result + getQuantity();
		result = 31 * result + selections.hashCode();
		return result;
	}

	@Override
	public void restoreState(Bundle bundle) {
		super.restoreState(bundle);

		quantity = bundle.getInt(QUANTITY);
		// Reads back the nested TreeMap that saveState stored under SELECTIONS.
		selections = (TreeMap<String, TreeMap<String, Integer>>) bundle.getSerializable(SELECTIONS);
	}

	@Override
	public void saveState(Bundle bundle) {
		super.saveState(bundle);

		bundle.putInt(QUANTITY, quantity);
		// TreeMap is Serializable, so the whole nested map can be put into the Bundle.
		bundle.putSerializable(SELECTIONS, selections);
	}

	@Override
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	@Override
	public void setRecognitionQuantity(int quantity) {
		this.recognitionQuantity = quantity;
	}

	@Override
	public int getRetailPriceInCents() {
		// Adds the chosen modifiers, at their per-unit counts, to the base retail price of one
		// unit.
		int retail = super.getRetailPriceInCents();

		for (ModifierGroup group : modifierGroups) {
			for (ConcessionModifier modifier : group.Modifiers) {
				int choiceQuantity = getQuantity(group.Id, modifier.Id);
				if (choiceQuantity <= 0) {
					continue;
				}

				int choiceCost = priceInCents(modifier) * choiceQuantity;

				retail += choiceCost;
			}
		}

		return retail;
	}

	@Override
	public int getRetailCostInCents() {
		// Uses the same split as getCostInCents, but the base part takes the retail price;
		// modifier prices are unchanged.
		int itemPrice = super.getRetailPriceInCents();
		int unrecognizedCost = itemPrice * (getQuantity() - getRecognitionQuantity());

		int optionsCost = 0;
		for (ModifierGroup group : modifierGroups) {
			for (ConcessionModifier modifier : group.Modifiers) {
				int choiceQuantity = getQuantity(group.Id, modifier.Id);
				if (choiceQuantity <= 0) {
					continue;
				}

				int choiceCost = priceInCents(modifier) * choiceQuantity;
				optionsCost += choiceCost;
			}
		}

		int recognizedCost = optionsCost * getQuantity();
		return unrecognizedCost + recognizedCost;
	}

	@Override
	public boolean tryMergeFrom(Selection other) {
		// This point is reached only after the base merge accepted other, which is then cast to
		// ModifierSelection.
		if (!super.tryMergeFrom(other)) {
			return false;
		}

		ModifierSelection otherSelection = (ModifierSelection) other;
		// Only selections with identical picks are merged, so combining never mixes different
		// modifier sets.
		if (!this.selections.equals(otherSelection.selections)) {
			return false;
		}

		quantity += other.getQuantity();
		recognitionQuantity += other.getRecognitionQuantity();

		// Zeroing other moves its units into this selection, so they are not counted twice.
		other.setQuantity(0);
		other.setRecognitionQuantity(0);

		return true;
	}

	/** A modifier that comes without a price costs nothing. */
	private static int priceInCents(ConcessionModifier modifier) {
		// A null price is read as 0.
		return modifier.PriceInCents != null ? modifier.PriceInCents : 0;
	}

	@Override
	public Selection clone() {
		// Each inner map is copied into a new TreeMap, so edits to the clone's selections never
		// reach this one. Integer values are immutable and can be shared.
		ModifierSelection self = (ModifierSelection) super.clone();
		TreeMap<String, TreeMap<String, Integer>> copy = new TreeMap<>();
		for (Map.Entry<String, TreeMap<String, Integer>> entry : selections.entrySet()) {
			copy.put(entry.getKey(), new TreeMap<>(entry.getValue()));
		}

		self.selections = copy;

		return self;
	}
}
