/*
 * An immutable outcome, made only through success() and error(). A success carries a null
 * errorMessage, so read the message only when isValid is false.
 */
package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * The outcome of one validation: valid, or invalid with a message.
 */
public class ValidationResult {
    public final boolean isValid;
    public final String errorMessage;

    private ValidationResult(boolean isValid, String errorMessage) {
        this.isValid = isValid;
        this.errorMessage = errorMessage;
    }

    public static ValidationResult success() {
        return new ValidationResult(true, null);
    }

    public static ValidationResult error(String errorMessage) {
        return new ValidationResult(false, errorMessage);
    }
}
