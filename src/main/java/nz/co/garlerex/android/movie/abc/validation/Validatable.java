package nz.co.garlerex.android.movie.abc.validation;

/**
 * A form whose validation accessor fields FormValidator checks.
 */
public interface Validatable {
}
