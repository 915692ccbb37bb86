package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * Checks one value and says whether it is valid, with the message to show when it is not.
 */
public interface Validator<T> {
    ValidationResult validate(T value);
}
