/*
 * Declares the contract for a loyalty member session: login and logout, creating members and
 * anonymous members, profile and password updates, messages, member items and point balance.
 * Login, creation, updates, the session id and per-id lookups return RxJava Single results.
 * Balance, messages, items, login state and unread count return plain values.
 */
package nz.co.garlerex.android.movie.abc.appservice

import io.reactivex.Single
import unnamed.LoyaltyMember
import unnamed.LoyaltyMemberItem
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage
import io.reactivex.Observable

interface LoyaltyService : IAnonymousMemberService {
    val loyaltySessionToken: String?
    val loyaltyMemberId: String?
    val currentLoyaltyMemberId : String?
    val loyaltyMember: LoyaltyMember?
    val currentLoyaltyMember: LoyaltyMember?

    fun getLoyaltyBalance(amountToReserve: String?): Double
    fun getLoyaltyMemberMessages(): Array<LoyaltyMessage>?
    fun getLoyaltyMessageForIdAsync(loyaltyMessageId: String?): Single<LoyaltyMessage>
    fun getLoyaltyMemberItems(): LoyaltyMemberItems?
    fun getLoyaltyMemberItemForIdAsync(loyaltyMemberItemId: String?): Single<LoyaltyMemberItem>
    fun loginLoyaltyMember(username: String, password: String): Single<LoyaltyMember>
    fun logoutLoyaltyMember()
    fun attemptLoginForCreatedMember(newMember: LoyaltyMember): Single<LoyaltyMember>
    fun createNewMemberAndLogin(newMember: LoyaltyMember): Single<LoyaltyMember>
    fun markMessageAsRead(msg: LoyaltyMessage)
    fun getUserSessionId(): Single<String>
    /**
     * Unlike getUserSessionId, this returns a nullable String directly rather than a Single.
     */
    fun getUserSessionIdIfUserIsLoggedIn(): String?
    fun reloadLoyaltyDetails()
    fun isMemberLoggedIn(): Boolean
    fun shouldFetchSavedCards(): Boolean
    fun updateLoyaltyMember(member: LoyaltyMember): Single<Boolean>
    fun changeMemberPassword(member: LoyaltyMember, newPassword: String): Single<Boolean>
    fun getUnreadMessageCount(): Int

    /**
     * Member changes arrive as an RxJava Observable stream rather than as a one-shot Single.
     */
    fun getLoyaltyMemberChangedEvent(): Observable<LoyaltyMember>

    fun createNewAnonymousMemberAndLogin(): Single<LoyaltyMember>
}
