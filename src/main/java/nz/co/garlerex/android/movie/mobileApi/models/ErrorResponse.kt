/*
 * Error payload holding a code and a list of descriptions. equals, hashCode and toString treat the
 * errors array by content, and message flattens the descriptions into one newline-separated
 * string.
 */
package nz.co.garlerex.android.movie.mobileApi.models

import java.util.Arrays

data class ErrorResponse(
        val errorCode: String?,
        val errors: Array<ErrorDescription>?
) {
    /**
     * Joins each description's toString, which is its raw text, one per line. For example, errors
     * "A" and "B" give "A\nB", null errors give null, and an empty array gives an empty string.
     */
    val message get() = errors?.joinToString(separator = "\n")

    // Compares the errors by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ErrorResponse

        if (errorCode != other.errorCode) return false
        if (!Arrays.equals(errors, other.errors)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode?.hashCode() ?: 0
        result = 31 * result + (errors?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    override fun toString(): String {
        return "ErrorResponse(errorCode=$errorCode, errors=${Arrays.toString(errors)})"
    }
}
