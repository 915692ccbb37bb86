/*
 * Validates email format as a shared singleton rule, resolving its error message from string
 * resources when the object is first initialized.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import android.util.Patterns

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

object EmailFormatValidationRule : SynchronousValidationRule<String?>(ValidationRuleImportance.AFTER_FIRST_EDIT) {
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)

    init {
        errorMessage = stringResources.getString(R.string.customer_details_validation_error_email_invalid)
    }

    override fun validate(value: String?): ValidationRuleResult {
        return ValidationRuleResult(value.isNullOrEmpty() || Patterns.EMAIL_ADDRESS.matcher(value).matches(),
                                    errorMessage)
    }
}
