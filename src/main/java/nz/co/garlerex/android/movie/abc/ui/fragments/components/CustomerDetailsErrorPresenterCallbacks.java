package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import java.util.List;

import eu.inmite.android.lib.validations.form.FormValidator;

/**
 * Hears which fields of the customer details failed validation.
 */
public interface CustomerDetailsErrorPresenterCallbacks {
    void setFailedValidations(List<FormValidator.ValidationFail> validations);
}
