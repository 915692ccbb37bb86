package nz.co.garlerex.android.movie.abc.ui.views;

import androidx.databinding.ObservableInt;

/**
 * A count that the stepper's buttons move by one between a minimum and a maximum. The count is
 * hidden while it is at the minimum, so the stepper then shows just its buttons.
 */
public class NumericStepperViewModel implements INumericStepperViewModel {
    private final ObservableInt number;
    private final int minimum;
    private final int maximum;

    public NumericStepperViewModel(int initial, int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.number = new ObservableInt(Math.max(minimum, Math.min(initial, maximum)));
    }

    @Override
    public boolean isQuantityLabelHidden() {
        return number.get() <= minimum;
    }

    /** Adds one, unless at the maximum; returns the count. */
    @Override
    public int onAdd() {
        if (number.get() < maximum) {
            number.set(number.get() + 1);
        }
        return number.get();
    }

    /** Takes one away, unless at the minimum; returns the count. */
    @Override
    public int onRemove() {
        if (number.get() > minimum) {
            number.set(number.get() - 1);
        }
        return number.get();
    }

    @Override
    public ObservableInt getNumber() {
        return number;
    }
}
