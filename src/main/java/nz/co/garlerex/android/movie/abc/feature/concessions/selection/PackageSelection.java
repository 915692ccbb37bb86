/*
 * Holds the choice for a PACKAGE or PACKAGE_SIMPLE concession: its quantity, its recognised count
 * and, for each child item that offers alternates, which alternates were picked and how many.
 * Children with alternates are looked up in selections by child id and then alternate id. Children
 * without alternates are always included at their own Quantity. getAddToOrderModels and getSummary
 * both walk packageItems in order using this split. setQuantity(group, option, n) keeps zero
 * counts out of the map, so equals, hashCode and tryMergeFrom compare selections by content, and
 * clone copies both map levels.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AlternateItem;
import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ConcessionOrderItem;
import unnamed.ConcessionPackageChildItem;
import unnamed.ItemType;
import unnamed.ConcessionItem;

public class PackageSelection extends SelectionBase implements Cloneable {

	/**
	 * Bundle keys used by saveState and restoreState.
	 */
	public static final String QUANTITY = "quantity";
	public static final String RECOGNITION_QUANTITY = "recognition_quantity";
	public static final String SELECTIONS = "selections";

	public final ConcessionPackageChildItem[] packageItems;
	public int recognitionQuantity;

	// group id -> (modifier id -> quantity)
	public TreeMap<String, TreeMap<String, Integer>> selections;
	public int quantity;

	public PackageSelection(Concession concessionItem) {
		super(concessionItem);
		selections = new TreeMap<>();
		// Both package kinds are accepted, and any other type is rejected before the cast below.
		if (concessionItem.getType() != ItemType.PACKAGE && concessionItem.getType() != ItemType.PACKAGE_SIMPLE) {
			throw new IllegalArgumentException("Expected PACKAGE concession item");
		}

		// The reference is final, so it stays bound to this concession's children.
		packageItems = ((ConcessionItem)concessionItem).PackageChildItems;
	}

	public PackageSelection(Concession concessionItem, int quantity) {
		this(concessionItem);
		this.quantity = quantity;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		// The exact class must match, so instances of subclasses never compare equal.
		if ((o == null) || (PackageSelection.class != o.getClass())) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		PackageSelection that = (PackageSelection) o;

		if (quantity != that.quantity) {
			return false;
		}

		// recognitionQuantity takes no part in equality, which matches hashCode.
		return selections.equals(that.selections);
	}

	@Override
	public List<ConcessionOrderItem> getAddToOrderModels(int requestId) {
		List<ConcessionOrderItem> result = super.getAddToOrderModels(requestId);
		// This list is built once, and every order item from super gets the same content.
		List<ConcessionOrderItem.ConcessionPackageChildItem> modifiers = new ArrayList<>();
		for (ConcessionPackageChildItem packageChildItem : packageItems) {

			// package item with alternate options
			if (packageChildItem.AlternateItems != null && packageChildItem.AlternateItems.length > 0) {
				AlternateItem[] options = packageChildItem.AlternateItems;
				for (AlternateItem option : options) {
					// Each picked alternate becomes its own child entry, pointing back to the
					// package child through a parent reference.
					int quantity = getQuantity(packageChildItem.Id, option.Id);
					if (quantity > 0) {
						ConcessionOrderItem.ConcessionPackageChildItem child = new ConcessionOrderItem.ConcessionPackageChildItem();
						child.setParentSaleItem(new ConcessionOrderItem.ConcessionReference(packageChildItem.Id, packageChildItem.HeadOfficeItemCode));
						child.setItemId(option.getId());
						child.setQuantity(quantity);
						// Delivery info is attached only when there are delivery seats; a null or
						// empty seat list leaves it unset.
						if (getDeliverySeats() != null && !getDeliverySeats().isEmpty()){
							child.setDeliveryInfo(getDeliveryInfo());
						}
						modifiers.add(child);
					}
				}

			//regular package item
			} else {
				ConcessionOrderItem.ConcessionPackageChildItem child = new ConcessionOrderItem.ConcessionPackageChildItem();
				child.setItemId(packageChildItem.Id);
				// A fixed child is sent at its configured Quantity, and selections is not
				// consulted.
				child.setQuantity(packageChildItem.Quantity);
				if (getDeliverySeats() != null && !getDeliverySeats().isEmpty()){
					child.setDeliveryInfo(getDeliveryInfo());
				}
				modifiers.add(child);
			}
		}

		// Giving each item a separate list means that editing one order item's children leaves the
		// others unchanged.
		for (ConcessionOrderItem item : result) {
			// each item gets its own copy of the list
			item.setPackageChildItems(new ArrayList<>(modifiers));
		}

		return result;	}

	@Override
	/** Returns a list holding a single copy of this selection. */
	@Deprecated
	public List<DisplaySelection> getDisplaySelection() {
		return Arrays.asList(new DisplaySelection(clone()));
	}

	public ConcessionPackageChildItem[] getPackageItems() {
		// Returns the array itself, not a copy.
		return packageItems;
	}

	/** Gets the quantity of this item to satisfy */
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
		// A missing group or option reads as zero.
		if (selections.get(groupId) == null) {
			return 0;
		}

		Integer itemQuantity = selections.get(groupId).get(optionId);
		return itemQuantity == null ? 0 : itemQuantity;
	}

	/**
	 * Sets the quantity for a given (groupId, optionId). This also creates groups and options, and deletes
	 * them when quantity is zero.
	 */
	public void setQuantity(String groupId, String optionId, int quantity) {
		// Setting zero on a group that does not exist does nothing.
		if (selections.get(groupId) == null) {
			if (quantity == 0) {
				return;
			}

			selections.put(groupId, new TreeMap<String, Integer>());
		}

		// Removes the option, and the group if it is left empty, so zero counts never remain in
		// the map.
		if (quantity == 0) {
			selections.get(groupId).remove(optionId);
			if (selections.get(groupId).isEmpty()) {
				selections.remove(groupId);
			}
			return;
		}

		selections.get(groupId).put(optionId, quantity);
	}

	/** Gets the total selected quantity for a given group. */
	public int getQuantity(String groupId) {
		if (selections.get(groupId) == null) {
			return 0;
		}

		int result = 0;
		// Reads the inner map directly and skips null values; the result is the sum of the group's
		// counts, e.g. 1 and 2 give 3.
		for (String optionId : selections.get(groupId).keySet()) {
			Integer groupQuantity = selections.get(groupId).get(optionId);
			if (groupQuantity == null) {
				continue;
			}
			result += groupQuantity;
		}

		return result;
	}

	/**
	 * Replaces the given group's selections with only the given option, with quantity 1.
	 */
	public void singleSelect(String groupId, String optionId) {
		// Writes the map directly instead of going through setQuantity, so the group always ends
		// holding only this option at 1.
		selections.put(groupId, new TreeMap<String, Integer>());
		selections.get(groupId).put(optionId, 1);
	}

	public TreeMap<String, TreeMap<String, Integer>> getSelectionMap() {
		// Returns the live map, so changes made through it alter this selection.
		return selections;
	}

	public void setSelectionMap(TreeMap<String, TreeMap<String, Integer>> map) {
		// The given map is used directly and is not copied.
		selections = map;
	}

	@Override
	public String getSummary(String countFormat, String seperator) {
		StringBuilder sb = new StringBuilder();
		for (ConcessionPackageChildItem packageChildItem : packageItems) {

			// package item with alternate options
			if (packageChildItem.AlternateItems != null && packageChildItem.AlternateItems.length > 0) {
				AlternateItem[] options = packageChildItem.AlternateItems;
				for (AlternateItem option : options) {
					// Alternate counts are per package, so the number shown is multiplied by the
					// package quantity.
					int quantity = getQuantity(packageChildItem.Id, option.Id);
					if (quantity > 0) {
						if (sb.length() > 0) {
							sb.append(seperator);
						}

						sb.append(String.format(countFormat, quantity * getQuantity(), option.Description));
					}
				}

				//regular package item
			} else {
				if (sb.length() > 0) {
					sb.append(seperator);
				}

				// Fixed children always appear: a child with Quantity 2 in a package of quantity 3
				// is formatted with 6.
				sb.append(String.format(countFormat, packageChildItem.Quantity *  getQuantity(), packageChildItem.Description));
			}
		}

		return sb.toString();
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + getQuantity();
		// Uses the same fields as equals, so equal selections get equal hashes.
		result = 31 * result + selections.hashCode();
		return result;
	}

	@Override
	public void restoreState(Bundle bundle) {
		super.restoreState(bundle);

		quantity = bundle.getInt(QUANTITY);
		recognitionQuantity = bundle.getInt(RECOGNITION_QUANTITY);
		// Reads back the nested TreeMap that saveState stored under SELECTIONS.
		selections = (TreeMap<String, TreeMap<String, Integer>>) bundle.getSerializable(SELECTIONS);
	}

	@Override
	public void saveState(Bundle bundle) {
		super.saveState(bundle);

		bundle.putInt(QUANTITY, quantity);
		bundle.putSerializable(SELECTIONS, selections);

		bundle.putInt(RECOGNITION_QUANTITY, recognitionQuantity);
	}

	@Override
	public void setQuantity(int quantity) {
		// Example: with recognitionQuantity 3, setQuantity(2) lowers it to 2.
		this.quantity = quantity;

		// recognition quantity never exceeds quantity
		recognitionQuantity = Math.min(recognitionQuantity, quantity);
	}

	@Override
	public void setRecognitionQuantity(int quantity) {
		this.recognitionQuantity = quantity;
	}

	@Override
	public boolean tryMergeFrom(Selection other) {
		// Reached only after the base merge accepted other, which is then cast to
		// PackageSelection.
		if (!super.tryMergeFrom(other)) {
			return false;
		}

		PackageSelection otherSelection = (PackageSelection) other;
		// Only packages with identical alternate picks are merged.
		if (!this.selections.equals(otherSelection.selections)) {
			return false;
		}

		quantity += other.getQuantity();
		recognitionQuantity += other.getRecognitionQuantity();

		// Zeroing other hands its units over, so the combined total is not counted twice.
		other.setQuantity(0);
		other.setRecognitionQuantity(0);

		return true;
	}

	@Override
	public Selection clone() {
		PackageSelection self = (PackageSelection) super.clone();
		// Each inner map is copied into a new TreeMap, so edits to the clone's selections never
		// reach this one.
		TreeMap<String, TreeMap<String, Integer>> copy = new TreeMap<>();
		for (Map.Entry<String, TreeMap<String, Integer>> entry : selections.entrySet()) {
			copy.put(entry.getKey(), new TreeMap<>(entry.getValue()));
		}

		self.selections = copy;

		return self;
	}
}
