package nz.co.garlerex.android.movie.abc.validation;

import java.util.List;

/**
 * Shows nothing: for checking a form without telling the user.
 */
public class SilentValidationCallback implements IValidationCallback {

    @Override
    public void validationComplete(boolean validationSuccess, List<FormValidator.ValidationFail> validationFailures) {
    }
}
