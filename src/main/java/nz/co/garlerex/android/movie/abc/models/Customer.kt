/*
 * Holds a customer's contact details; every field is optional and mutable.
 */
package nz.co.garlerex.android.movie.abc.models

data class Customer(
        var firstName: String? = null,
        var lastName: String? = null,
        var email: String? = null,
        var phone: String? = null,
        var zipCode: String? = null
) {
    /**
     * True only when both names, email and phone are non-empty; zipCode is never checked.
     */
    val isValid: Boolean
        get() = !(firstName.isNullOrEmpty() || lastName.isNullOrEmpty() || email.isNullOrEmpty() || phone.isNullOrEmpty())
}
