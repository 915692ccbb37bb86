// Stand-in for the komensky form validation library (eu.inmite...validations, not served): a validator whose order is the annotation's order.
package eu.inmite.android.lib.validations.form.validators;

import java.lang.annotation.Annotation;

import eu.inmite.android.lib.validations.form.annotations.AnnotationsHelper;
import eu.inmite.android.lib.validations.form.iface.IValidator;

public abstract class BaseValidator<T> implements IValidator<T> {

    @Override
    public int getOrder(Annotation annotation) {
        Object order = AnnotationsHelper.getAnnotationValueWithName(annotation, "order");
        return order instanceof Integer ? (Integer) order : 0;
    }
}
