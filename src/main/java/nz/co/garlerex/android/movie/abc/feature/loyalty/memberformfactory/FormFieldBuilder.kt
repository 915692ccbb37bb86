/*
 * Builds a FormField step by step through chained add calls that each return the same builder. The
 * builder starts from defaults, and build() turns its current state into a FormField. Some calls
 * depend on order, because addRequiredRule only has an effect once isRequired has been set.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory

import android.text.InputType

import androidx.annotation.StringRes

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRule

class FormFieldBuilder {

    var type: String? = null
    var displayNameRes: Int? = null
    var promptTitleRes: Int? = null
    val validationRules = mutableListOf<ValidationRule>()
    var isRequired = false
    var isEditable = false
    var shouldDisplay = false
    /**
     * Defaults used when no setter is called: a maximum length of 100, plain text input, and a
     * visible password toggle.
     */
    var maxLength = 100
    var inputType = InputType.TYPE_CLASS_TEXT
    var showPasswordToggle = true
    var defaultValue: Any? = null

    fun addType(type: String) : FormFieldBuilder {
        this.type = type
        return this
    }

    fun addDisplayName(@StringRes i: Int) : FormFieldBuilder {
        displayNameRes = i
        return this
    }

    fun addPromptTitle(@StringRes i: Int) : FormFieldBuilder {
        promptTitleRes = i
        return this
    }

    /**
     * Passing null leaves the current value in place, here false, so a missing setting never
     * overrides the default; the same holds for addEditable and addShouldDisplay.
     */
    fun addRequired(required: Boolean?) : FormFieldBuilder {
        required?.let { isRequired = it }
        return this
    }

    fun addEditable(editable: Boolean?) : FormFieldBuilder {
        editable?.let { isEditable = it }
        return this
    }

    fun addShouldDisplay(shouldDisplay: Boolean?) : FormFieldBuilder {
        shouldDisplay?.let { this.shouldDisplay = it }
        return this
    }

    fun addMaxLength(value: Int) : FormFieldBuilder {
        maxLength = value
        return this
    }

    fun addInputType(value: Int) : FormFieldBuilder {
        inputType = value
        return this
    }

    fun addDefaultValue(value: Any?) : FormFieldBuilder {
        defaultValue = value
        return this
    }

    fun addRule(validationRule: ValidationRule) : FormFieldBuilder {
        validationRules.add(validationRule)
        return this
    }

    /**
     * The rule is added only if isRequired is already true, so addRequired must be called first.
     * It is inserted at index 0, ahead of rules already added with addRule.
     */
    fun addRequiredRule(validationRule: ValidationRule) : FormFieldBuilder {
        if (isRequired) {
            validationRules.add(0, validationRule)
        }
        return this
    }

    fun hidePasswordToggle() : FormFieldBuilder {
        showPasswordToggle = false
        return this
    }

    /**
     * type and displayNameRes must have been set, since the !! calls throw otherwise. The
     * builder's own mutable rule list is passed in, so later addRule calls on this builder also
     * change the built field's rules.
     */
    fun build(): FormField {
        return FormField(
                type!!,
                displayNameRes!!,
                promptTitleRes,
                validationRules,
                isRequired,
                isEditable,
                shouldDisplay,
                maxLength,
                inputType,
                showPasswordToggle,
                defaultValue
        )
    }
}
