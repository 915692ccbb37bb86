/*
 * Manages the loyalty member's session. It covers creating members (anonymous ones included),
 * logging in, revalidating and refreshing data, and publishing the result to subscribers. Logins
 * start by sending an update with no push subscription for the member now in storage, then read
 * the SOCIAL_SIGN_ON feature flag. Anonymous logins, and password logins with that flag off, go
 * through the V1 validate call; other password logins go through the V2 authenticate call. Every
 * successful path ends in updateLoginState, which writes the token, session id and member to
 * LoyaltyMemberStorage and emits. One mutable currentMemberData object is changed in place and
 * re-emitted through loyaltyDataObservable after each change. temporaryUsid links createNewMember
 * to the follow-up getMember call in createNewAnonymousMember, so those calls must run in that
 * order.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import android.util.Base64
import com.android.volley.VolleyError
import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Single
import java.io.UnsupportedEncodingException
import java.security.InvalidParameterException
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest
import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse
import nz.co.garlerex.android.framework.service.responses.GetMemberResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureType
import nz.co.garlerex.android.movie.abc.feature.login.LoginState
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository.LoyaltyLoginType
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.mobileApi.json.Json
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestExternal
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestPassword
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateType
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.DecodeException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenPayload
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import unnamed.LoyaltyMember
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import unnamed.LoyaltyMessageResponse
import unnamed.PushNotificationSubscription
import unnamed.ValidateMemberResponse
import org.joda.time.DateTime

/**
 * Also serves as the UserSessionProvider, so other request code reads the session id that this
 * class writes into storage after each login or failure.
 */
class LoyaltyRepositoryImpl @Inject constructor(
    private val loyaltySettings: LoyaltySettings,
    internal val storage: LoyaltyMemberStorage,
    private val loyaltyV1Api: LoyaltyV1Api,
    internal val loyaltyV2Api: LoyaltyV2Api,
    private val newMobileApi: NewMobileApi,
    private val featureManager: FeatureManager,
    private val analyticsService: IAnalyticsService,
    private val userSettings: UserSettings,
    private val connectivitySettings: ConnectivitySettings,
    private val pushService: PushService,
    private val loginStateController: LoginStateController,
) : LoyaltyRepository,
    UserSessionProvider {
    /**
     * A BehaviorSubject replays its latest value to new subscribers. Every emission is the same
     * currentMemberData instance, so a subscriber holding an earlier value also sees later
     * in-place changes. After bailOutWithFearBecauseOfLoyaltyDataCorruption calls onError, the
     * subject is terminated and later onNext calls are ignored.
     */
    override val loyaltyDataObservable: BehaviorSubject<LoyaltyRepository.LoyaltyData?> = BehaviorSubject.create()
    /**
     * These starting values are replaced at once by the init block's
     * resetCurrentMemberData(false), which reads from storage.
     */
    internal val currentMemberData: LoyaltyRepository.LoyaltyData = LoyaltyRepository.LoyaltyData(
        loggedIn = false,
        loyaltyMember = null,
        anonymous = true,
        messages = arrayOf(),
        password = null,
    )

    /**
     * Kept in memory only. Its accessToken goes with the createLoyaltyMember call and with the
     * push-token update in setMemberPushToken until clearSSOLoginParams sets it to null.
     */
    private var ssoLoginParams: SSOLoginParams? = null

    // User session id used while a new member is created; cleared once anonymous member creation ends
    private var temporaryUsid: String? = ""

    init {
        // Publishes a first value drawn from storage with loggedIn false, so subscribers get data
        // before any login runs. This works because storage and the subject are declared above
        // this block.
        resetCurrentMemberData(false)
    }

    /**
     * Read from storage on each call; loginV1 and loginV2 set it to null on any error.
     */
    override fun getUserSessionId() = storage.userSessionId

    /**
     * Generates a new user session id (USID), as used by login and member creation requests.
     */
    override fun generateUserSessionId(): String = VistaApplication.generateUniqueId()

    override fun setSSOLoginParams(params: SSOLoginParams) {
        this.ssoLoginParams = params
    }

    override fun getSSOLoginParams(): SSOLoginParams? {
        return ssoLoginParams
    }

    override fun clearSSOLoginParams() {
        ssoLoginParams = null
    }

    /**
     * Passes the error through unchanged, so a chain using it fails exactly as it would without
     * it.
     */
    private val createMemberErrorHandler = fun(error: Throwable): Single<Response> {
        return Single.error(error)
    }

    private val anonymousMemberErrorHandler = fun(error: Throwable): Single<GetMemberResponse> {
        return createMemberErrorHandler(error)
            .map {
                GetMemberResponse().apply {
                    result = it.result
                }
            }
    }

    /**
     * Turns the three credential failures into UnrecoverableLoginErrorException. loginV1 reports
     * these as a VolleyError named after the result code. For example, a manual login answered
     * with MemberPasswordIncorrect becomes VolleyError("MemberPasswordIncorrect"), then
     * UnrecoverableLoginErrorException("MemberPasswordIncorrect"). Any other VolleyError or other
     * error passes through.
     */
    private val loginErrorHandler = fun(error: Throwable): Single<LoyaltyMember> {
        return when (error) {
            is VolleyError -> {
                when (error.localizedMessage) {
                    "MemberNotFound",
                    "MemberPasswordIncorrect",
                    "MemberEmailIncorrect",
                    -> Single.error(UnrecoverableLoginErrorException(error.localizedMessage))
                    else -> Single.error(error)
                }
            }
            else -> Single.error(error)
        }
    }

    /**
     * Any VolleyError from the external-issuer login becomes an UnrecoverableLoginErrorException
     * with no message; other errors pass through.
     */
    private val externalIssuerErrorHandler = fun(error: Throwable): Single<ExternalLoginResult> {
        return when (error) {
            is VolleyError -> {
                Single.error(UnrecoverableLoginErrorException())
            }
            else -> Single.error(error)
        }
    }

    private val createdMemberErrorHandler = fun(error: Throwable): Single<LoyaltyMember> {
        return Single.error(error)
    }

    /**
     * A VolleyError from validation still fails the chain. Any other error becomes false, which
     * changeMemberPassword reports as ORIGINAL_PASSWORD_INCORRECT.
     */
    private val changePasswordErrorHandler = fun(error: Throwable): Single<Boolean> {
        return when (error) {
            is VolleyError -> {
                Single.error(error)
            }
            else -> {
                Single.just(false)
            }
        }
    }

    /**
     * A response with a Member succeeds with it; a response without one fails with
     * LoyaltyLoginError.
     */
    private val anonymousMemberMapper = fun(response: GetMemberResponse): Single<LoyaltyMember> {
        return response.Member?.let {
            Single.just(it)
        } ?: Single.error(LoyaltyLoginError())
    }

    /**
     * A VolleyError still fails the update. Any other error becomes an empty Response, whose
     * result then goes through updateMemberResultMapper.
     */
    private val updateMemberErrorHandler = fun(error: Throwable): Single<Response> {
        return when (error) {
            is VolleyError -> {
                Single.error(error)
            }
            else -> {
                Single.just(Response())
            }
        }
    }

    /**
     * Returns a mapper that discards the push-token update response and yields the member that
     * logged in. setMemberPushToken already turns failures into an empty Response, so this step
     * still yields the member.
     */
    private fun loginV1ToMember(member: LoyaltyMember) =
        fun(it: Response): LoyaltyMember {
            return member
        }

    /**
     * Same as loginV1ToMember, but it yields the V2 authenticate model so login can map it
     * afterwards.
     */
    private fun loginV2Result(model: AuthenticateLoyaltyModel) =
        fun(it: Response): AuthenticateLoyaltyModel {
            return model
        }

    /**
     * Logs in with the new member's email or user name, chosen by signInUsingEmail, and the
     * password held on the member object.
     */
    override fun attemptLoginForCreatedMember(newMember: LoyaltyMember): Single<LoyaltyMember> {
        return loginLoyaltyMember(getLoyaltyMemberLogin(newMember), newMember.password)
            .onErrorResumeNext(createdMemberErrorHandler)
    }

    /**
     * A result without a member (the partial-data case of an external login) fails with
     * LoyaltyLoginError through externalIssuerMemberMapper, so the caller only ever gets a full
     * member.
     */
    override fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(externalId: String?, issuer: String?): Single<LoyaltyMember> {
        return loginLoyaltyMemberFromExternalIssuer(externalId, issuer)
            .onErrorResumeNext(externalIssuerErrorHandler)
            .flatMap(externalIssuerMemberMapper)
    }

    @SuppressWarnings("SwallowedException")
    private fun parseAccessTokenPayload(token: LoyaltyToken): LoyaltyTokenPayload {
        try {
            val payload = token.accessToken?.split(".")?.get(1)
            return Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                .toString(Charsets.UTF_8)
                .let {
                    Json.parse(it, LoyaltyTokenPayload::class.java)
                }
        } catch (e: IllegalArgumentException) {
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.")
        } catch (e: UnsupportedEncodingException) {
            throw DecodeException("Device doesn't support UTF-8 charset encoding.")
        }
    }

    /**
     * Maps the server result to true or false through updateMemberResultMapper. doOnSuccess runs
     * for both values, so credentials are stored even when the result was MemberPasswordIncorrect,
     * as long as the member carries a non-empty password. Re-emitting the current value lets
     * subscribers refresh, but it does not reread storage.
     */
    override fun updateLoyaltyMember(loyaltyMember: LoyaltyMember, password: String?): Single<Boolean> {
        return loyaltyV1Api.updateLoyaltyMember(buildUpdateMemberRequest(loyaltyMember), password)
            .onErrorResumeNext(updateMemberErrorHandler)
            .flatMap(updateMemberResultMapper)
            .doOnSuccess {
                val loginName =
                    if (loyaltySettings.signInUsingEmail) {
                        loyaltyMember.email
                    } else {
                        loyaltyMember.userName
                    }
                storeCredentials(loginName, loyaltyMember.password)
                loyaltyDataObservable.value?.run {
                    loyaltyDataObservable.onNext(this)
                }
            }
    }

    /**
     * member carries the new password and oldPassword is what the user typed as the current one.
     * If they are equal, the call fails with NEW_PASSWORD_IS_OLD_PASSWORD and makes no network
     * call. Otherwise the old password is validated first. The update runs only when that
     * validation returns true; false fails with ORIGINAL_PASSWORD_INCORRECT.
     */
    override fun changeMemberPassword(member: LoyaltyMember, oldPassword: String): Single<Boolean> {
        return if (member.password == oldPassword) {
            Single.error(
                UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.NEW_PASSWORD_IS_OLD_PASSWORD),
            )
        } else {
            validateMemberDetailsBeforeChangePassword(member, oldPassword)
                .onErrorResumeNext(changePasswordErrorHandler)
                .flatMap { validDetails ->
                    if (validDetails) {
                        updateLoyaltyMember(member)
                    } else {
                        Single.error(
                            UpdateMemberPasswordException(
                                UpdateMemberPasswordExceptionReason.ORIGINAL_PASSWORD_INCORRECT,
                            ),
                        )
                    }
                }
        }
    }

    /**
     * A result with a member succeeds with it; a result without one fails with LoyaltyLoginError.
     */
    private val externalIssuerMemberMapper = fun(result: ExternalLoginResult): Single<LoyaltyMember> {
        return result.member?.let {
            Single.just(it)
        } ?: Single.error(LoyaltyLoginError())
    }

    /**
     * OK gives true and MemberPasswordIncorrect gives false. Any other code fails with the
     * server's ErrorDescription, or with the result code's name when there is no description.
     */
    private val updateMemberResultMapper = fun(response: Response): Single<Boolean> {
        return when (response.result) {
            ResultCode.OK -> Single.just(true)
            ResultCode.MemberPasswordIncorrect -> Single.just(
                false,
            )
            else -> Single.error(Exception(response.ErrorDescription ?: response.result.toString()))
        }
    }

    /**
     * Only ResultCode.OK counts as valid; every other code, null included, gives false.
     */
    private val validationResultMapper = fun(it: ValidateMemberResponse): Single<Boolean> {
        return Single.just(it.resultCode == ResultCode.OK)
    }

    /**
     * Copies the stored member and login flag into currentMemberData without emitting; the later
     * login or revalidation emits. A logged-in member with social sign-on enabled re-authenticates
     * with the stored loyalty token, and fails with MISSING_LOYALTY_TOKEN if none is stored. Any
     * other logged-in member is revalidated. A member who is not logged in is returned from
     * storage with no network call.
     */
    private val validateSavedMemberMapper = fun(ssoEnabled: (Boolean)): Single<LoyaltyMember> {
        return if (storage.loyaltyMember != null) {
            currentMemberData.anonymous = storage.loyaltyMember.anonymous
            currentMemberData.loggedIn = storage.isMemberLoggedIn
            currentMemberData.loyaltyMember = storage.loyaltyMember
            if (storage.isMemberLoggedIn && ssoEnabled) {
                storage.loyaltyToken?.let {
                    reauthenticateWithToken(it)
                } ?: Single.error(LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_LOYALTY_TOKEN))
            } else {
                if (storage.isMemberLoggedIn) {
                    revalidateLoyaltyMember()
                } else {
                    Single.just(storage.loyaltyMember)
                }
            }
        } else {
            // A stored anonymous member (e.g. after a refused login cleared its session) logs in
            // again, as after a logout.
            storage.anonymousLoyaltyMember?.let { loginAnonymousMember(it.memberId) }
                ?: Single.error(InvalidParameterException("Member not logged in"))
        }
    }

    /**
     * Picks the member's email when signInUsingEmail is set, otherwise the user name; the result
     * may be null if that field is.
     */
    internal fun getLoyaltyMemberLogin(member: LoyaltyMember) =
        if (loyaltySettings.signInUsingEmail) {
            member.email
        } else {
            member.userName
        }

    /**
     * Matches getLoyaltyMemberLogin, so the login type always agrees with the login name chosen.
     */
    internal fun getLoyaltyMemberType() =
        if (loyaltySettings.signInUsingEmail) {
            LoyaltyRepository.LoyaltyLoginType.EMAIL
        } else {
            LoyaltyRepository.LoyaltyLoginType.USERNAME
        }

    /**
     * An anonymous request returns the stored anonymous member when one exists, with no network
     * call. A new anonymous member must carry a push subscription; non-anonymous members need
     * none. On ResultCode.OK the caller gets back the member passed in, not a server copy.
     */
    override fun createNewMember(member: LoyaltyMember): Single<LoyaltyMember> {
        if (member.anonymous && storage.anonymousLoyaltyMember != null) {
            return Single.just(storage.anonymousLoyaltyMember)
        }

        if (member.anonymous && member.pushNotificationSubscription == null) {
            return Single.error(IllegalStateException("PushNotification not yet available."))
        }

        val request = (RequestFactory.create(LoyaltyRequest::class.java, connectivitySettings) as LoyaltyRequest).apply {
            OptionalClientId = null
            this.LoyaltyMember = member.toRequest()
            // Covers both the initial "" and the null set after anonymous creation ends. A retry
            // before that reset reuses the same id, so the getMember call that follows queries the
            // session the member was created under.
            if (temporaryUsid.isNullOrEmpty()) {
                temporaryUsid = generateUserSessionId()
            }
            UserSessionId = temporaryUsid
        }

        return loyaltyV1Api.createLoyaltyMember(request, getSSOLoginParams()?.accessToken)
            .onErrorResumeNext(
                createMemberErrorHandler,
            )
            .flatMap { createNewMemberResult ->
                parseCreateNewMemberResult(
                    createNewMemberResult,
                    member,
                )
            }
    }

    /**
     * Creates the member and then fetches it by temporaryUsid. That order is required, because
     * createNewMember is what fills temporaryUsid. doAfterTerminate runs after success or error,
     * so the next creation always generates a fresh id.
     */
    override fun createNewAnonymousMember(): Single<LoyaltyMember> {
        return createNewMember(generateNewAnonymousMember())
            .flatMap {
                loyaltyV1Api.getMember(temporaryUsid)
            }
            .onErrorResumeNext(CreateNewAnonymousMemberErrorMapper)
            .flatMap(CreateNewAnonymousMemberResponseMapper)
            .doAfterTerminate {
                temporaryUsid = null
            }
    }

    /**
     * Maps the creation result code to a reason. For example, LoyaltyUserNameAlreadyExists becomes
     * USERNAME_IN_USE, and any code not listed becomes UNKNOWN carrying the server's
     * ErrorDescription.
     */
    private fun parseCreateNewMemberResult(
        response: Response,
        member: LoyaltyMember,
    ): Single<LoyaltyMember> =
        when (response.result) {
            ResultCode.LoyaltyNotSupportedAtCinema -> Single.error(
                LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOYALTY_UNSUPPORTED),
            )
            ResultCode.LoyaltyUserNameAlreadyExists -> Single.error(
                LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.USERNAME_IN_USE),
            )
            ResultCode.LoyaltyUserAlreadyRegistered -> Single.error(
                LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.MEMBER_EXISTS),
            )
            ResultCode.OK -> Single.just(member)
            else -> Single.error(
                LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.UNKNOWN, response.ErrorDescription),
            )
        }

    /**
     * For anonymous logins the login name is the member id, which buildLoginV1Request puts into
     * memberId; no password is sent.
     */
    override fun loginAnonymousMember(loginName: String?): Single<LoyaltyMember> {
        return login(loginName, null, LoyaltyLoginType.ANONYMOUS)
    }

    override fun loginLoyaltyMember(loginName: String?, password: String?, automaticLogin: Boolean): Single<LoyaltyMember> {
        return login(loginName, password, getLoyaltyMemberType(), automaticLogin)
    }

    /**
     * When the response has a full member, the token and payload are left null. When the member is
     * missing (partial data, the member still has to be created), the access token and its decoded
     * payload are returned so sign-up can continue. loginV2 only lets a missing member through for
     * EXTERNAL requests that carry a loyalty token.
     */
    override fun loginLoyaltyMemberFromExternalIssuer(externalId: String?, issuer: String?): Single<ExternalLoginResult> {
        val authenticateRequest = AuthenticateLoyaltyRequest.from(
            AuthenticateRequestExternal(
                issuerName = externalId,
                oauthToken = issuer,
            ),
        )

        return loginV2(authenticateRequest).map {
            val member = it.loyaltyMember.toDomain()
            val token = if (member == null) {
                // Partial Data
                it.loyaltyToken?.accessToken
            } else {
                null
            }
            val tokenPayload = if (member == null) {
                // Partial Data
                it.loyaltyToken?.let {
                    parseAccessTokenPayload(it)
                }
            } else {
                null
            }

            ExternalLoginResult(
                accessToken = token,
                tokenPayload = tokenPayload,
                member = member,
            )
        }
    }

    /**
     * The push subscription is cleared first, using the member and session id still in storage. It
     * must run before cleanupLoyaltyMember and updateLoginState, which replace them. Anonymous
     * logins wipe the stored member and always use V1. Password logins use V2 when social sign-on
     * is enabled, and V1 otherwise. Every failure goes through loginErrorHandler.
     */
    private fun login(loginName: String?, password: String?, type: LoyaltyLoginType, automaticLogin: Boolean = false): Single<LoyaltyMember> {
        return setMemberPushToken(null, getCurrentLoyaltyMember())
            .flatMap {
                featureManager.getFeature(FeatureType.SOCIAL_SIGN_ON)
            }
            .flatMap { ssoEnabled ->
                if (type.isAnonymous()) {
                    cleanupLoyaltyMember()
                }

                when {
                    type.isAnonymous() -> loginV1(loginName, password, type, automaticLogin)
                    ssoEnabled ->
                        loginV2(buildAuthenticateV2Request(loginName, password, type))
                            .map(AuthenticatedMemberMapper)
                    else -> loginV1(loginName, password, type, automaticLogin)
                }
            }
            .onErrorResumeNext(loginErrorHandler)
    }

    /**
     * Fills only the field that matches the login type: email, login, or memberId for anonymous.
     * It generates a fresh session id, which loginV1 stores only after success. returnMember is
     * true because the OK branch requires a member in the response.
     */
    private fun buildLoginV1Request(loginName: String?, password: String?, type: LoyaltyLoginType): ValidateMemberRequest {
        val request = (
            RequestFactory.create(
                ValidateMemberRequest::class.java,
                connectivitySettings,
            ) as ValidateMemberRequest
            ).apply {
            when (type) {
                LoyaltyLoginType.EMAIL -> email = loginName
                LoyaltyLoginType.USERNAME -> login = loginName
                LoyaltyLoginType.ANONYMOUS -> memberId = loginName
            }
            this.password = password
            userSessionId = generateUserSessionId()
            returnMember = true
            includeAdvanceBooking = true
        }

        return request
    }

    /**
     * OK needs the member, its id, the token and the session id all present, or it fails with
     * LoyaltyLoginError. On success the member's push subscription is set to the current
     * registration id. The three credential codes fail at once with
     * UnrecoverableLoginErrorException when automaticLogin is set. Otherwise they become a
     * VolleyError named after the code, which login turns into the same exception carrying that
     * name. Any error clears the stored session id.
     */
    private fun loginV1(loginName: String?, password: String?, type: LoyaltyLoginType, automaticLogin: Boolean): Single<LoyaltyMember> {
        val request = buildLoginV1Request(loginName, password, type)
        val isAnonymous = type == LoyaltyLoginType.ANONYMOUS

        return loyaltyV1Api.validateLoyaltyMember(request.toV1())
            .flatMap { response ->
                when (response.resultCode) {
                    ResultCode.OK -> {
                        val member = response.member
                        val memberId = member?.memberId
                        val token = response.token
                        val userSessionId = request.userSessionId

                        if (member != null && memberId != null && token != null && userSessionId != null) {
                            updateLoginState(member, memberId, token, userSessionId, isAnonymous)
                            storeCredentials(loginName, password)
                            setMemberPushToken(PushNotificationSubscription(pushService.registrationId), member)
                                .map(loginV1ToMember(member))
                        } else {
                            Single.error(LoyaltyLoginError())
                        }
                    }
                    ResultCode.MemberNotFound, ResultCode.MemberPasswordIncorrect, ResultCode.MemberEmailIncorrect -> {
                        if (automaticLogin) {
                            Single.error(UnrecoverableLoginErrorException())
                        } else {
                            Single.error(VolleyError(response.resultCode?.name))
                        }
                    }
                    else -> Single.error(VolleyError(response.resultCode?.name))
                }
            }
            .doOnError {
                storage.storeUserSessionId(null)
            }
    }

    /**
     * Only the user name and email types build a password request. ANONYMOUS throws
     * IllegalStateException through error(), and login sends anonymous logins to V1 before this is
     * reached.
     */
    internal fun buildAuthenticateV2Request(loginName: String?, password: String?, type: LoyaltyLoginType): AuthenticateLoyaltyRequest {
        return when (type) {
            LoyaltyLoginType.USERNAME,
            LoyaltyLoginType.EMAIL,
            -> AuthenticateRequestPassword(
                userId = loginName,
                password = password,
            ).run {
                AuthenticateLoyaltyRequest.from(this)
            }
            LoyaltyLoginType.ANONYMOUS -> error("Anonymous should be using V1 API")
        }
    }

    /**
     * Authenticates with no bearer token and has three outcomes. An EXTERNAL request with no
     * member but a loyalty token passes the model on unchanged. A model with token, session id,
     * access token and member id stores the login, the loyalty token and the push subscription.
     * Anything else fails with LoyaltyLoginError. Any error clears the stored session id.
     */
    internal fun loginV2(request: AuthenticateLoyaltyRequest): Single<AuthenticateLoyaltyModel> {
        return newMobileApi.authenticate(request, null)
            .flatMap { model ->

                val loyaltyToken = model.loyaltyToken
                val token = model.loyaltyToken?.accessToken
                val member = model.loyaltyMember.toDomain()
                val memberId = member?.memberId
                val sessionId = model.userSessionId

                if (request.authenticationType == AuthenticateType.EXTERNAL && member == null && loyaltyToken != null) {
                    // We are creating a member. Allow progress to continue to the next step
                    Single.just(model)
                } else if (loyaltyToken != null && sessionId != null && token != null && memberId != null) {
                    updateLoginState(member, memberId, token, sessionId, false)
                    storage.storeLoyaltyToken(loyaltyToken)
                    setMemberPushToken(PushNotificationSubscription(pushService.registrationId), member)
                        .map(loginV2Result(model))
                } else {
                    Single.error(LoyaltyLoginError())
                }
            }
            .doOnError {
                storage.storeUserSessionId(null)
            }
    }

    /**
     * Clears the push subscription of the current member first, then authenticates with a
     * token-type request using the stored access token. On success that same access token becomes
     * the session token; the stored loyalty token is not replaced. The member must have an id and
     * the model a session id, or the call fails with LoyaltyLoginError.
     */
    internal fun reauthenticateWithToken(token: LoyaltyToken): Single<LoyaltyMember> {
        return setMemberPushToken(null, getCurrentLoyaltyMember())
            .flatMap {
                newMobileApi.authenticate(
                    AuthenticateLoyaltyRequest.from(AuthenticateRequestToken()),
                    token.accessToken,
                )
            }
            .flatMap { model ->
                val member = model.loyaltyMember.toDomain()
                val memberId = member?.memberId
                val sessionId = model.userSessionId
                val accessToken = token.accessToken

                if (member != null && memberId != null && sessionId != null && accessToken != null) {
                    updateLoginState(member, memberId, accessToken, sessionId, false)
                    setMemberPushToken(PushNotificationSubscription(pushService.registrationId), member)
                        .map(reauthenticatedMember(member))
                } else {
                    Single.error(LoyaltyLoginError())
                }
            }
    }

    /**
     * Logs in again as the stored anonymous member. If none is stored, it creates one and logs in
     * with the id taken from the created member. Either branch sets LoginState.NOT_LOGGED_IN only
     * after the anonymous login succeeds.
     */
    override fun logoutLoyaltyMember(): Single<LoyaltyMember> {
        return storage.anonymousLoyaltyMember?.let {
            loginAnonymousMember(it.memberId)
                .doOnSuccess { loginStateController.setCurrent(LoginState.NOT_LOGGED_IN) }
        } ?: createNewAnonymousMember()
            .flatMap { (id) ->
                loginAnonymousMember(id)
            }.doOnSuccess { loginStateController.setCurrent(LoginState.NOT_LOGGED_IN) }
    }

    /**
     * The feature flag is read on every call, so the mapper decides between token
     * re-authentication and revalidation using the current value.
     */
    override fun validateSavedMember(): Single<LoyaltyMember> {
        return featureManager.getFeature(FeatureType.SOCIAL_SIGN_ON)
            .flatMap(validateSavedMemberMapper)
    }

    /**
     * Must run before an anonymous login writes new state. resetCurrentMemberData then rereads
     * storage and emits, so subscribers see the member removed.
     */
    private fun cleanupLoyaltyMember() {
        storage.removeLoyaltyMember()
        resetCurrentMemberData(false)
    }

    /**
     * Fails with InvalidParameterException when no member is logged in, because revalidation runs
     * first.
     */
    override fun refreshLoyaltyItems(): Single<LoyaltyMemberItems> {
        return revalidateLoyaltyMember()
            .flatMap { reloadLoyaltyMemberItems() }
    }

    /**
     * Same revalidation precondition as refreshLoyaltyItems; the fetched messages are stored and
     * emitted before being returned.
     */
    override fun refreshLoyaltyMessages(): Single<List<LoyaltyMessage>> {
        return revalidateLoyaltyMember()
            .flatMap { getLoyaltyMessages() }
    }

    /**
     * Only ResultCode.OK leads to a full refresh of member details; any other result fails with a
     * VolleyError named after the result. The refreshed member is discarded by toCompletable.
     */
    override fun replyToLoyaltyMessage(loyaltyResponse: LoyaltyMessageResponse): Completable {
        return loyaltyV1Api.replyToLoyaltyMessage(buildReplyToMessageRequest(loyaltyResponse))
            .flatMap { result ->
                if (result.Result == ResultCode.OK) {
                    refreshCurrentLoyaltyMemberDetails()
                } else {
                    Single.error(VolleyError(result.result.name))
                }
            }.toCompletable()
    }

    /**
     * Revalidates, records now as the member's last login when it has an id, then reloads items
     * and then messages. The revalidated member is returned only after both reloads succeed.
     */
    override fun refreshCurrentLoyaltyMemberDetails(): Single<LoyaltyMember> {
        return revalidateLoyaltyMember()
            .flatMap { member ->
                member.memberId?.let { memberId ->
                    storage.setLastLoginForMember(memberId, DateTime())
                }
                refreshMemberDetails().toSingle { member }
            }
    }

    /**
     * The response is copied into LoyaltyMemberItems and written to storage before being returned.
     */
    private fun reloadLoyaltyMemberItems(): Single<LoyaltyMemberItems> {
        return loyaltyV1Api.getLoyaltyMemberItems(buildItemsRequest())
            .map(::storeMemberItems)
    }

    /**
     * The messages are stored and emitted through storeMemberMessages before the array is returned
     * as a list.
     */
    private fun getLoyaltyMessages(): Single<List<LoyaltyMessage>> {
        return loyaltyV1Api.getLoyaltyMemberMessages(buildItemsRequest())
            .map {
                storeMemberMessages(it.MessageList)
                it.MessageList.toList()
            }
    }

    /**
     * Uses the session id stored at the time the request is built, and asks for all four item
     * kinds.
     */
    private fun buildItemsRequest() =
        GetMemberItemListRequest().apply {
            UserSessionId = storage.userSessionId
            GetTicketTypes = true
            GetDiscounts = true
            GetConcessions = true
            GetAdvanceBookings = true
            OptionalClientClass = connectivitySettings.clientClass
            OptionalClientId = connectivitySettings.clientId
        }

    /**
     * RecognitionId is sent as text; the other fields are copied as they are.
     */
    private fun buildReplyToMessageRequest(loyaltyResponse: LoyaltyMessageResponse) =
        RespondMemberMessageRequest().apply {
            UserSessionId = storage.userSessionId
            RecognitionId = loyaltyResponse.RecognitionId.toString()
            MessageId = loyaltyResponse.MessageId
            MessageData = loyaltyResponse.MessageData
        }

    /**
     * Messages load only after items succeed; a failure in either fails the whole Completable.
     */
    private fun refreshMemberDetails(): Completable =
        reloadLoyaltyMemberItems()
            .flatMap { getLoyaltyMessages() }
            .toCompletable()

    /**
     * The subscription is set only when the registration id is non-empty. Otherwise it stays
     * unset, and createNewMember rejects the member if it is still null.
     */
    private fun generateNewAnonymousMember() =
        LoyaltyMember().apply {
            anonymous = true
            clubId = loyaltySettings.defaultClubId
            if (pushService.registrationId.isNotEmpty()) {
                pushNotificationSubscription = PushNotificationSubscription(pushService.registrationId)
            }
        }

    /**
     * Re-validates the current member, through the V1 API for anonymous members or when social
     * sign-on is disabled, and through the V2 API otherwise.
     */
    private fun revalidateLoyaltyMember(): Single<LoyaltyMember> {
        // The member comes from storage (logged-in or anonymous), while the logged-in check uses
        // the in-memory flag. Both must hold, and either failing gives the same
        // InvalidParameterException.
        return getCurrentLoyaltyMember().let { currentLoyaltyMember ->

            if (!currentMemberData.loggedIn) {
                Single.error(InvalidParameterException("Member not logged in"))
            } else {
                if (currentLoyaltyMember == null) {
                    Single.error(InvalidParameterException("Member not logged in"))
                } else {
                    featureManager.getFeature(FeatureType.SOCIAL_SIGN_ON)
                        .flatMap { ssoEnabled ->
                            if (currentMemberData.anonymous) {
                                revalidateLoyaltyMemberV1(currentLoyaltyMember, LoyaltyLoginType.ANONYMOUS)
                            } else if (ssoEnabled) {
                                revalidateLoyaltyMemberV2()
                            } else {
                                revalidateLoyaltyMemberV1(currentLoyaltyMember, getLoyaltyMemberType())
                            }
                        }
                }
            }
        }
    }

    /**
     * Username and email types validate with the stored password; anonymous members validate with
     * the stored anonymous id. If no request can be built (no user name, or no stored anonymous
     * id), the observable fails with LoyaltyStorageError and a Single that never emits is
     * returned. Otherwise only the presence of a member in the response decides success, and that
     * member is stored.
     */
    private fun revalidateLoyaltyMemberV1(currentLoyaltyMember: LoyaltyMember, type: LoyaltyLoginType): Single<LoyaltyMember> =
        when (type) {
            LoyaltyLoginType.USERNAME,
            LoyaltyLoginType.EMAIL,
            -> {
                val storedPassword = storage.storedPassword
                buildLoyaltyValidateRequest(
                    currentLoyaltyMember,
                    storedPassword,
                    true,
                )
            }
            LoyaltyLoginType.ANONYMOUS -> buildAnonymousValidateRequest(
                storage.storedAnonymousMemberId,
                true,
            )
        }?.let { validateMemberRequest ->
            loyaltyV1Api.validateLoyaltyMember(validateMemberRequest.toV1())
                .flatMap { response ->
                    response.member?.let { member ->
                        storeMember(member)
                        Single.just(member)
                    } ?: Single.error(LoyaltyLoginError())
                }
        } ?: run {
            bailOutWithFearBecauseOfLoyaltyDataCorruption()
            Single.never<LoyaltyMember>()
        }

    /**
     * Refreshes the token when it has expired, fetches the member with the access token and stores
     * it. A token without an access token fails with LoyaltyLoginError.
     */
    private fun revalidateLoyaltyMemberV2() =
        getLoyaltyTokenAndRefreshIfNeeded()
            .flatMap {
                it.accessToken?.let {
                    loyaltyV2Api.getLoyaltyMember(it)
                } ?: Single.error(LoyaltyLoginError())
            }
            .flatMap { member ->
                storeMember(member)
                Single.just(member)
            }

    /**
     * Storage's logged-in flag decides between the full member and the anonymous one; either may
     * be null.
     */
    private fun getCurrentLoyaltyMember() =
        when {
            storage.isMemberLoggedIn -> {
                storage.loyaltyMember
            }
            else -> {
                storage.anonymousLoyaltyMember
            }
        }

    /**
     * Terminates loyaltyDataObservable with LoyaltyStorageError, so no later member data reaches
     * its subscribers.
     */
    private fun bailOutWithFearBecauseOfLoyaltyDataCorruption() =
        loyaltyDataObservable.onError(LoyaltyStorageError())

    /**
     * Curried like loginV1ToMember: given the member, it returns a mapper that discards the
     * push-update response and yields that member.
     */
    private val reauthenticatedMember =
        fun(member: LoyaltyMember) =
            fun(response: Response): LoyaltyMember {
                return member
            }

    /**
     * Stores the session of a member who has just logged in and publishes the new member data.
     */
    private fun updateLoginState(member: LoyaltyMember?, memberId: String, token: String, userSessionId: String, isAnonymous: Boolean) {
        storage.setLoyaltySessionToken(token)
        storage.storeUserSessionId(userSessionId)
        storage.setLastLoginForMember(memberId, DateTime())
        analyticsService.trackLoyaltyMemberLogin(member)
        setMemberLoggedIn(member, isAnonymous)
        if (!isAnonymous) {
            loginStateController.setCurrent(LoginState.LOGGED_IN)
        }
        storage.updateLoyaltyMember(member)
        userSettings.setHasSignedInAtLeastOnce()
        resetCurrentMemberData(true)
    }

    /**
     * Emits straight away without touching storage; the fields set here are overwritten by the
     * next resetCurrentMemberData.
     */
    private fun setMemberLoggedIn(member: LoyaltyMember?, anonymous: Boolean) {
        currentMemberData.loggedIn = true
        currentMemberData.loyaltyMember = member
        currentMemberData.anonymous = anonymous
        loyaltyDataObservable.onNext(currentMemberData)
    }

    /**
     * Used after revalidation: stores the fresh member, then rereads and emits with loggedIn true.
     */
    private fun storeMember(member: LoyaltyMember) {
        storage.updateLoyaltyMember(member)
        userSettings.setHasSignedInAtLeastOnce()
        resetCurrentMemberData(true)
    }

    /**
     * All fields come from storage, chosen by its logged-in flag; loggedIn alone comes from the
     * argument. For a logged-out device this gives the anonymous member, anonymous true, the
     * anonymous messages and a null password.
     */
    private fun resetCurrentMemberData(loggedIn: Boolean) {
        currentMemberData.loggedIn = loggedIn
        currentMemberData.loyaltyMember =
            if (storage.isMemberLoggedIn) {
                storage.loyaltyMember
            } else {
                storage.anonymousLoyaltyMember
            }
        currentMemberData.anonymous = if (storage.isMemberLoggedIn) storage.loyaltyMember.anonymous else true
        currentMemberData.messages = if (storage.isMemberLoggedIn) storage.loyaltyMemberMessages else storage.anonymousMemberMessages
        currentMemberData.password = if (storage.isMemberLoggedIn) storage.storedPassword else null
        loyaltyDataObservable.onNext(currentMemberData)
    }

    /**
     * A null or empty password stores nothing. Anonymous logins, which pass null, and updates
     * without a password therefore keep the credentials already stored.
     */
    private fun storeCredentials(
        loginName: String?,
        password: String?,
    ) {
        if (!password.isNullOrEmpty()) {
            storage.storeCredentials(loginName, password)
        }
    }

    /**
     * Copies the four lists into a new object, stores it, and returns that same object.
     */
    private fun storeMemberItems(response: GetMemberItemListResponse) =
        LoyaltyMemberItems().apply {
            AdvanceBookingList = response.AdvanceBookingList
            ConcessionList = response.ConcessionList
            DiscountList = response.DiscountList
            TicketTypeList = response.TicketTypeList
        }.also {
            storage.putLoyaltyMemberItems(
                it,
            )
        }

    /**
     * Picks the storage slot by the in-memory anonymous flag, not by storage, then emits the new
     * messages.
     */
    private fun storeMemberMessages(messages: Array<LoyaltyMessage>) {
        if (!currentMemberData.anonymous) {
            storage.putLoyaltyMemberMessages(messages)
        } else {
            storage.putAnonymousMemberMessages(messages)
        }
        currentMemberData.messages = messages
        loyaltyDataObservable.onNext(currentMemberData)
    }

    /**
     * With no stored token the call fails with MISSING_LOYALTY_TOKEN; a token that has not expired
     * is returned with no network call.
     */
    internal fun getLoyaltyTokenAndRefreshIfNeeded() =
        storage.loyaltyToken?.let {
            // The token counts as expired when DateTime() is greater than or equal to expiryDate. A
            // refreshed token replaces the stored one, and a missing refresh token fails with
            // MISSING_REFRESH_TOKEN.
            if (DateTime() >= it.expiryDate) {
                it.refreshToken?.let {
                    loyaltyV2Api.refreshLoyaltyToken(
                        RefreshLoyaltyTokenRequest(it),
                    )
                        .doOnSuccess {
                            storage.storeLoyaltyToken(it)
                        }
                } ?: Single.error(LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_REFRESH_TOKEN))
            } else {
                Single.just(it)
            }
        } ?: Single.error(LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_LOYALTY_TOKEN))

    /**
     * Sends an update only when a session id is stored and a member is given; otherwise it
     * succeeds with an empty Response and no request. The subscription is set on the member object
     * passed in. Errors become an empty Response, so a failed push update never fails a login.
     */
    private fun setMemberPushToken(subscription: PushNotificationSubscription?, member: LoyaltyMember?): Single<Response> {
        if (storage.userSessionId != null && member != null) {
            member.pushNotificationSubscription = subscription
            val request = buildUpdateMemberRequest(member)
            return loyaltyV1Api.updateLoyaltyMember(request, ssoLoginParams?.accessToken)
                .onErrorResumeNext(pushTokenErrorFallback)
        }
        return Single.just(Response())
    }

    /**
     * Ignores the error and succeeds with an empty Response.
     */
    private val pushTokenErrorFallback = fun(error: Throwable): Single<Response> {
        return Single.just(Response())
    }

    /**
     * Uses the stored session id and leaves preferences unchanged. CardNumber is cleared in the
     * request model only.
     */
    private fun buildUpdateMemberRequest(member: LoyaltyMember): UpdateMemberRequest {
        return (
            RequestFactory.create(
                UpdateMemberRequest::class.java,
                connectivitySettings,
            ) as UpdateMemberRequest
            ).apply {
            UserSessionId = storage.userSessionId
            UpdatePreferences = false
            this.LoyaltyMember = member.toRequest().apply {
                CardNumber = null
            }
        }
    }

    /**
     * Returns null when memberId is null, which callers treat as "cannot validate". Advance
     * bookings are not requested here.
     */
    private fun buildAnonymousValidateRequest(
        memberId: String?,
        returnMember: Boolean,
    ): ValidateMemberRequest? {
        return (RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest).apply {
            userSessionId = storage.userSessionId
            this.returnMember = returnMember
            includeAdvanceBooking = false
        }.run {
            memberId?.let {
                this.memberId = it
                this
            }
        }
    }

    /**
     * Uses the email when signInUsingEmail is set and the email is non-empty. Otherwise it falls
     * back to the user name, and returns null when that is empty too. For example, with
     * signInUsingEmail set, an empty email and a non-empty user name, the request is sent with
     * login set to the user name.
     */
    private fun buildLoyaltyValidateRequest(
        member: LoyaltyMember,
        password: String?,
        returnMember: Boolean,
    ): ValidateMemberRequest? {
        return (RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest).apply {
            this.password = password
            userSessionId = storage.userSessionId
            this.returnMember = returnMember
            includeAdvanceBooking = false
        }.run {
            if (loyaltySettings.signInUsingEmail && !member.email.isNullOrEmpty()) {
                this.email = member.email
                this
            } else if (member.userName.isNullOrEmpty()) {
                null
            } else {
                this.login = member.userName
                this
            }
        }
    }

    /**
     * Raised only through loyaltyDataObservable, when a validate request cannot be built from
     * stored data.
     */
    class LoyaltyStorageError : Throwable() {
        override val message: String
            get() = "Loyalty storage is corrupted"
    }

    /**
     * Used whenever a login or revalidation response lacks a member, token, id or session id the
     * flow needs.
     */
    class LoyaltyLoginError : Throwable() {
        override val message: String
            get() = "Response is missing required fields"
    }

    /**
     * A null or empty password gives false with no request. Anonymous members are validated by the
     * stored anonymous id; others are validated with their login name and the given password.
     * returnMember is false because only the result code is read. If no request can be built, the
     * result is false.
     */
    private fun validateMemberDetailsBeforeChangePassword(member: LoyaltyMember, password: String?): Single<Boolean> {
        if (password.isNullOrEmpty()) return Single.just(false)
        return if (currentMemberData.anonymous) {
            buildAnonymousValidateRequest(storage.storedAnonymousMemberId, false)
        } else {
            buildLoyaltyValidateRequest(member, password, false)
        }?.let {
            loyaltyV1Api.validateLoyaltyMember(it.toV1())
                .flatMap(validationResultMapper)
        } ?: Single.just(false)
    }
}
