package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

/**
 * AFTER_FIRST_EDIT means the rule's error message is not shown until after the field has been edited.
 *
 * ALWAYS means the rule's error message is shown whenever the rule fails.
 *
 */
enum class ValidationRuleImportance {
  ALWAYS,
  /**
   * Checked only for synchronous rules, against InputValidator.fieldHasBeenEdited.
   */
  AFTER_FIRST_EDIT
}
