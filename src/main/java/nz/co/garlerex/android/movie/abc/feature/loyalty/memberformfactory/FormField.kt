/*
 * Holds the settings for one member form field, as produced by FormFieldBuilder.build(), along
 * with the string keys that identify each kind of field.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRule

/**
 * Every property is fixed at construction except isEditable, which can still be changed after the
 * field is built.
 */
class FormField(
        val type: String,
        val displayNameRes: Int,
        val promptTitleRes: Int?,
        val validationRules: List<ValidationRule>,
        val isRequired: Boolean,
        var isEditable: Boolean,
        val shouldDisplay: Boolean,
        val maxLength: Int,
        val inputType: Int,
        val showPasswordToggle: Boolean,
        val defaultValue: Any?
) {
    /**
     * These constants are the values expected in type; each one names one kind of member field.
     */
    companion object {
        const val PREFERRED_SITE: String = "PreferredSite"
        const val FIRST_NAME: String = "FirstName"
        const val LAST_NAME: String = "LastName"
        const val BIRTHDAY: String = "Birthday"
        const val MOBILE_PHONE: String = "MobilePhone"
        const val EMAIL: String = "Email"
        const val USERNAME: String = "Username"
        const val PASSWORD: String = "Password"
        const val OLD_PASSWORD: String = "OldPassword"
        const val GENDER: String = "Gender"
        const val CLUB: String = "Club"
        const val HOME_PHONE: String = "HomePhone"
        const val ADDRESS: String = "Address"
        const val EXTERNAL_ID: String = "ExternalId"
        const val NATIONAL_ID: String = "NationalId"
    }
}
