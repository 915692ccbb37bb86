package nz.co.garlerex.android.movie.abc.validation;

import java.lang.annotation.Annotation;

/**
 * One field of a form as FormValidator sees it: the value a check reads, where its error shows,
 * and whether it is checked at all.
 */
public interface ValidationAccessor {

    String getValue(Annotation annotation);

    /**
     * Shows the error message; 0 clears it.
     */
    void handleError(int errorResId);

    boolean isDisabled();
}
