/*
 * Base for rules checked at once; InputValidator runs them in order and stops at the first invalid
 * result.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

abstract class SynchronousValidationRule<T>(ruleImportance: ValidationRuleImportance,
                                            errorMessage: String = "")
  : ValidationRule(ruleImportance, errorMessage) {

  abstract fun validate(value: T): ValidationRuleResult

}
