/*
 * Runs the annotation-driven checks on a Validatable and reports which fields failed. FieldFinder
 * supplies a map from each field's accessor to the validators found for it. Disabled accessors are
 * skipped. Each field stops at its first failing validator and yields one ValidationFail. The
 * fails are sorted by their order and handed read-only to the callback, and the overall result is
 * returned. The public entry points are synchronized on the class, so concurrent validations and
 * error clearing run one at a time.
 */
package nz.co.garlerex.android.movie.abc.validation;

import eu.inmite.android.lib.validations.form.annotations.AnnotationsHelper;
import eu.inmite.android.lib.validations.form.iface.IValidator;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Validates forms.
 */
public class FormValidator {

	/**
	 * Same as the two-argument form, with a new DefaultValidationCallback as the callback.
	 */
	public static synchronized boolean validate(Validatable target) {
		return FormValidator.validate(target, new DefaultValidationCallback());
	}

	public static synchronized void clearErrors(Validatable target) {
		for(Map.Entry<ValidationAccessor,FieldInfo> entry : FieldFinder.getFieldsForTarget(target).entrySet()) {
			// Every accessor gets handleError(0), disabled ones included.
			entry.getKey().handleError(0);
		}
	}

	/**
	 * Validate given target object using the fields found for it.
	 * 
	 * @param target
	 *            valid target object
	 * @param callback
	 *            callback to be called after all fields are validated
	 * @return true - if target object is valid, otherwise false
	 */
	public static synchronized boolean validate(Validatable target, IValidationCallback callback) {
		if(null == target) {
			throw new IllegalArgumentException("target cannot be null");
		}

		final List<ValidationFail> validationFails = new ArrayList<ValidationFail>();
		boolean valid = true;

		for(Map.Entry<ValidationAccessor,FieldInfo> entry : FieldFinder.getFieldsForTarget(target).entrySet()) {
			final FieldInfo fieldInfo = entry.getValue();
			final ValidationAccessor accessor = entry.getKey();
			// A disabled field neither fails nor reaches the callback, so a target whose fields
			// are all disabled validates as true.
			if(accessor.isDisabled()) {
				continue;
			}

			// Null means every validator of this field accepted the value.
			final ValidationFail validationFail = FormValidator.performFieldValidations(target, fieldInfo, accessor);

			if(validationFail != null) {
				validationFails.add(validationFail);
				valid = false;
			}
		}

		if(callback != null) {
			// Collections.sort is stable, so fails with equal order keep the map's iteration
			// order; ascending order decides which error the callback sees first.
			Collections.sort(validationFails, new Comparator<ValidationFail>() {

				@Override
				public int compare(ValidationFail lhs, ValidationFail rhs) {
					final int leftOrder = lhs.order;
					final int rightOrder = rhs.order;

					if(leftOrder < rightOrder) {
						return -1;
					} else if(leftOrder == rightOrder) {
						return 0;
					} else {
						return 1;
					}
				}
			});

			// With a null callback nothing is sorted and only the returned boolean tells the
			// outcome.
			callback.validationComplete(valid, Collections.unmodifiableList(validationFails));
		}

		return valid;
	}

	public static ValidationFail performFieldValidations(Object target, FieldInfo fieldInfo, ValidationAccessor accessor) {
		for(ValidationInfo validationInfo : fieldInfo.validationInfoList) {
			final Annotation annotation = validationInfo.annotation;

			boolean valid = false;
			try {
				String fieldValue = accessor.getValue(annotation);
				valid = validationInfo.validator.validate(annotation, fieldValue);
			} catch(Exception e) {
				// a value that cannot be read or validated counts as invalid
			}

			if(!valid) {
				// The annotation's messageId element is looked up by name and unboxed into the int
				// field of ValidationFail.
				final Integer errorMessageId = (Integer)AnnotationsHelper.getAnnotationValueWithName(annotation, "messageId");
				final int order = validationInfo.validator.getOrder(annotation);

				return new ValidationFail(accessor, errorMessageId, order);
			}
		}
		// Also returned when the field has no validators at all.
		return null;
	}

	/**
	 * Holds one field's first failed check: the accessor that shows it, the message resource and
	 * the sort key.
	 */
	public static final class ValidationFail {

		public final ValidationAccessor validationAccessor;

		public final int messageId;

		public final int order;

		public ValidationFail(ValidationAccessor validationAccessor, int messageId, int order) {
			this.validationAccessor = validationAccessor;
			this.messageId = messageId;
			this.order = order;
		}
	}

	/**
	 * Validation info for one field.
	 */
	public static class FieldInfo {

		public final List<ValidationInfo> validationInfoList;

		public FieldInfo(List<ValidationInfo> validationInfoList) {
			this.validationInfoList = validationInfoList;
		}
	}

	/**
	 * Validation info for one annotation.
	 */
	public static class ValidationInfo {
		public final Annotation annotation;
		public final IValidator validator;
		public final int order;

		public ValidationInfo(Annotation annotation, IValidator validator) {
			this.annotation = annotation;
			this.validator = validator;
			// The order is taken once from the validator when this info is built.
			this.order = validator.getOrder(annotation);
		}
	}
}
