// Stand-in for the komensky form validation library (eu.inmite...validations, not served): one check for one annotation.
package eu.inmite.android.lib.validations.form.iface;

import java.lang.annotation.Annotation;

public interface IValidator<T> {
    boolean validate(Annotation annotation, T value);

    int getOrder(Annotation annotation);
}
