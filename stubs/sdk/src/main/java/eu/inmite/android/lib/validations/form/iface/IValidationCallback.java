// Stand-in for the komensky form validation library (eu.inmite...validations, not served): hears the result of FormValidator.validate.
package eu.inmite.android.lib.validations.form.iface;

import android.view.View;

import java.util.List;

import eu.inmite.android.lib.validations.form.FormValidator;

public interface IValidationCallback {
    /** The fails come sorted by order; invalidViews holds the view of each fail, in that order. */
    void validationComplete(boolean result, List<FormValidator.ValidationFail> failedValidations, List<View> invalidViews);
}
