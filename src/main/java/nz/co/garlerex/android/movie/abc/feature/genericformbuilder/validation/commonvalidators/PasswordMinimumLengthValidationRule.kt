/*
 * Enforces a minimum password length, with the limit supplied per instance and also formatted into
 * the localized error message so the required number appears in it.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

class PasswordMinimumLengthValidationRule(
    private val minimumLength: Int

) : SynchronousValidationRule<String?>(ValidationRuleImportance.AFTER_FIRST_EDIT) {
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)

    init {
        errorMessage = stringResources.getString(
                R.string.loyalty_signup_validation_error_password_length,
                minimumLength
        )
    }

    override fun validate(value: String?): ValidationRuleResult {
        // Unlike the format rules, null fails here; the length is compared inclusively, so with
        // minimumLength 8 a seven-character password fails and an eight-character one passes.
        return ValidationRuleResult(value != null && value.length >= minimumLength, errorMessage)
    }
}
