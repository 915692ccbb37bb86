/*
 * Provides the app's loyalty and user-session services by handing most work to LoyaltyRepository
 * and reading stored members, items, messages and login times from LoyaltyMemberStorage.
 * Repository data arriving on loyaltyDataObservable is kept in currentMemberData and any member it
 * carries is re-published to change subscribers. Session calls pick a path from two facts: whether
 * the repository already has a session id, and whether the latest data holds a member. That path
 * is a details refresh, saved-member validation, or creating and logging in an anonymous member.
 * Bus notifications about finished read-marking update the stored messages of whichever member is
 * active.
 */
package nz.co.garlerex.android.movie.abc.appservice

import com.android.volley.VolleyError
import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.loyaltymessage.LoyaltyMessageController
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepository
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.service.tasks.IServiceTaskManager
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.MarkMessageAsReadNotification
import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject
import javax.inject.Inject
import io.reactivex.Single
import unnamed.LoyaltyMember
import unnamed.LoyaltyMemberItem
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import com.squareup.otto.Subscribe
import io.reactivex.Observable
import unnamed.NullSafeStringUtils

/**
 * Implements both LoyaltyService and IUserSessionService over the same storage, and registers
 * itself on the bus during construction so that onMarkMessageAsReadNotification receives posted
 * notifications.
 */
@Suppress("TooManyFunctions")
class DefaultLoyaltyService @Inject constructor(
    private val loyaltyStorage: LoyaltyMemberStorage,
    private val loyaltySettings: LoyaltySettings,
    private val serviceTaskManager: IServiceTaskManager,
    private val userSessionProvider: UserSessionProvider,
    private val stringResources: StringResources,
    private val socialSignOnRepository: SocialSignOnRepository,
    private val paymentSettings: PaymentSettings,
    private val loyaltyMessageController: LoyaltyMessageController,
    private val loyaltyRepository: LoyaltyRepository,
    bus: BusInterface
) : LoyaltyService, IUserSessionService {

    /**
     * A PublishSubject replays nothing, so a subscriber only sees members emitted after it
     * subscribes, never the one already stored.
     */
    private val loyaltyMemberSubject = PublishSubject.create<LoyaltyMember>()

    /**
     * Each of these three fields holds a request that is still in flight, or null when none is
     * pending; concurrent callers get the same cached Single instead of starting a second network
     * call.
     */
    private var refreshCurrentLoyaltyMemberDetailsSingle: Single<LoyaltyMember>? = null
    private var validateSavedMemberSingle: Single<LoyaltyMember>? = null
    private var createNewAnonymousMemberSingle: Single<LoyaltyMember>? = null
    /**
     * Latest LoyaltyData from the repository, null until the first emission; getUserSessionId and
     * refreshUserSession use it to choose between validating a saved member and creating an
     * anonymous one.
     */
    private var currentMemberData: LoyaltyRepository.LoyaltyData? = null

    init {
        loyaltyRepository.loyaltyDataObservable
            .subscribe(Consumer {
                currentMemberData = it
                // Data without a member still replaces currentMemberData but sends nothing to
                // loyaltyMemberSubject.
                it?.loyaltyMember?.let { member -> loyaltyMemberSubject.onNext(member) }
            })
        bus.register(this)
    }

    /**
     * Searches the stored logged-in member's rewards by RecognitionID and returns the first match,
     * or null when no items are stored or none match.
     */
    private fun getLoyaltyItemFromCache(loyaltyItemId: String): LoyaltyMemberItem? {
        val loyaltyMemberItems = this.getLoyaltyMemberItems()
        loyaltyMemberItems?.loyaltyRewards?.forEach {
            if (it.RecognitionID == loyaltyItemId) {
                return it
            }
        }
        return null
    }

    private fun getLoyaltyMessageFromCache(loyaltyMessageId: String): LoyaltyMessage? {
        val loyaltyMessages = this.getLoyaltyMessagesFromCache()
        loyaltyMessages?.forEach {
            if (it.MessageId == loyaltyMessageId) {
                return it
            }
        }
        return null
    }

    /**
     * The anonymous store is chosen whenever nobody is logged in, even if no anonymous member
     * exists.
     */
    private fun getLoyaltyMessagesFromCache(): Array<LoyaltyMessage>? {
        return if (this.isMemberLoggedIn()) {
            loyaltyStorage.loyaltyMemberMessages
        } else {
            loyaltyStorage.anonymousMemberMessages
        }
    }

    /**
     * Waits, if needed, for the first repository emission whose data is marked logged in. If the
     * observable completes before that, singleOrError fails with NoSuchElementException.
     */
    private fun loggedInEvent(): Single<LoyaltyRepository.LoyaltyData?> {
        return loyaltyRepository.loyaltyDataObservable
            .filter(Predicate {
                it!!.loggedIn
            })
            .take(1L)
            .singleOrError()
    }

    /**
     * cache() makes the repository call run once and replays its result to every subscriber.
     * doFinally sits before cache, so it runs once when that call ends, success or error, and
     * clears the field so the next caller starts a fresh request.
     */
    private fun refreshCurrentLoyaltyMemberDetails(): Single<LoyaltyMember> {
        if (refreshCurrentLoyaltyMemberDetailsSingle == null) {
            refreshCurrentLoyaltyMemberDetailsSingle = loyaltyRepository.refreshCurrentLoyaltyMemberDetails()
                .doFinally(Action {
                    refreshCurrentLoyaltyMemberDetailsSingle = null
                })
                .cache()
        }
        return refreshCurrentLoyaltyMemberDetailsSingle!!
    }

    /**
     * Mutates the array in place: only the first message matching both ids gets the current time
     * as its read date, and the same array is returned.
     */
    private fun updateMessageInListAsRead(readMessageId: String, recognitionId: Int, messages: Array<LoyaltyMessage>): Array<LoyaltyMessage> {
        for (message in messages) {
            if (message.MessageId == readMessageId && message.RecognitionId == recognitionId) {
                message.MessageReadDate = DateTime()
                break
            }
        }
        return messages
    }

    /**
     * The modified array is written back so storage keeps the new read date; when nobody is logged
     * in and no anonymous member is stored, nothing is changed.
     */
    private fun updateStoredMessageAsRead(readMessageId: String, recognitionId: Int) {
        if (isMemberLoggedIn()) {
            val messages = loyaltyStorage.loyaltyMemberMessages
            updateMessageInListAsRead(readMessageId, recognitionId, messages)
            loyaltyStorage.putLoyaltyMemberMessages(messages)
        } else {
            if (anonymousMember != null) {
                val messages = loyaltyStorage.anonymousMemberMessages
                updateMessageInListAsRead(readMessageId, recognitionId, messages)
                loyaltyStorage.putAnonymousMemberMessages(messages)
            }
        }
    }

    /**
     * Shares one in-flight validation among callers, using the same cache-and-clear pattern as
     * refreshCurrentLoyaltyMemberDetails.
     */
    private fun validateSavedMember(): Single<LoyaltyMember> {
        if (validateSavedMemberSingle == null) {
            validateSavedMemberSingle = loyaltyRepository.validateSavedMember()
                .doFinally(Action {
                    validateSavedMemberSingle = null
                })
                .cache()
        }
        return validateSavedMemberSingle!!
    }

    override fun attemptLoginForCreatedMember(newMember: LoyaltyMember): Single<LoyaltyMember> {
        return loyaltyRepository.attemptLoginForCreatedMember(newMember)
    }

    override fun changeMemberPassword(member: LoyaltyMember, oldPassword: String): Single<Boolean> {
        return loyaltyRepository.changeMemberPassword(member, oldPassword)
    }

    /**
     * Creates an anonymous member, then logs in with its memberId; the two-step chain is shared so
     * overlapping callers create only one member.
     */
    override fun createNewAnonymousMemberAndLogin(): Single<LoyaltyMember> {
        if (createNewAnonymousMemberSingle == null) {
            createNewAnonymousMemberSingle =
                loyaltyRepository.createNewAnonymousMember()
                    .flatMap(Function { anonymousMember ->
                        loyaltyRepository.loginAnonymousMember(anonymousMember.memberId)
                    })
                    .doFinally(Action {
                        createNewAnonymousMemberSingle = null
                    })
                    .cache()
        }
        return createNewAnonymousMemberSingle!!
    }

    /**
     * The login after creation uses the passed newMember, not the value emitted by
     * createNewMember.
     */
    override fun createNewMemberAndLogin(newMember: LoyaltyMember): Single<LoyaltyMember> {
        return loyaltyRepository.createNewMember(newMember)
            .flatMap(Function {
                attemptLoginForCreatedMember(newMember)
            })
    }

    override val anonymousMember: LoyaltyMember?
        get() {
            return loyaltyStorage.anonymousLoyaltyMember
        }

    override val anonymousMemberMessages: Array<LoyaltyMessage>?
        get() {
            return loyaltyStorage.anonymousMemberMessages
        }

    /**
     * A logged-in member takes precedence; the anonymous member is used only when no logged-in
     * member is stored.
     */
    override val currentLoyaltyMember: LoyaltyMember?
        get() {
            return loyaltyMember ?: anonymousMember
        }

    override val currentLoyaltyMemberId: String?
        get() {
            return currentLoyaltyMember?.memberId
        }

    /**
     * An empty or null balanceName selects the first default balance, otherwise the first with an
     * equal name. With balances A (10, not default) and B (5, default): null gives 5.0, "A" gives
     * 10.0, and "C" gives 0.0. A missing member, a missing list or an empty list also give 0.0.
     */
    override fun getLoyaltyBalance(balanceName: String?): Double {
        loyaltyMember?.balanceList?.let {
            if (it.isEmpty()) {
                return 0.0
            }

            for (balance in it) {
                if (NullSafeStringUtils.isEmpty(balanceName)) {
                    if (balance.isDefault) {
                        return balance.pointsRemaining
                    }
                } else if (balanceName == balance.name) {
                    return balance.pointsRemaining
                }
            }
        }
        return 0.0
    }

    override val loyaltyMember: LoyaltyMember?
        get() {
            return loyaltyStorage.loyaltyMember
        }

    override fun getLoyaltyMemberChangedEvent(): Observable<LoyaltyMember> {
        return loyaltyMemberSubject
    }

    override val loyaltyMemberId: String?
        get() {
            return loyaltyStorage.loyaltyMemberId
        }

    /**
     * A cached item is returned at once. Otherwise it waits until logged in, refreshes items from
     * the repository and searches them, failing with NotFoundException when the id is still
     * absent.
     */
    override fun getLoyaltyMemberItemForIdAsync(loyaltyMemberItemId: String?): Single<LoyaltyMemberItem> {
        if (loyaltyMemberItemId == null) {
            return Single.error(NotFoundException())
        }
        val loyaltyItemFromCache = getLoyaltyItemFromCache(loyaltyMemberItemId)
        return if (loyaltyItemFromCache != null) {
            Single.just(loyaltyItemFromCache)
        } else {
            loggedInEvent()
                .flatMap(Function {
                    loyaltyRepository.refreshLoyaltyItems()
                })
                .map(Function {
                    it.loyaltyRewards.firstOrNull { it.RecognitionID == loyaltyMemberItemId } ?: throw NotFoundException()
                })
        }
    }

    override fun getLoyaltyMemberItems(): LoyaltyMemberItems? {
        return loyaltyStorage.loyaltyMemberItems
    }

    override fun getLoyaltyMemberMessages(): Array<LoyaltyMessage>? {
        return loyaltyStorage.loyaltyMemberMessages
    }

    /**
     * The cache lookup follows login state: a logged-in user's stored messages, otherwise the
     * anonymous ones. On a miss it refreshes after login as for items.
     */
    override fun getLoyaltyMessageForIdAsync(loyaltyMessageId: String?): Single<LoyaltyMessage> {
        if (loyaltyMessageId == null) {
            return Single.error(NotFoundException())
        }
        val loyaltyMessageFromCache = getLoyaltyMessageFromCache(loyaltyMessageId)
        return if (loyaltyMessageFromCache != null) {
            Single.just(loyaltyMessageFromCache)
        } else {
            loggedInEvent()
                .flatMap(Function {
                    loyaltyRepository.refreshLoyaltyMessages()
                })
                .map(Function {
                    it.firstOrNull { it.MessageId == loyaltyMessageId } ?: throw NotFoundException()
                })
        }
    }

    override val loyaltySessionToken: String?
        get() {
            return loyaltyStorage.loyaltySessionToken
        }

    /**
     * Counts messages with no read date. Anonymous messages are counted only when an anonymous
     * member is stored, so a missing store or an empty array yields 0.
     */
    override fun getUnreadMessageCount(): Int {
        var allMessages: Array<LoyaltyMessage>? = null
        if (this.isMemberLoggedIn()) {
            allMessages = getLoyaltyMemberMessages()
        } else {
            if (anonymousMember != null) {
                allMessages = anonymousMemberMessages
            }
        }

        return if (allMessages == null || allMessages.isEmpty()) {
            0
        } else allMessages.count { it.MessageReadDate == null }
    }

    /**
     * A session id already held by the repository returns immediately. Otherwise a known member is
     * validated, or an anonymous member is created and logged in, and the id is read again from
     * the repository afterwards.
     */
    override fun getUserSessionId(): Single<String> {
        val userSessionId = loyaltyRepository.getUserSessionId()
        if (userSessionId != null) {
            return Single.just(userSessionId)
        }
        return if (this.currentMemberData?.loyaltyMember != null) {
            validateSavedMember()
                .map(Function {
                    loyaltyRepository.getUserSessionId()
                })
        } else {
            createNewAnonymousMemberAndLogin()
                .map(Function {
                    loyaltyRepository.getUserSessionId()
                })
        }
    }

    override fun getUserSessionIdIfUserIsLoggedIn(): String? {
        // Reads the id from UserSessionProvider, not the repository, and only while a member is
        // logged in.
        return if (isMemberLoggedIn()) userSessionProvider.userSessionId else null
    }

    override fun isMemberLoggedIn(): Boolean {
        return loyaltyStorage.isMemberLoggedIn
    }

    /**
     * No current member counts as not expired; a member with no recorded login counts as expired.
     * With a limit of 600 seconds, a login at time T expires at T plus 590 seconds; a limit of
     * zero or less becomes 900, giving T plus 890.
     */
    override fun isUserSessionExpired(): Boolean {
        val currentLoyaltyMemberId = currentLoyaltyMemberId ?: return false
        val loginDate = loyaltyStorage.getLastLoginForMember(currentLoyaltyMemberId) ?: return true
        var timeoutLimitInSeconds = paymentSettings.orderTimeLimitInSeconds
        if (timeoutLimitInSeconds <= 0) {
            // fall back to 15 minutes
            timeoutLimitInSeconds = 900
        }
        // treat the session as expired 10 seconds early
        timeoutLimitInSeconds -= 10
        return loginDate.plusSeconds(timeoutLimitInSeconds).isBeforeNow
    }

    override fun loginAnonymousMember(anonymousMemberId: String): Single<LoyaltyMember> {
        return loyaltyRepository.loginAnonymousMember(anonymousMemberId)
    }

    override fun loginLoyaltyMember(login: String, password: String): Single<LoyaltyMember> {
        return loyaltyRepository.loginLoyaltyMember(login, password)
    }

    /**
     * Fire-and-forget: the social sign-on flag is cleared whether logout succeeds or fails, and
     * the error is not passed on.
     */
    override fun logoutLoyaltyMember() {
        loyaltyRepository.logoutLoyaltyMember()
            .subscribe(BiConsumer { value, e ->
                socialSignOnRepository.isLoggedInThroughSocialSignOn = false
                if (e != null) {
                    e.localizedMessage
                }
            })
    }

    override fun markMessageAsRead(loyaltyMessage: LoyaltyMessage) {
        serviceTaskManager.markMessageAsRead(loyaltyMessage)
    }

    /**
     * Stamping the current time as last login restarts the expiry window that isUserSessionExpired
     * measures.
     */
    override fun markUserSessionRefreshed() {
        currentLoyaltyMemberId?.let {
            loyaltyStorage.setLastLoginForMember(it, DateTime())
        }
    }

    /**
     * Only a Finished state acts, and the message comes from the controller's selectedMessage
     * rather than from the notification itself.
     */
    @Subscribe
    fun onMarkMessageAsReadNotification(notif: MarkMessageAsReadNotification) {
        notif.state.state.let {
            when (it) {
                TaskSuccessState.Finished -> {
                    val message: LoyaltyMessage = loyaltyMessageController.selectedMessage
                    updateStoredMessageAsRead(message.MessageId, message.RecognitionId)
                }
                else -> {}
            }
        }
    }

    /**
     * Adapts the Rx paths to a jdeferred promise. Without a session id it creates an anonymous
     * member or validates the saved one; with one it refreshes member details. Any error is
     * wrapped in VolleyError, and an UnrecoverableLoginErrorException first logs the member out.
     */
    override fun refreshUserSession(): Promise<LoyaltyMember, VolleyError, TaskSuccessState> =
        DeferredObject<LoyaltyMember, VolleyError, TaskSuccessState>().apply {
            if (loyaltyRepository.getUserSessionId() == null) {
                if (currentMemberData?.loyaltyMember == null) {
                    createNewAnonymousMemberAndLogin()
                        .subscribe(Consumer {
                            resolve(it)
                        }, Consumer {
                            reject(VolleyError(it))
                        })
                } else {
                    validateSavedMember()
                        .doOnError(Consumer<Throwable> { error ->
                            when (error) {
                                is UnrecoverableLoginErrorException -> logoutLoyaltyMember()
                            }
                        })
                        .subscribe(Consumer {
                            resolve(it)
                        }, Consumer {
                            reject(VolleyError(it))
                        })
                }
            } else {
                refreshCurrentLoyaltyMemberDetails()
                    .doOnError(Consumer<Throwable> { error ->
                        when (error) {
                            is UnrecoverableLoginErrorException -> logoutLoyaltyMember()
                        }
                    }).subscribe(Consumer {
                        resolve(it)
                    }, Consumer {
                        reject(VolleyError(it))
                    })
            }
        }.promise()

    /**
     * Calls the repository directly, bypassing the shared in-flight Single, so overlapping calls
     * each start a request; errors are ignored.
     */
    override fun reloadLoyaltyDetails() {
        // the result is not used; subscribing only triggers the refresh
        loyaltyRepository.refreshCurrentLoyaltyMemberDetails()
            .subscribe(BiConsumer { _, _ -> })
    }

    /**
     * True only when a logged-in member is stored and the card wallet setting is enabled; an
     * anonymous member alone gives false.
     */
    override fun shouldFetchSavedCards(): Boolean {
        return loyaltyMember != null && loyaltySettings.cardWalletEnabled
    }

    /**
     * Passes null as the repository's second argument.
     */
    override fun updateLoyaltyMember(member: LoyaltyMember): Single<Boolean> {
        return loyaltyRepository.updateLoyaltyMember(member, null)
    }
}
