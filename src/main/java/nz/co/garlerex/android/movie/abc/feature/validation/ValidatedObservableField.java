/*
 * An ObservableField that runs its validators over the current value and keeps only the failing
 * results. The first failure's message goes into errorDisplay when one is attached, and a pass
 * clears it. With validateOnChange on, each change notification revalidates before listeners are
 * told.
 */
package nz.co.garlerex.android.movie.abc.feature.validation;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.ObservableField;

public class ValidatedObservableField<T> extends ObservableField<T> {

    /**
     * Run in list order, so the first failing validator decides which message is shown.
     */
    public final List<Validator<T>> validators = new ArrayList<>();

    /**
     * Cleared and rebuilt on every validate call.
     */
    public final List<ValidationResult> validationErrors = new ArrayList<>();

    public ObservableField<String> errorDisplay;

    public boolean validateOnChange = false;

    public ValidatedObservableField() {
        super();
    }

    public ValidatedObservableField(T value) {
        super(value);
    }

    public boolean getValidateOnChange() {
        return validateOnChange;
    }

    /**
     * Validation runs before super so listeners already see the updated errors and errorDisplay.
     */
    @Override
    public synchronized void notifyChange() {
        if (validateOnChange)
            validate();
        super.notifyChange();
    }

    @Override
    public void notifyPropertyChanged(int fieldId) {
        if (validateOnChange)
            validate();
        super.notifyPropertyChanged(fieldId);
    }

    /**
     * Acts only on a real change; turning it on validates at once, while turning it off leaves
     * existing errors as they are.
     */
    public void setValidateOnChange(boolean shouldValidateOnChange) {
        if (validateOnChange != shouldValidateOnChange) {
            validateOnChange = shouldValidateOnChange;

            if (validateOnChange)
                validate();
        }
    }

    /**
     * With validators A and B where only B fails, the list holds B's result and errorDisplay shows
     * its message; an empty validator list always returns true and clears the display.
     */
    public boolean validate() {
        validationErrors.clear();

        for (Validator<T> v : validators) {

            ValidationResult result = v.validate(get());

            if (!result.isValid)
                validationErrors.add(result);
        }

        boolean isValid = validationErrors.isEmpty();

        if (isValid) {
            if (errorDisplay != null)
                errorDisplay.set(null);
        } else {
            if (errorDisplay != null)
                errorDisplay.set(validationErrors.get(0).errorMessage);
        }

        return isValid;
    }
}
