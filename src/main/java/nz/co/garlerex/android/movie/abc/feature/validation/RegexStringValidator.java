/*
 * Checks a string against a regex pattern, counting null or empty input as valid and otherwise
 * returning the stored error message when the whole string fails to match.
 */
package nz.co.garlerex.android.movie.abc.feature.validation;

import java.util.regex.Pattern;

import unnamed.NullSafeStringUtils;

public class RegexStringValidator extends ValidatorBase<String> {

    public final Pattern regexPattern;

    public RegexStringValidator(String errorMessage, Pattern regexCmp) {
        super(errorMessage);
        this.regexPattern = regexCmp;
    }

    @Override
    public ValidationResult validate(String value) {
        if (NullSafeStringUtils.isEmpty(value)) {
            return ValidationResult.success();
        }

        // matches() needs the entire string to fit, so a pattern of one or more digits rejects
        // "12a" even though it contains digits.
        boolean isValid = regexPattern.matcher(value).matches();

        return isValid ? ValidationResult.success() : ValidationResult.error(errorMessage);
    }
}
