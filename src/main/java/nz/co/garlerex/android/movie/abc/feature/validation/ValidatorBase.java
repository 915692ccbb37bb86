package nz.co.garlerex.android.movie.abc.feature.validation;

/**
 * A validator with the message it reports on failure.
 */
public abstract class ValidatorBase<T> implements Validator<T> {
    public final String errorMessage;

    public ValidatorBase(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
