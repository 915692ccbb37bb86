/*
 * Walks a form's class chain by reflection. For each field whose declared type is a
 * ValidationAccessor, it turns every annotation that validatorFor recognises into a
 * ValidationInfo. Fields with no such annotation, fields that cannot be read and fields holding
 * null are left out. The result maps each accessor instance to its checks sorted by order, in a
 * LinkedHashMap that keeps the order in which the walk met them, subclass fields first.
 */
package nz.co.garlerex.android.movie.abc.validation;

import eu.inmite.android.lib.validations.form.annotations.Custom;
import eu.inmite.android.lib.validations.form.annotations.MaxLength;
import eu.inmite.android.lib.validations.form.annotations.MaxNumberValue;
import eu.inmite.android.lib.validations.form.annotations.MinLength;
import eu.inmite.android.lib.validations.form.annotations.MinNumberValue;
import eu.inmite.android.lib.validations.form.annotations.NotEmpty;
import eu.inmite.android.lib.validations.form.iface.IValidator;
import eu.inmite.android.lib.validations.form.validators.BaseValidator;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the validation accessor fields of a form (its class and superclasses) that carry
 * validation annotations, each with its checks in order.
 */
public class FieldFinder {

    public static Map<ValidationAccessor, FormValidator.FieldInfo> getFieldsForTarget(Validatable target) {
        Map<ValidationAccessor, FormValidator.FieldInfo> fields = new LinkedHashMap<>();
        // Stops before Object, so fields declared in superclasses are found too, after the
        // subclass's own.
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Judged by the field's declared type, not its value, so a field typed as Object
                // that holds an accessor is skipped.
                if (!ValidationAccessor.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                List<FormValidator.ValidationInfo> validations = new ArrayList<>();
                for (Annotation annotation : field.getAnnotations()) {
                    IValidator validator = validatorFor(annotation);
                    if (validator != null) {
                        validations.add(new FormValidator.ValidationInfo(annotation, validator));
                    }
                }
                if (validations.isEmpty()) {
                    continue;
                }
                Object accessor;
                try {
                    // setAccessible lets the form's private fields be read.
                    field.setAccessible(true);
                    accessor = field.get(target);
                } catch (IllegalAccessException e) {
                    continue;
                }
                // A field that is still null is skipped rather than mapped.
                if (accessor != null) {
                    // Sorted by ascending order; Collections.sort is stable, so checks with equal
                    // orders keep the order of their annotations.
                    Collections.sort(validations, (lhs, rhs) -> Integer.compare(lhs.order, rhs.order));
                    // Keyed by the accessor instance, so two fields holding the same accessor
                    // leave only the later field's checks.
                    fields.put((ValidationAccessor) accessor, new FormValidator.FieldInfo(validations));
                }
            }
        }
        return fields;
    }

    /**
     * The check an annotation asks for, or null for an annotation that is no check.
     */
    public static IValidator validatorFor(Annotation annotation) {
        if (annotation instanceof NotEmpty) {
            return new BaseValidator<String>() {
                @Override
                public boolean validate(Annotation a, String value) {
                    // Whitespace only counts as empty.
                    return value != null && !value.trim().isEmpty();
                }
            };
        } else if (annotation instanceof MinLength) {
            return new BaseValidator<String>() {
                @Override
                public boolean validate(Annotation a, String value) {
                    // For example, MinLength(3) passes "abc" and fails "ab"; the length is
                    // untrimmed, so "  a" passes. A null value fails here, while MaxLength below
                    // passes it.
                    return value != null && value.length() >= ((MinLength) a).value();
                }
            };
        } else if (annotation instanceof MaxLength) {
            return new BaseValidator<String>() {
                @Override
                public boolean validate(Annotation a, String value) {
                    return value == null || value.length() <= ((MaxLength) a).value();
                }
            };
        } else if (annotation instanceof MinNumberValue) {
            return new BaseValidator<String>() {
                @Override
                public boolean validate(Annotation a, String value) {
                    // compareTo ignores scale, so "10.50" equals a bound of 10.5 and meets it;
                    // spaces around the value are trimmed first.
                    return new BigDecimal(value.trim()).compareTo(new BigDecimal(((MinNumberValue) a).value())) >= 0;
                }
            };
        } else if (annotation instanceof MaxNumberValue) {
            return new BaseValidator<String>() {
                @Override
                public boolean validate(Annotation a, String value) {
                    return new BigDecimal(value.trim()).compareTo(new BigDecimal(((MaxNumberValue) a).value())) <= 0;
                }
            };
        } else if (annotation instanceof Custom) {
            try {
                // Custom names a validator class, which is built through its no-argument
                // constructor on every call; a class without one, or one whose constructor throws,
                // ends in IllegalStateException.
                return (IValidator) ((Custom) annotation).value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create validator " + ((Custom) annotation).value(), e);
            }
        }
        // Any other annotation on the field gives null, and getFieldsForTarget leaves it out.
        return null;
    }
}
