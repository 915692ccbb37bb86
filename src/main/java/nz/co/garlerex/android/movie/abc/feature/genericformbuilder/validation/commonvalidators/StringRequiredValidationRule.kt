/*
 * Checks that a text field has content, reporting a localized required-field message that names
 * the field, built once at construction.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import androidx.annotation.StringRes

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

class StringRequiredValidationRule(
    @StringRes fieldNameRes: Int
) : SynchronousValidationRule<String?>(ValidationRuleImportance.AFTER_FIRST_EDIT) {
    /**
     * Initialized before init reads it, as Kotlin runs initializers top to bottom.
     */
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)

    init {
        val fieldName = stringResources.getString(fieldNameRes)
        errorMessage = stringResources.getString(R.string.loyalty_signup_validation_field_required, fieldName)
    }

    override fun validate(value: String?): ValidationRuleResult {
        // Only null and the empty string fail; a value of whitespace such as " " has length 1 and
        // passes, because no trimming is done.
        return ValidationRuleResult(!value.isNullOrEmpty(), errorMessage)
    }
}
