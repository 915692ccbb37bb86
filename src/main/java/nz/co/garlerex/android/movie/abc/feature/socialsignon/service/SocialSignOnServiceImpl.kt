/*
 * Logs a loyalty member in through an external issuer and, when the issuer account has no linked
 * member, builds and signs up a member from the issuer's profile details. A failed external login
 * stores three things for the sign-up steps: the default form fields, the SSO login params and the
 * external access token. It then errors with SocialSignOnLoyaltyNotFoundException.
 * tryCreateMemberUsingExternalIssuerDetails or createNewMemberAndLogin then create the member, and
 * attemptLoginForCreatedMember logs in with that stored state. The state lives in the three
 * repositories and is reset by clearSocialSignOnPartialState, so creation only works after a
 * failed external login and before any clear.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.service

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactory
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnLoyaltyNotFoundException
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepository
import unnamed.ExternalIssuer
import unnamed.LoyaltyCinema
import unnamed.LoyaltyClub
import unnamed.LoyaltyMember
import io.reactivex.Single

class SocialSignOnServiceImpl @Inject constructor(
    private val socialSignOnRepository: SocialSignOnRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val memberDetailsRepository: LoyaltyMemberDetailsRepository,
    private val memberFormFactory: MemberFormFactory
) : SocialSignOnService {

    private val availableExternalSignInMethods: Single<List<SignInMethod>> = socialSignOnRepository.signInMethods.map {
        it.map { issuer ->
            when (issuer) {
                // This when has a single branch, so any new ExternalIssuer value also needs a
                // branch here and in getCurrentlySelectedSignInMethod.
                ExternalIssuer.FACEBOOK -> SignInMethod.FACEBOOK
            }
        }
                .plus(SignInMethod.LOYALTY)
    }

    override fun getAvailableExternalSignInMethods(): Single<List<SignInMethod>> = availableExternalSignInMethods

    override fun getAutomaticCreateMemberError(): Throwable? = socialSignOnRepository.automaticCreateMemberError

    /**
     * No stored SSO params means no external flow is in progress, which counts as a plain loyalty
     * login.
     */
    override fun getCurrentlySelectedSignInMethod(): SignInMethod = when (loyaltyRepository.getSSOLoginParams()?.issuer) {
        null -> SignInMethod.LOYALTY
        ExternalIssuer.FACEBOOK -> SignInMethod.FACEBOOK
    }

    override fun loginLoyaltyWithSignInMethod(signInMethod: SignInMethod, secret: String): Single<LoyaltyMember> {
        // Clears fields, params, token and any earlier create error so that nothing from a
        // previous attempt carries into this one.
        clearSocialSignOnPartialState()

        return when (signInMethod) {
            SignInMethod.FACEBOOK -> {
                val issuer = ExternalIssuer.FACEBOOK
                loyaltyRepository.loginLoyaltyMemberFromExternalIssuer(issuer.issuerName, secret)
                        .flatMap { loginResult ->
                            if (loginResult.member == null && loginResult.accessToken != null) {
                                // The token payload may be null, in which case all three prefilled
                                // fields are null.
                                val tokenPayload = loginResult.tokenPayload
                                memberDetailsRepository.setDefaultLoyaltySignUpFields(DefaultLoyaltyFormFields(
                                        firstName = tokenPayload?.givenName,
                                        lastName = tokenPayload?.familyName,
                                        email = tokenPayload?.email
                                ))

                                // The login result's access token and the caller's secret are both
                                // stored because attemptLoginForCreatedMember needs the params and
                                // the token together.
                                loyaltyRepository.setSSOLoginParams(SSOLoginParams(loginResult.accessToken, issuer))
                                socialSignOnRepository.externalAccessToken = secret
                                // This error tells the caller to move to the sign-up path; the
                                // state set above is left in place for that path.
                                Single.error(SocialSignOnLoyaltyNotFoundException())
                            } else {
                                // Reached when a member exists, or when member and access token
                                // are both null; the second case errors.
                                val member = loginResult.member ?: return@flatMap Single.error<LoyaltyMember>(IllegalStateException("External login returned no member"))
                                // A successful external login clears the partial state and records
                                // that the session came through social sign-on.
                                clearSocialSignOnPartialState()
                                socialSignOnRepository.isLoggedInThroughSocialSignOn = true
                                return@flatMap Single.just(member)
                            }
                        }
            }
            // Thrown synchronously at call time, not emitted through the returned Single.
            SignInMethod.LOYALTY -> throw IllegalStateException("Loyalty login should not use this method")
        }
    }

    override fun tryCreateMemberUsingExternalIssuerDetails(): Single<LoyaltyMember> {
        // Needs the default fields stored by a failed external login and errors without them.
        val defaultLoyaltySignUpFields = memberDetailsRepository.getDefaultLoyaltySignUpFields() ?: return Single.error(IllegalStateException())
        // Waits for all three lookups, and any one failing fails the whole creation.
        return Single.zip(
                memberDetailsRepository.getLoyaltyMemberFieldSettings(),
                memberDetailsRepository.getLoyaltyClubs(),
                memberDetailsRepository.getLoyaltyCinemas()
        ) { fieldSettings, clubs, cinemas ->
            Triple(fieldSettings, clubs, cinemas)
        }.flatMap { (fieldSettings, clubs, cinemas) ->
            val signUpFormElements =
                    memberFormFactory.buildFormElementsForSignUp(
                            fieldSettings,
                            clubs,
                            cinemas,
                            defaultLoyaltySignUpFields,
                            true
                    )
            // Password elements are excluded, so they are neither validated nor used for the
            // automatic sign-up.
            var filteredElements = signUpFormElements.filterNot { it.formField.type == "Password" }

            // A required multi-choice element with more than one entry needs the user to choose
            val shouldShowLoyaltyChoiceDialog = filteredElements
                    .filter { it.elementType == 3 && it.formField.isRequired }
                    .any { ((it as? MultiChoiceFormElement<*>)?.entries?.size ?: 0) > 1 }

            // For example, a required element of that kind with two entries stops the automatic
            // path with VALIDATION_FAILURE.
            if (shouldShowLoyaltyChoiceDialog) {
                Single.error<LoyaltyMember>(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE))
            } else {
                trySignUpUsingExternalIssuerDetails(filteredElements, defaultLoyaltySignUpFields, clubs, cinemas)
            }
        }
    }

    override fun createNewMemberAndLogin(newMember: LoyaltyMember): Single<LoyaltyMember> {
        // The login after creation depends on the SSO params and token still being stored.
        return loyaltyRepository.createNewMember(newMember)
                .flatMap { attemptLoginForCreatedMember() }
    }

    override fun attemptLoginForCreatedMember(): Single<LoyaltyMember> {
        val ssoLoginParams = loyaltyRepository.getSSOLoginParams()
        val externalAccessToken = socialSignOnRepository.externalAccessToken
        // Both values come from the failed external login, so calling this after
        // clearSocialSignOnPartialState always yields UNKNOWN.
        return if (ssoLoginParams != null && externalAccessToken != null) {
            loyaltyRepository.attemptLoginForCreatedMemberLinkedWithExternalIssuer(ssoLoginParams.issuer.issuerName, externalAccessToken)
        } else {
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.UNKNOWN))
        }
    }

    override fun onLoginComplete(isLoyaltyLogin: Boolean) {
        // This must run before the clear below, because clearing removes the SSO params and would
        // make the selected method read as LOYALTY.
        socialSignOnRepository.isLoggedInThroughSocialSignOn = getCurrentlySelectedSignInMethod() != SignInMethod.LOYALTY && !isLoyaltyLogin
        clearSocialSignOnPartialState()
    }

    /**
     * Resets every piece of state that the external login stores, plus the stored automatic-create
     * error.
     */
    override fun clearSocialSignOnPartialState() {
        memberDetailsRepository.clearDefaultLoyaltySignUpFields()
        loyaltyRepository.clearSSOLoginParams()
        socialSignOnRepository.automaticCreateMemberError = null
        socialSignOnRepository.externalAccessToken = null
    }

    private fun trySignUpUsingExternalIssuerDetails(signUpFormElements: List<FormElement<*>>, defaultLoyaltySignUpFields: DefaultLoyaltyFormFields, loyaltyClubs: List<LoyaltyClub>, loyaltyCinemas: List<LoyaltyCinema>): Single<LoyaltyMember> {
        // Starts from a copy of the stored defaults so the club and site choices below don't
        // change the stored object.
        var formFields = defaultLoyaltySignUpFields.copy()
        return Single
            .zip(signUpFormElements.map { it.forceValidation() }) { validationStates -> validationStates }
            .flatMap<LoyaltyMember> { validationStates ->
                val indexOfInvalidValidationState = validationStates.indexOfFirst { it is ValidationState.Invalid }

                if (indexOfInvalidValidationState == -1) {
                    val clubElement = signUpFormElements.firstOrNull { it.formField.type == "Club" }
                    if (clubElement != null) {
                        // Takes the first club in the list without asking the user.
                        formFields = formFields.copy(clubId = loyaltyClubs[0].ID)
                    }

                    val preferredSiteElement = signUpFormElements.firstOrNull { formElement -> formElement.formField.type == "PreferredSite" }
                    if (preferredSiteElement != null) {
                        // A cinema ID such as "12" becomes 12, while a non-numeric ID gives a null
                        // preferredSite.
                        formFields = formFields.copy(preferredSite = loyaltyCinemas[0].ID.toIntOrNull())
                    }

                    val newMember = generateLoyaltyMemberFromDefaults(formFields)

                    loyaltyRepository.createNewMember(newMember)
                        .flatMap { attemptLoginForCreatedMember() }
                        .onErrorResumeNext { error ->
                            socialSignOnRepository.automaticCreateMemberError = error
                            // The error is stored for getAutomaticCreateMemberError before it is
                            // passed on, so a later screen can report it.
                            Single.error<LoyaltyMember>(error)
                        }
                } else {
                    // Any single invalid element fails the whole automatic sign-up.
                    Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE))
                }
            }
    }

    /**
     * Copies the fields one to one, except clientApplicationExRef, which gets a new unique id on
     * every call.
     */
    fun generateLoyaltyMemberFromDefaults(fields: DefaultLoyaltyFormFields) : LoyaltyMember {
        return LoyaltyMember(
            firstName = fields.firstName,
            lastName = fields.lastName,
            email = fields.email,
            nationalId = fields.nationalId,
            address = fields.address,
            userName = fields.userName,
            clientApplicationExRef = VistaApplication.generateUniqueId(),
            externalId = fields.externalId,
            mobilePhone = fields.mobilePhone,
            homePhone = fields.homePhone,
            dateOfBirth = fields.dateOfBirth,
            gender = fields.gender,
            clubId = fields.clubId,
            preferredSite = fields.preferredSite
        )
    }
}
