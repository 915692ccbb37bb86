/*
 * Numeric stepper view model: add and remove return ints, and the count is an ObservableInt.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import androidx.databinding.ObservableInt;

public interface INumericStepperViewModel {

    public boolean isQuantityLabelHidden();

    public int onAdd();

    public int onRemove();

    public ObservableInt getNumber();
}
