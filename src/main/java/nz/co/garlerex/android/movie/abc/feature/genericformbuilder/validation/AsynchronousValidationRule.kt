package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

import io.reactivex.Single

/**
 * Rules that require an async check before returning a result.
 */
abstract class AsynchronousValidationRule<T>(ruleImportance: ValidationRuleImportance,
                                             errorMessage: String = "")
    : ValidationRule(ruleImportance, errorMessage) {

  /**
   * The result arrives through the returned Single. InputValidator combines all async results with
   * zip.
   */
  abstract fun validate(value: T): Single<ValidationRuleResult>

}
