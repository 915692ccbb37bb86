package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

import io.reactivex.Single

/**
 * Validation helper. Will separate an array of validation rules into two arrays of sync
 * and async validation helpers depending on their type and then provides a method to
 * trigger each of those
 *
 */

class InputValidator<T>(validationRules: List<ValidationRule>) {
  private val synchronousRules: MutableList<SynchronousValidationRule<T>> = mutableListOf()
  private val asynchronousRules: MutableList<AsynchronousValidationRule<T>> = mutableListOf()
  /**
   * While this is false, failures of AFTER_FIRST_EDIT rules give Invalid with a null message.
   */
  var fieldHasBeenEdited: Boolean = false

  /**
   * Rules that are neither sync nor async subclasses are dropped. The casts are unchecked because
   * T is erased, so a rule for another type fails only when validate runs.
   */
  init {
    validationRules.forEach {
      when (it) {
        is SynchronousValidationRule<*> -> synchronousRules.add(it as SynchronousValidationRule<T>)
        is AsynchronousValidationRule<*> -> asynchronousRules.add(it as AsynchronousValidationRule<T>)
      }

    }
  }

  fun validateAsyncRules(value: T): Single<ValidationState> {
    // With no async rules this returns Valid at once rather than zipping an empty list.
    if (asynchronousRules.isEmpty()) return Single.just(ValidationState.Valid)

    return Single.zip(asynchronousRules.map { it.validate(value) })
    {
      val ruleStates = it.map { it as ValidationRuleResult }

      // The first failing result wins. If all pass, the last one is used, and it is valid.
      ruleStates.firstOrNull { it.isValid == false } ?: ruleStates.last()
    }.map {
      when (it.isValid) {
        true -> ValidationState.Valid
        false -> ValidationState.Invalid(it.validationMessage)
      }
    }
  }

  /**
   * Rules run in list order and stop at the first failure, so only that rule's message is
   * reported.
   */
  fun validateSyncRules(value: T): ValidationState {
    synchronousRules.forEach {
      val result = it.validate(value)
      if (!result.isValid) {
        // If the ruleType is to only validate after a user has edited the
        // contents of the field, then don't return an error message. Still
        // return an "Invalid" result so that controls like the submit button
        // can determine their state.
        return when {
          it.ruleImportance == ValidationRuleImportance.AFTER_FIRST_EDIT && !fieldHasBeenEdited -> {
            ValidationState.Invalid(null)
          }
          else -> ValidationState.Invalid(result.validationMessage)
        }
      }
    }
    return ValidationState.Valid
  }

}
