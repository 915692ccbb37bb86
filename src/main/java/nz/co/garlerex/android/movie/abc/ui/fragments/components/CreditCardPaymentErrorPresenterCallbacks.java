package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import java.util.List;

import nz.co.garlerex.android.movie.abc.validation.FormValidator;

/**
 * Hears which fields of the credit card form failed validation.
 */
public interface CreditCardPaymentErrorPresenterCallbacks {
    void setFailedValidations(List<FormValidator.ValidationFail> validationFailures);
}
