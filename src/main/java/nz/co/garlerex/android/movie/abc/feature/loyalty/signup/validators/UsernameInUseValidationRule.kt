/*
 * Checks asynchronously whether a username is already taken by a loyalty member. It mirrors the
 * email rule: blank input and the member's current username pass without a request. Any other name
 * is sent to the loyalty API, and its UserNameAlreadyInUse flag decides the result. Request
 * failures turn into a fail with a network error message.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators

import nz.co.garlerex.android.framework.service.requests.VerifyNewMembershipDetailsRequest
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.AsynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api

import io.reactivex.Single

class UsernameInUseValidationRule(private val existingUsername: String? = null) :
    AsynchronousValidationRule<String?>(ValidationRuleImportance.ALWAYS) {

    /**
     * This is read by the init block below, so it must stay declared above it to be initialized
     * first.
     */
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)
    private val loyaltyV1Api: LoyaltyV1Api = Injection.getInjector().getInstance(LoyaltyV1Api::class.java)

    init {
        errorMessage = stringResources.getString(R.string.loyalty_signup_validation_error_username_exists)
    }

    override fun validate(input: String?): Single<ValidationRuleResult> {
        return when {

            input == null || input.isEmpty() -> //Nothing entered, don't bother
                Single.just(ValidationRuleResult(true, errorMessage))

        // Don't run validation if it's the same as what's in there already
            input == existingUsername -> Single.just(ValidationRuleResult(true, errorMessage))
            else -> {
                // This is reached only for non-empty input that differs exactly, case-sensitively,
                // from existingUsername. With the default null, every non-empty name is checked.
                val request = VerifyNewMembershipDetailsRequest()
                request.UserName = input
                // For example, UserNameAlreadyInUse false gives a passing result. Any error from
                // the call is replaced by a failing result instead of being propagated.
                loyaltyV1Api.verifyNewLoyaltyMemberDetails(request)
                    .map { response ->
                        // Invert to pass validation if not in use
                        ValidationRuleResult(!response.UserNameAlreadyInUse, errorMessage)
                    }
                    .onErrorReturn { ValidationRuleResult(false, stringResources.getString(
                        R.string.message_network_input_validation_error)) }
            }
        }
    }
}
