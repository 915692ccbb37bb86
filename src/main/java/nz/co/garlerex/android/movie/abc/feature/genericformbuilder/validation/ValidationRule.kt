package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

/**
 * Abstract validation rule that sync and async rules will extend from. Leaving out the validate
 * function as each will have a different one. Constructor takes in the ruleImportance which determines how and when
 * the rule is used, and an error message to display on invalidation.
 *
 */
abstract class ValidationRule(val ruleImportance: ValidationRuleImportance,
                              var errorMessage: String)
