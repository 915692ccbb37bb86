/*
 * Shows form validation results on text views. It passes the failures to an optional presenter,
 * clears the error on every invalid TextView, then sets each failure's message on its TextView.
 */
package nz.co.garlerex.android.movie.abc.ui.elements;

import android.view.View;
import android.widget.TextView;

import eu.inmite.android.lib.validations.form.FormValidator;
import eu.inmite.android.lib.validations.form.iface.IValidationCallback;

import java.util.List;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.CustomerDetailsErrorPresenterCallbacks;

public class SimpleTextViewErrorCallback implements IValidationCallback {

    /**
     * When non-null, only failures on this view get a message; when null, every failing TextView
     * does.
     */
    public final View mView;
    public final CustomerDetailsErrorPresenterCallbacks mCustomerDetailsErrorPresenter;

    public SimpleTextViewErrorCallback(View view, CustomerDetailsErrorPresenterCallbacks customerDetailsErrorPresenterCallbacks) {
        mView = view;
        mCustomerDetailsErrorPresenter = customerDetailsErrorPresenterCallbacks;
    }

    @Override
    public void validationComplete(boolean isValid, List<FormValidator.ValidationFail> failedValidations, List<View> invalidViews) {
        if (mCustomerDetailsErrorPresenter != null) {
            mCustomerDetailsErrorPresenter.setFailedValidations(failedValidations);
        }

        for (View invalidView : invalidViews) {
            if (invalidView instanceof TextView) {
                ((TextView) invalidView).setError(null);
            }
        }

        // Runs after the clearing loop, so each failing view ends up showing a message; with
        // several failures on one view, the last one's message stays.
        for (FormValidator.ValidationFail validationFail : failedValidations) {
            if (validationFail.view instanceof TextView && (mView == null || mView == validationFail.view)) {
                ((TextView) validationFail.view).setError(validationFail.message);
            }
        }
    }
}
