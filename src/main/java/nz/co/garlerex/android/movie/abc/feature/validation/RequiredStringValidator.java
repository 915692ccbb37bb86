package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * Fails for a missing value, or one of only white space.
 */
public class RequiredStringValidator extends ValidatorBase<String> {

    public RequiredStringValidator(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public ValidationResult validate(String value) {
        return value == null || value.trim().isEmpty() ? ValidationResult.error(errorMessage) : ValidationResult.success();
    }
}
