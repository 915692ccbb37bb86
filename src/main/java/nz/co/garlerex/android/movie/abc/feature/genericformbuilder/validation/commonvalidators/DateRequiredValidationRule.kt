/*
 * Validates that a date field has been filled in, reporting a localized required-field message
 * that names the field, and is registered with AFTER_FIRST_EDIT importance.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import androidx.annotation.StringRes

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

import org.joda.time.DateTime

/**
 * Required-date rule. Only presence is checked: any non-null DateTime passes, and null fails.
 */
class DateRequiredValidationRule(
    @StringRes fieldNameRes: Int

) : SynchronousValidationRule<DateTime?>(ValidationRuleImportance.AFTER_FIRST_EDIT) {
    /**
     * Declared above init because Kotlin runs property initializers and init blocks in textual
     * order; moved below, init would read it before it is assigned.
     */
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)

    init {
        val fieldName = stringResources.getString(fieldNameRes)
        // The field label is resolved once at construction and substituted into the shared
        // required-field template.
        errorMessage = stringResources.getString(R.string.loyalty_signup_validation_field_required, fieldName)
    }

    override fun validate(value: DateTime?): ValidationRuleResult {
        return ValidationRuleResult(value != null, errorMessage)
    }
}
