package nz.co.garlerex.android.movie.abc.ui.elements;

import android.view.View;

import java.util.List;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.iface.IValidationCallback;

/**
 * Validation callback that shows nothing: the caller only wants to know whether the form is valid.
 */
public class SilentValidationCallback implements IValidationCallback {
    @Override
    public void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations, List<View> invalidViews) {
    }
}
