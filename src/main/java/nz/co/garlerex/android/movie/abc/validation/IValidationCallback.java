package nz.co.garlerex.android.movie.abc.validation;

import java.util.List;

/**
 * Hears the result of FormValidator.validate.
 */
public interface IValidationCallback {

    /**
     * The fails come sorted by their order.
     */
    void validationComplete(boolean validationSuccess, List<FormValidator.ValidationFail> validationFailures);
}
