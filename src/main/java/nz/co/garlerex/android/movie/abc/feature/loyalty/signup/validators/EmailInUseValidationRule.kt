/*
 * Checks asynchronously whether an email address is already registered for loyalty membership.
 * Empty input and the member's current email pass at once, with no network call. Any other address
 * goes to the loyalty API, and the reply's in-use flag becomes a pass or a fail. A failed request
 * becomes a fail that carries a network error message.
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

class EmailInUseValidationRule(private val existingEmail: String? = null) :
    AsynchronousValidationRule<String?>(ValidationRuleImportance.ALWAYS) {

    /**
     * This must stay declared above the init block, because Kotlin runs property initializers and
     * init blocks in order and init reads it.
     */
    val stringResources: StringResources = Injection.getInjector().getInstance(StringResources::class.java)
    private val loyaltyV1Api: LoyaltyV1Api = Injection.getInjector().getInstance(LoyaltyV1Api::class.java)

    init {
        errorMessage = stringResources.getString(R.string.loyalty_signup_validation_error_email_exists)
    }

    override fun validate(input: String?): Single<ValidationRuleResult> {
        return when {

            input == null || input.isEmpty() -> //Nothing entered, don't bother
                Single.just(ValidationRuleResult(true, errorMessage))

            // The match is exact and case-sensitive. With the default null existingEmail it never
            // matches here, because null input is already handled above.
            input == existingEmail -> // Don't run validation if it's the same as whats in there already
                Single.just(ValidationRuleResult(true, errorMessage))
            else -> {
                val request = VerifyNewMembershipDetailsRequest()
                request.Email = input
                // A response with EmailAlreadyInUse true maps to a failing result. onErrorReturn
                // makes a network failure reach the form as a failed result rather than as an
                // error signal.
                loyaltyV1Api.verifyNewLoyaltyMemberDetails(request)
                    .map { response ->
                        // Invert to pass validation if not in use
                        ValidationRuleResult(!response.EmailAlreadyInUse, errorMessage)
                    }
                    .onErrorReturn { ValidationRuleResult(false, stringResources.getString(
                        R.string
                            .message_network_input_validation_error)) }

            }
        }
    }
}
