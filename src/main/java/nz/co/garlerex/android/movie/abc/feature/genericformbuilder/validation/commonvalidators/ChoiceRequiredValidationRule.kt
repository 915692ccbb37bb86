/*
 * Checks that a choice field holds a selection, building a localized required-field error message
 * once at construction from the field name resource; the form framework supplies the value and
 * reads the result.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import androidx.annotation.StringRes

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

class ChoiceRequiredValidationRule(
    @StringRes fieldNameRes: Int

) : SynchronousValidationRule<Int?>(ValidationRuleImportance.AFTER_FIRST_EDIT) {
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)

    init {
        val fieldName = stringResources.getString(fieldNameRes)
        errorMessage = stringResources.getString(R.string.loyalty_signup_validation_field_required, fieldName)
    }

    override fun validate(value: Int?): ValidationRuleResult {
        // Passes only for a non-null value greater than 1: for example 2 passes, while null, 0 and
        // 1 all fail with the same message.
        return ValidationRuleResult(value != null && value > 1, errorMessage)
    }
}
