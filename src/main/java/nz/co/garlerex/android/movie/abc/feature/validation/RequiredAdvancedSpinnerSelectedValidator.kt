/*
 * Fails validation when a spinner's selected position shows that nothing real has been picked.
 */
package nz.co.garlerex.android.movie.abc.feature.validation

class RequiredAdvancedSpinnerSelectedValidator(private val errorMessage: String) : Validator<Any> {

    override fun validate(target: Any): ValidationResult {
        // Any Number is accepted and truncated by toInt, so 2.9 becomes 2 and passes, while a
        // non-Number target throws ClassCastException.
        return validate((target as Number).toInt())
    }

    fun validate(target: Int): ValidationResult {
        // if <= 1 then nothing has been selected
        return if (target < 2) {
            ValidationResult.error(errorMessage)
        } else {
            ValidationResult.success()
        }
    }
}
