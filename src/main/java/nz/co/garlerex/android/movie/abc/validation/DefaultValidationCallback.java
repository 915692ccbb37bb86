/*
 * Passes each failure's message id to that failure's own accessor, in list order; the success flag
 * is not read, and an empty list does nothing.
 */
package nz.co.garlerex.android.movie.abc.validation;

import java.util.List;

/**
 * Shows each failed field's message on that field.
 */
public class DefaultValidationCallback implements IValidationCallback {

    @Override
    public void validationComplete(boolean validationSuccess, List<FormValidator.ValidationFail> validationFailures) {
        for (FormValidator.ValidationFail validationFail : validationFailures) {
            validationFail.validationAccessor.handleError(validationFail.messageId);
        }
    }
}
