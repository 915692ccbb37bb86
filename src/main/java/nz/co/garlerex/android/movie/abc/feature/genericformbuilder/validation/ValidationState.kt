package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

/**
 * State of a field resulting from its validation rules being executed
 *
 */
sealed class ValidationState {

  object Valid : ValidationState()

  /**
   * A null message means invalid with no error shown, for example before the first edit.
   */
  data class Invalid(val errorMessage: String?) : ValidationState()

  object Validating: ValidationState()

}
