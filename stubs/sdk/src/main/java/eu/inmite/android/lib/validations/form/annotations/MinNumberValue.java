// Stand-in for the komensky form validation library (eu.inmite...validations, not served): the text is a number at least value().
package eu.inmite.android.lib.validations.form.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface MinNumberValue {
    String value();

    int messageId();

    int order();
}
