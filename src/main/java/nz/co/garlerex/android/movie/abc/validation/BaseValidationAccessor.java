package nz.co.garlerex.android.movie.abc.validation;

import java.lang.annotation.Annotation;

/**
 * A field whose every check reads the same value. It is enabled and tied to no view unless a
 * subclass says otherwise.
 */
public abstract class BaseValidationAccessor implements ValidationAccessor {

    /**
     * The id of the field's view, or -1 for none.
     */
    public int getViewId() {
        return -1;
    }

    /**
     * The value every check reads. A subclass whose checks read different values overrides
     * getValue(Annotation) instead, and then this is not used.
     */
    public String getValue() {
        return null;
    }

    @Override
    public String getValue(Annotation annotation) {
        return getValue();
    }

    @Override
    public boolean isDisabled() {
        return false;
    }
}
