/*
 * Holds the selected count and the recognised count for a SIMPLE concession, which has no options.
 * setQuantity lowers the recognised count when needed so that it never exceeds quantity. saveState
 * and restoreState carry both counts through a Bundle, and tryMergeFrom adds another selection's
 * counts into this one and then zeroes the other.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.selection;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

import nz.co.garlerex.android.framework.model.Concession;
import unnamed.ItemType;

public class NormalSelection extends SelectionBase implements Cloneable {

	public static final String RECOGNITION_QUANTITY = "recognition_quantity";
	public static final String QUANTITY = "quantity";

	public int recognitionQuantity;
	public int quantity;

	public NormalSelection(Concession concessionItem) {
		super(concessionItem);

		// Any other item type is rejected when the selection is built.
		if (concessionItem.getType() != ItemType.SIMPLE) {
			throw new IllegalArgumentException("Expected SIMPLE concession item");
		}
	}

	public NormalSelection(Concession concessionItem, int quantity) {
		this(concessionItem);
		this.quantity = quantity;	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		// The exact class must match, so other kinds of selection never compare equal.
		if ((o == null) || (NormalSelection.class != o.getClass())) {
			return false;
		}

		if (!super.equals(o)) {
			return false;
		}

		NormalSelection that = (NormalSelection) o;

		// Only quantity is compared here, not recognitionQuantity, which matches hashCode.
		if (quantity != that.quantity) {
			return false;
		}

		return true;
	}

	@Override
	/** Returns a list holding a single copy of this selection. */
	@Deprecated
	public List<DisplaySelection> getDisplaySelection() {
		return Arrays.asList(new DisplaySelection(clone()));
	}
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

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + getQuantity();
		return result;
	}

	@Override
	public void restoreState(Bundle bundle) {
		super.restoreState(bundle);

		quantity = bundle.getInt(QUANTITY);
		recognitionQuantity = bundle.getInt(RECOGNITION_QUANTITY);
	}

	@Override
	public void saveState(Bundle bundle) {
		super.saveState(bundle);

		bundle.putInt(QUANTITY, quantity);
		bundle.putInt(RECOGNITION_QUANTITY, recognitionQuantity);
	}

	@Override
	public void setQuantity(int quantity) {
		// Example: with recognitionQuantity 3, setQuantity(2) lowers it to 2, while a
		// recognitionQuantity of 1 stays at 1.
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
		if (!super.tryMergeFrom(other)) {
			return false;
		}

		// Reached only when the base merge accepted other; its counts are then added to this
		// selection.
		quantity += other.getQuantity();
		recognitionQuantity += other.getRecognitionQuantity();

		// Zeroing other hands its units over, so the combined total is not counted twice.
		other.setQuantity(0);
		other.setRecognitionQuantity(0);

		return true;
	}
}
