/*
 * Validates phone number format as a shared singleton rule, delegating the actual check to
 * PhoneNumberValidator and resolving its error message when the object is first initialized.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult
import nz.co.garlerex.android.movie.abc.validation.PhoneNumberValidator

object PhoneFormatValidationRule : SynchronousValidationRule<String?>(ValidationRuleImportance.AFTER_FIRST_EDIT) {
    /**
     * Must stay above init, since initializers run in declaration order.
     */
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)

    init {
        errorMessage = stringResources.getString(R.string.customer_details_validation_error_phone_invalid)
    }

    override fun validate(value: String?): ValidationRuleResult {
        // Null or empty input passes, leaving presence to a separate rule; any other string is
        // accepted only if PhoneNumberValidator.isValid returns true.
        return ValidationRuleResult(value.isNullOrEmpty() || PhoneNumberValidator.isValid(value), errorMessage)
    }
}
