// Stand-in for the komensky form validation library (eu.inmite...validations, not served): reads annotation members by name.
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public final class AnnotationsHelper {

    private AnnotationsHelper() {
    }

    /** Returns the value of the named member of the annotation, or null if it has none. */
    public static Object getAnnotationValueWithName(Annotation annotation, String name) {
        try {
            Method member = annotation.annotationType().getMethod(name);
            return member.invoke(annotation);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
