// Stand-in for the komensky form validation library (eu.inmite...validations, not served): checks the annotated view fields of a form.
package eu.inmite.android.lib.validations.form;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import eu.inmite.android.lib.validations.form.annotations.AnnotationsHelper;
import eu.inmite.android.lib.validations.form.annotations.Custom;
import eu.inmite.android.lib.validations.form.annotations.MaxLength;
import eu.inmite.android.lib.validations.form.annotations.MaxNumberValue;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.MinNumberValue;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.iface.IValidationCallback;
import eu.inmite.android.lib.validations.form.iface.IValidator;

public final class FormValidator {

    private static final Comparator<Annotation> BY_ORDER = new Comparator<Annotation>() {
        @Override
        public int compare(Annotation lhs, Annotation rhs) {
            return Integer.compare(orderOf(lhs), orderOf(rhs));
        }
    };

    private FormValidator() {
    }

    /** One failed check: the view it was made on and the message to show. */
    public static final class ValidationFail {
        public final View view;
        public final String message;
        private final int order;

        ValidationFail(View view, String message, int order) {
            this.view = view;
            this.message = message;
            this.order = order;
        }
    }

    public static boolean validate(Fragment fragment, IValidationCallback callback) {
        return validate(fragment.getContext(), fragment, callback);
    }

    /**
     * Checks each visible TextView field of target (superclasses included) that carries validation
     * annotations. A field reports only its first failing check, taken in annotation order; the
     * callback gets the fails sorted by order.
     */
    public static boolean validate(Context context, Object target, IValidationCallback callback) {
        List<ValidationFail> fails = new ArrayList<>();
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                List<Annotation> checks = new ArrayList<>();
                for (Annotation annotation : field.getAnnotations()) {
                    if (isCheck(annotation)) {
                        checks.add(annotation);
                    }
                }
                if (checks.isEmpty()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(target);
                } catch (IllegalAccessException e) {
                    continue;
                }
                if (!(value instanceof TextView) || ((View) value).getVisibility() != View.VISIBLE) {
                    continue;
                }
                TextView view = (TextView) value;
                String text = view.getText().toString();
                Collections.sort(checks, BY_ORDER);
                for (Annotation check : checks) {
                    if (!passes(check, text)) {
                        int messageId = (Integer) AnnotationsHelper.getAnnotationValueWithName(check, "messageId");
                        fails.add(new ValidationFail(view, context.getString(messageId), orderOf(check)));
                        break;
                    }
                }
            }
        }
        Collections.sort(fails, new Comparator<ValidationFail>() {
            @Override
            public int compare(ValidationFail lhs, ValidationFail rhs) {
                return Integer.compare(lhs.order, rhs.order);
            }
        });
        if (callback != null) {
            List<View> invalidViews = new ArrayList<>();
            for (ValidationFail fail : fails) {
                invalidViews.add(fail.view);
            }
            callback.validationComplete(fails.isEmpty(), fails, invalidViews);
        }
        return fails.isEmpty();
    }

    private static boolean isCheck(Annotation annotation) {
        // The library has further check annotations, such as RegExp; this stub ignores any other
        // annotation, so a field carrying only those goes unchecked.
        return annotation instanceof NotEmpty || annotation instanceof MinLength || annotation instanceof MaxLength
                || annotation instanceof MinNumberValue || annotation instanceof MaxNumberValue || annotation instanceof Custom;
    }

    private static int orderOf(Annotation annotation) {
        return (Integer) AnnotationsHelper.getAnnotationValueWithName(annotation, "order");
    }

    @SuppressWarnings("unchecked")
    private static boolean passes(Annotation check, String text) {
        if (check instanceof NotEmpty) {
            return !text.trim().isEmpty();
        } else if (check instanceof MinLength) {
            return text.length() >= ((MinLength) check).value();
        } else if (check instanceof MaxLength) {
            return text.length() <= ((MaxLength) check).value();
        } else if (check instanceof MinNumberValue) {
            return isNumber(text) && new BigDecimal(text.trim()).compareTo(new BigDecimal(((MinNumberValue) check).value())) >= 0;
        } else if (check instanceof MaxNumberValue) {
            return isNumber(text) && new BigDecimal(text.trim()).compareTo(new BigDecimal(((MaxNumberValue) check).value())) <= 0;
        }
        try {
            IValidator<String> validator = (IValidator<String>) ((Custom) check).value().getDeclaredConstructor().newInstance();
            return validator.validate(check, text);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static boolean isNumber(String text) {
        try {
            new BigDecimal(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
